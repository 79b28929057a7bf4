/*
 * Binds the filter result fragment's nested scroll view on top of the shared views that the base
 * binding fills, and clears it again on unbind.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

public class FilterResultFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  private FilterResultFragment target;

  public FilterResultFragment_ViewBinding(FilterResultFragment target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: ButterKnife throws IllegalStateException naming this field when the
    // layout lacks nested_scroll or the view there is no NestedScrollView.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    FilterResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;

    super.unbind();
  }
}
