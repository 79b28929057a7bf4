/*
 * Gives typed access to the views of the favourites layout resource. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind can also be called directly on a tree
 * that was already inflated. It looks up ten required child views by id and stores them in public
 * final fields. An instance is created only after every lookup succeeded, so no field is ever
 * null, and getRoot returns the same root view bind was given.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;

public final class FragmentNav4FavouritBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot, which narrows the
   * declared return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CustomEditText editSearch;

  @NonNull
  public final TextView emptyTextview;

  @NonNull
  public final LinearLayout layoutEmptyFav;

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
   * Private, so instances come only from bind, after each reference has been checked against null.
   */
  private FragmentNav4FavouritBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnLogin,
      @NonNull CustomEditText editSearch, @NonNull TextView emptyTextview,
      @NonNull LinearLayout layoutEmptyFav, @NonNull NestedScrollView nestedScroll,
      @NonNull LinearLayout pageContent, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvProducts, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.editSearch = editSearch;
    this.emptyTextview = emptyTextview;
    this.layoutEmptyFav = layoutEmptyFav;
    this.nestedScroll = nestedScroll;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvProducts = rvProducts;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav4FavouritBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root comes back detached and its layout
    // attributes from the resource are not turned into LayoutParams, since LayoutInflater needs a
    // parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav4FavouritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater itself never attaches the view; a
    // non-null parent here is only used to build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_nav4_favourit, parent, false);
    // Attaching is done by hand, so when attachToParent is true the parent must not be null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking any required id fails right after
    // inflation instead of later, on first use of a field.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one findViewById cannot find in rootView or
   * its descendants; for example, if btn_login and rv_products are both absent, only btn_login is
   * reported.
   */
  @NonNull
  public static FragmentNav4FavouritBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      id = R.id.layout_empty_fav;
      LinearLayout layoutEmptyFav = rootView.findViewById(id);
      if (layoutEmptyFav == null) {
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

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentNav4FavouritBinding((CoordinatorLayout) rootView, appBarLayout, btnLogin,
          editSearch, emptyTextview, layoutEmptyFav, nestedScroll, pageContent, pullToRefresh,
          rvProducts, shimmerViewContainer);
    }
    // Reached only through a break, while id still holds the value whose lookup failed;
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
