/*
 * Binds the sixteen child views of the nav_home_products layout to typed final fields, so callers
 * reach them without their own id lookups. The inflate overloads create the tree from that layout
 * and pass its root to bind, and bind can also be called on an existing root. bind checks each id
 * in a fixed order and builds the binding through the private constructor only when all of them
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;

/**
 * Instances come only from bind, since the constructor is private; the final fields keep one
 * binding tied to a single view tree for its whole life.
 */
public final class NavHomeProductsBinding implements ViewBinding {
  /**
   * The view bind received, kept as a FrameLayout after bind's cast; all public fields were found
   * within its subtree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final CustomEditText editSearch;

  @NonNull
  public final TextView emptyTextview;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView imgShowType;

  @NonNull
  public final LinearLayout layoutNoResult;

  @NonNull
  public final LinearLayout layoutReArrange;

  @NonNull
  public final TextView lblNoResult;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Stores references only; no checking happens here because bind has already rejected any null
   * lookup before calling it.
   */
  private NavHomeProductsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnFilter, @NonNull LinearLayout btnSort,
      @NonNull CustomEditText editSearch, @NonNull TextView emptyTextview,
      @NonNull LinearLayout filterLayout, @NonNull ImageView imgShowType,
      @NonNull LinearLayout layoutNoResult, @NonNull LinearLayout layoutReArrange,
      @NonNull TextView lblNoResult, @NonNull NestedScrollView nestedScroll,
      @NonNull LinearLayout pageContent, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvProducts, @NonNull RelativeLayout searchLayout,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.editSearch = editSearch;
    this.emptyTextview = emptyTextview;
    this.filterLayout = filterLayout;
    this.imgShowType = imgShowType;
    this.layoutNoResult = layoutNoResult;
    this.layoutReArrange = layoutReArrange;
    this.lblNoResult = lblNoResult;
    this.nestedScroll = nestedScroll;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvProducts = rvProducts;
    this.searchLayout = searchLayout;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  /**
   * Gives back the stored root unchanged, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-built layout params
   * and the caller places it in a hierarchy.
   */
  @NonNull
  public static NavHomeProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHomeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root, not parent, so
    // bind receives the right view; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.nav_home_products, parent, false);
    // Attaches by hand when asked; this requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as its subtree holds every id below. Each
   * findViewById result goes into a typed local, so a view of the wrong class under a matching id
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static NavHomeProductsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The check order decides which id is reported: if btn_filter and rv_products are both
      // absent, id is R.id.btn_filter when the block is left, so only that name appears in the
      // error.
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      LinearLayout btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_sort;
      LinearLayout btnSort = rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.edit_search;
      CustomEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_textview;
      TextView emptyTextview = rootView.findViewById(id);
      if (emptyTextview == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.img_show_type;
      ImageView imgShowType = rootView.findViewById(id);
      if (imgShowType == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayout layoutNoResult = rootView.findViewById(id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_reArrange;
      LinearLayout layoutReArrange = rootView.findViewById(id);
      if (layoutReArrange == null) {
        break missingId;
      }

      id = R.id.lbl_no_result;
      TextView lblNoResult = rootView.findViewById(id);
      if (lblNoResult == null) {
        break missingId;
      }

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

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Runs only when all sixteen views were found; the cast fails with ClassCastException if
      // rootView is not a FrameLayout.
      return new NavHomeProductsBinding((FrameLayout) rootView, btnBack, btnFilter, btnSort,
          editSearch, emptyTextview, filterLayout, imgShowType, layoutNoResult, layoutReArrange,
          lblNoResult, nestedScroll, pageContent, pullToRefresh, rvProducts, searchLayout,
          shimmerViewContainer);
    }
    // Reached only through a break, with id still set to the failing lookup; the message carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
