/*
 * Binds the home fragment's layout views onto its fields and sends close-button clicks to the
 * fragment's onViewClicked. The constructor looks up each view by id in source and casts it to the
 * field's type; ButterKnife's Utils throws if a required view is absent or has the wrong type.
 * unbind reverses this once: it nulls every field, detaches the close-button listener, then lets
 * the base binding clear its own fields.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

public class Nav1_HomeFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  private Nav1_HomeFragment target;

  /**
   * Keeps the close-button view after binding so unbind can still remove its click listener once
   * the target's fields are nulled.
   */
  private View view2131362057;

  @UiThread
  public Nav1_HomeFragment_ViewBinding(Nav1_HomeFragment target, View source) {
    // The base binding fills the fields declared in the parent fragment class before this class
    // fills its own.
    super(target, source);

    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.bannerTxt = Utils.findRequiredViewAsType(source, R.id.banner_txt, "field 'bannerTxt'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", FrameLayout.class);
    View view;
    // The view is looked up once and then cast, so the same instance can be stored as the field,
    // kept in view2131362057 and given a listener.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageView.class);
    view2131362057 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // handling is reset, so fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", TextInputEditText.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.homeTabLayout, "field 'homeTabLayout'", TabLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    Nav1_HomeFragment target = this.target;
    // unbind may run only once per binding, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.bannerTxt = null;
    target.bannerLayout = null;
    target.closeButton = null;
    target.editSearch = null;
    target.homeTabLayout = null;
    target.layoutContent = null;
    target.pageContent = null;
    target.appBarLayout = null;

    view2131362057.setOnClickListener(null);
    view2131362057 = null;

    // The base class is unbound last, after this class has released the fields and the listener it
    // set up.
    super.unbind();
  }
}
