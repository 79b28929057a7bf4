/*
 * Binds the addresses layout resource to nine typed view references held in public final fields,
 * with the root kept as a LinearLayout. inflate builds the tree and always ends in bind, which
 * finds each view by id in a fixed order. bind fails on the first view that is missing, so any
 * instance it returns has every field set.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sa.eldarel.matajer.R;

public final class FragmentNav5AccountAddressesBinding implements ViewBinding {
  /**
   * Root passed to bind, returned by getRoot with its type narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddAddress1;

  @NonNull
  public final FloatingActionButton btnAddAddress2;

  @NonNull
  public final Button btnConfirmAddress;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutEmptyAddress;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Only bind calls this, after all nine lookups succeeded; the argument order must match the
   * field order.
   */
  private FragmentNav5AccountAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddAddress1, @NonNull FloatingActionButton btnAddAddress2,
      @NonNull Button btnConfirmAddress, @NonNull RelativeLayout layoutAddress,
      @NonNull LinearLayout layoutEmptyAddress, @NonNull LinearLayout pageContent,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvAddress,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.btnAddAddress1 = btnAddAddress1;
    this.btnAddAddress2 = btnAddAddress2;
    this.btnConfirmAddress = btnConfirmAddress;
    this.layoutAddress = layoutAddress;
    this.layoutEmptyAddress = layoutEmptyAddress;
    this.pageContent = pageContent;
    this.pullToRefresh = pullToRefresh;
    this.rvAddress = rvAddress;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav5AccountAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root's own layout attributes are not applied as
    // LayoutParams, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav5AccountAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent, if any, only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_nav5_account_addresses, parent, false);
    // A true flag with a null parent ends in NullPointerException on addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that findViewById cannot find under rootView, so the exception names
   * only that one even when several are absent.
   */
  @NonNull
  public static FragmentNav5AccountAddressesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First in the order: if btn_add_address1 is missing, no other id is looked up.
      id = R.id.btn_add_address1;
      Button btnAddAddress1 = rootView.findViewById(id);
      if (btnAddAddress1 == null) {
        break missingId;
      }

      id = R.id.btn_add_address2;
      FloatingActionButton btnAddAddress2 = rootView.findViewById(id);
      if (btnAddAddress2 == null) {
        break missingId;
      }

      id = R.id.btn_confirm_address;
      Button btnConfirmAddress = rootView.findViewById(id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      id = R.id.layout_address;
      RelativeLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_empty_address;
      LinearLayout layoutEmptyAddress = rootView.findViewById(id);
      if (layoutEmptyAddress == null) {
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

      id = R.id.rv_address;
      RecyclerView rvAddress = rootView.findViewById(id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other type throws ClassCastException here rather
      // than the missing-view exception.
      return new FragmentNav5AccountAddressesBinding((LinearLayout) rootView, btnAddAddress1,
          btnAddAddress2, btnConfirmAddress, layoutAddress, layoutEmptyAddress, pageContent,
          pullToRefresh, rvAddress, shimmerViewContainer);
    }
    // Only reached by a break, with id holding the lookup that failed; the resource name makes the
    // message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
