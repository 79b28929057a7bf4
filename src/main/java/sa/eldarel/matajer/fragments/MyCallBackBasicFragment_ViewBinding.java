/*
 * Fills the shared view fields of MyCallBackBasicFragment from the inflated layout and nulls them
 * again. Subclass bindings run this constructor first through super and this unbind last.
 */
package sa.eldarel.matajer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;

/**
 * Binds the base fragment's shared views. Not every layout has them, so each lookup is optional:
 * a missing view leaves its field null.
 */
public class MyCallBackBasicFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks bindings already cleared.
   */
  private MyCallBackBasicFragment target;

  @UiThread
  public MyCallBackBasicFragment_ViewBinding(MyCallBackBasicFragment target, View source) {
    this.target = target;

    // An optional lookup returns null for an absent id, but a view of another type still makes
    // ButterKnife throw IllegalStateException; the quoted text only names the field in that
    // message.
    target.shimmerFrameLayout = Utils.findOptionalViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.pullToRefresh = Utils.findOptionalViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.layoutNoInternet = Utils.findOptionalViewAsType(source, R.id.layout_no_internet, "field 'layoutNoInternet'", View.class);
    target.btnReconnect = Utils.findOptionalViewAsType(source, R.id.btn_reconnect, "field 'btnReconnect'", View.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.empty_view, "field 'emptyView'", View.class);
    target.end_of_products_tv = Utils.findOptionalViewAsType(source, R.id.end_of_products_tv, "field 'end_of_products_tv'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCallBackBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerFrameLayout = null;
    target.pullToRefresh = null;
    target.layoutNoInternet = null;
    target.btnReconnect = null;
    target.emptyView = null;
    target.end_of_products_tv = null;
  }
}
