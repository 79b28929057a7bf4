/*
 * Assigns the favourites fragment's view fields from the inflated layout, after the base binding
 * has bound the fields it owns. Each lookup is required, so a missing view or one of the wrong
 * type fails when the binding is made. unbind nulls the same fields and then hands over to the
 * base unbind, and a second call throws.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

public class Nav4_FavouritFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  /**
   * Held only so that unbind can reach the fragment, and set to null there so a repeat call can be
   * detected.
   */
  private Nav4_FavouritFragment target;

  @UiThread
  public Nav4_FavouritFragment_ViewBinding(Nav4_FavouritFragment target, View source) {
    // The base binding runs first and binds the fields declared in the parent fragment.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is not of the given class;
    // the quoted field description is used in that error message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", CustomEditText.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.layoutEmptyFav = Utils.findRequiredViewAsType(source, R.id.layout_empty_fav, "field 'layoutEmptyFav'", LinearLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    Nav4_FavouritFragment target = this.target;
    // A second unbind fails here instead of trying to clear fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.appBarLayout = null;
    target.emptyTextview = null;
    target.btnLogin = null;
    target.layoutEmptyFav = null;
    target.rvProducts = null;
    target.pageContent = null;
    target.nestedScrollView = null;

    // The base class releases its own fields only after this class has cleared the fragment's
    // fields.
    super.unbind();
  }
}
