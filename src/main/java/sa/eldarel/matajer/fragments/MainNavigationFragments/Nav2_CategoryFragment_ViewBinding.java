/*
 * Binds the category fragment's layout views onto its fields and sends clicks on the more label
 * and the reconnect button to the fragment's onViewClicked. The constructor looks up each view by
 * id in source and casts it to the field's type; a missing or mistyped view makes ButterKnife's
 * Utils throw. The reconnect button gets only a listener and is never stored in a fragment field.
 * unbind nulls the fields, detaches both listeners and then unbinds the base class, and it may run
 * only once.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

public class Nav2_CategoryFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  private Nav2_CategoryFragment target;

  /**
   * Holds the more label so its listener can be removed in unbind.
   */
  private View view2131362553;

  /**
   * Holds the reconnect button, which has no field on the fragment, so unbind can still reach it
   * to remove its listener.
   */
  private View view2131361974;

  @UiThread
  public Nav2_CategoryFragment_ViewBinding(final Nav2_CategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", CustomEditText.class);
    target.rvMainCats = Utils.findRequiredViewAsType(source, R.id.rv_main_cats, "field 'rvMainCats'", RecyclerView.class);
    target.rvBrands = Utils.findRequiredViewAsType(source, R.id.rv_brands, "field 'rvBrands'", RecyclerView.class);
    target.rvParentCategory = Utils.findRequiredViewAsType(source, R.id.rv_parent_category, "field 'rvParentCategory'", RecyclerView.class);
    View view;
    // The more label is looked up once, so the same view is stored as lblMore, kept here and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.lbl_more, "field 'lblMore' and method 'onViewClicked'");
    target.lblMore = Utils.castView(view, R.id.lbl_more, "field 'lblMore'", TextView.class);
    view2131362553 = view;
    // Debouncing drops a quick second click, so a double tap posts the category key only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // This lookup still throws if the layout lacks the reconnect button, even though no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onViewClicked'");
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Nav2_CategoryFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTextview = null;
    target.editSearch = null;
    target.rvMainCats = null;
    target.rvBrands = null;
    target.rvParentCategory = null;
    target.lblMore = null;
    target.pageContent = null;
    target.appBarLayout = null;

    // Removing the listeners stops clicks after unbind from reaching a fragment whose view fields
    // are already null.
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;

    super.unbind();
  }
}
