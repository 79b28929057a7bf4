/*
 * Gives typed access to five child views of one inflated layout. inflate builds the view tree and
 * hands it to bind, or a caller can pass an existing tree to bind directly. bind looks up each
 * view by ID, stops at the first one it cannot find, and otherwise passes the root and those views
 * to the private constructor. Every reference is final, so an instance always points at the views
 * of the tree it was built from.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;

/**
 * A view binding for {@code R.layout.fragment_nav5_account_my_reviews} that simplifies referencing
 * its views. The generated binding class implements {@link androidx.viewbinding.ViewBinding}; its
 * {@link #getRoot()} method returns the root view.
 */
public final class FragmentNav5AccountMyReviewsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a tree whose root is any other type fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoReviews;

  @NonNull
  public final FrameLayout pageContent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field is
   * non-null for the object's whole life.
   */
  private FragmentNav5AccountMyReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoReviews, @NonNull FrameLayout pageContent,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvReviews,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.layoutNoReviews = layoutNoReviews;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvReviews = rvReviews;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav5AccountMyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav5AccountMyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters generated from it, but attachToRoot is
    // always false; attaching happens below so that root stays the inflated layout and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_nav5_account_my_reviews, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNav5AccountMyReviewsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.layout_no_reviews;
      LinearLayout layoutNoReviews = rootView.findViewById(id);
      if (layoutNoReviews == null) {
        break missingId;
      }

      id = R.id.page_content;
      FrameLayout pageContent = rootView.findViewById(id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rv_reviews;
      RecyclerView rvReviews = rootView.findViewById(id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new FragmentNav5AccountMyReviewsBinding((LinearLayout) rootView, layoutNoReviews,
          pageContent, pullToRefresh, rvReviews, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
