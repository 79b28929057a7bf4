/*
 * Binds views from a Nav_Home_Index layout into that fragment's fields and routes clicks on the
 * reconnect button to its onViewClicked, after the superclass binding has run. The unbind method
 * undoes this: it nulls the fields, detaches the listener, and then hands off to the superclass.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;
import sa.eldarel.matajer.utility.LockableNestedScrollView;

public class Nav_Home_Index_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  private Nav_Home_Index target;

  /**
   * Holds the reconnect button so that unbind can remove its click listener.
   */
  private View view7f0a00b6;

  public Nav_Home_Index_ViewBinding(final Nav_Home_Index target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the error
    // message names the field.
    target.rvBranchs = Utils.findRequiredViewAsType(source, R.id.rv_branchs, "field 'rvBranchs'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'nestedScrollView'", LockableNestedScrollView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", TextView.class);
    view7f0a00b6 = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onViewClicked'");
    // The debouncing listener ignores rapid repeat clicks.
    view7f0a00b6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    Nav_Home_Index target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBranchs = null;
    target.nestedScrollView = null;
    target.shimmerView = null;
    target.emptyTextview = null;

    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;

    // The superclass runs last and releases its own bindings.
    super.unbind();
  }
}
