/*
 * Holds typed references to ten views of the fragment_nav2_category layout, whose root is a
 * CoordinatorLayout returned by getRoot. The static inflate methods build the tree from the layout
 * resource, optionally add it to a parent and pass it to bind. bind looks up each id below the
 * root in a fixed order. It either builds the binding or throws a NullPointerException naming the
 * first id it could not find. Every public field comes from an id lookup; none reuses the root
 * view.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;

public final class FragmentNav2CategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The view at edit_search must be a CustomEditText or a subclass; a different class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomEditText editSearch;

  @NonNull
  public final TextView emptyTextview;

  @NonNull
  public final TextView lblMore;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final RecyclerView rvMainCats;

  @NonNull
  public final RecyclerView rvParentCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private: only bind constructs the binding, after confirming all ten views exist.
   */
  private FragmentNav2CategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomEditText editSearch,
      @NonNull TextView emptyTextview, @NonNull TextView lblMore,
      @NonNull LinearLayout pageContent, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvBrands, @NonNull RecyclerView rvMainCats,
      @NonNull RecyclerView rvParentCategory, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editSearch = editSearch;
    this.emptyTextview = emptyTextview;
    this.lblMore = lblMore;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvBrands = rvBrands;
    this.rvMainCats = rvMainCats;
    this.rvParentCategory = rvParentCategory;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static FragmentNav2CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav2CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout parameters, and the
    // branch below adds the view.
    View root = inflater.inflate(R.layout.fragment_nav2_category, parent, false);
    // If attachToParent is true and parent is null, the addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNav2CategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the return at the block's end leaves it normally; each break goes to the throw below,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.lbl_more;
      TextView lblMore = rootView.findViewById(id);
      if (lblMore == null) {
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

      id = R.id.rv_brands;
      RecyclerView rvBrands = rootView.findViewById(id);
      if (rvBrands == null) {
        break missingId;
      }

      id = R.id.rv_main_cats;
      RecyclerView rvMainCats = rootView.findViewById(id);
      if (rvMainCats == null) {
        break missingId;
      }

      id = R.id.rv_parent_category;
      RecyclerView rvParentCategory = rootView.findViewById(id);
      if (rvParentCategory == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout; a layout with another top-level view class throws
      // ClassCastException here.
      return new FragmentNav2CategoryBinding((CoordinatorLayout) rootView, appBarLayout, editSearch,
          emptyTextview, lblMore, pageContent, pullToRefresh, rvBrands, rvMainCats,
          rvParentCategory, shimmerViewContainer);
    }
    // Example: if appBarLayout is found but edit_search is missing, id holds R.id.edit_search. The
    // message names edit_search even when rv_brands and later views are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
