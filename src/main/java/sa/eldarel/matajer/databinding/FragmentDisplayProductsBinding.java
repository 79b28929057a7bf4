/*
 * Holds typed references to the views of the fragment_display_products layout, so callers reach
 * them as fields instead of repeating id lookups. Instances come only from the static factories.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, then
 * hands it to bind. bind finds each required view under the root and calls the private
 * constructor. It stops at the first id it cannot find and throws, so a returned binding never
 * holds a null field. The root must be a FrameLayout, because bind casts it and also reuses it as
 * mainFrame.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;

public final class FragmentDisplayProductsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept under its FrameLayout type so getRoot can return it without the
   * caller casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final TextView emptyTextview;

  @NonNull
  public final LinearLayout filterHeaderResult;

  @NonNull
  public final LinearLayout filterToolsLayout;

  @NonNull
  public final TextView filterTypeTv;

  @NonNull
  public final ImageView imgShowType;

  @NonNull
  public final LinearLayout layoutReArrange;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private FragmentDisplayProductsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnFilter, @NonNull LinearLayout btnSort,
      @NonNull TextView emptyTextview, @NonNull LinearLayout filterHeaderResult,
      @NonNull LinearLayout filterToolsLayout, @NonNull TextView filterTypeTv,
      @NonNull ImageView imgShowType, @NonNull LinearLayout layoutReArrange,
      @NonNull FrameLayout mainFrame, @NonNull NestedScrollView nestedScroll,
      @NonNull LinearLayout pageContent, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvProducts, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.emptyTextview = emptyTextview;
    this.filterHeaderResult = filterHeaderResult;
    this.filterToolsLayout = filterToolsLayout;
    this.filterTypeTv = filterTypeTv;
    this.imgShowType = imgShowType;
    this.layoutReArrange = layoutReArrange;
    this.mainFrame = mainFrame;
    this.nestedScroll = nestedScroll;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvProducts = rvProducts;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentDisplayProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; a non-null parent is still used to
    // build layout parameters for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_display_products, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayProductsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id set to the lookup that failed.
    missingId: {
      id = R.id.btn_filter;
      // findViewById searches rootView and its descendants and returns the first match. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      LinearLayout btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      LinearLayout btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.empty_textview;
      TextView emptyTextview = rootView.findViewById(id);
      if (emptyTextview == null) {
        break missingId;
      }

      id = R.id.filter_header_result;
      LinearLayout filterHeaderResult = rootView.findViewById(id);
      if (filterHeaderResult == null) {
        break missingId;
      }

      id = R.id.filter_tools_layout;
      LinearLayout filterToolsLayout = rootView.findViewById(id);
      if (filterToolsLayout == null) {
        break missingId;
      }

      id = R.id.filter_type_tv;
      TextView filterTypeTv = rootView.findViewById(id);
      if (filterTypeTv == null) {
        break missingId;
      }

      id = R.id.img_show_type;
      ImageView imgShowType = rootView.findViewById(id);
      if (imgShowType == null) {
        break missingId;
      }

      id = R.id.layout_reArrange;
      LinearLayout layoutReArrange = rootView.findViewById(id);
      if (layoutReArrange == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is the main frame. The cast fails with
      // ClassCastException if the layout's top view is not a FrameLayout.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.page_content;
      LinearLayout pageContent = rootView.findViewById(id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so each argument is non-null.
      return new FragmentDisplayProductsBinding((FrameLayout) rootView, btnFilter, btnSort,
          emptyTextview, filterHeaderResult, filterToolsLayout, filterTypeTv, imgShowType,
          layoutReArrange, mainFrame, nestedScroll, pageContent, pullToRefresh, rvProducts,
          shimmerViewContainer);
    }
    // Example: if btn_filter is found but btn_sort is not, id still holds R.id.btn_sort here, so
    // the message names btn_sort even when later views are missing too. getResourceName turns the
    // numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
