/*
 * Wires the address form's views to its fragment when it is constructed and undoes this in unbind.
 * Each view is looked up as required, so a layout without one of these ids fails at once with the
 * quoted field or method name in the message. The click views are kept in fields so unbind can
 * remove their listeners. unbind clears these before calling super, and a second unbind throws.
 */
package sa.eldarel.matajer.fragments.AddressFragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

/**
 * Binds the neighbourhood chooser and routes the city, neighbourhood, add and map clicks of the
 * address form to their methods.
 */
public class AddAddressInformationsFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  private AddAddressInformationsFragment target;

  private View viewChooseNeighborhoodsLayout;

  private View viewChooseCityLayout;

  private View viewBtnAdd;

  private View viewLblAddAddressFromMap;

  @UiThread
  public AddAddressInformationsFragment_ViewBinding(AddAddressInformationsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is the only view also stored on the fragment, cast to RelativeLayout; a view of another
    // type fails the cast with the given description.
    view = Utils.findRequiredView(source, R.id.choose_neighborhoods_layout, "field 'chooseNeighborhoodsLayout' and method 'onNeighborhoodClick'");
    target.chooseNeighborhoodsLayout = Utils.castView(view, R.id.choose_neighborhoods_layout, "field 'chooseNeighborhoodsLayout'", RelativeLayout.class);
    viewChooseNeighborhoodsLayout = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap calls onNeighborhoodClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeighborhoodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_layout, "method 'onCityClick'");
    viewChooseCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_add_addressFromMap, "method 'goToAddNewAddressFromMap'");
    viewLblAddAddressFromMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddNewAddressFromMap();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressInformationsFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's reference so it holds no view of the destroyed layout.
    target.chooseNeighborhoodsLayout = null;

    viewChooseNeighborhoodsLayout.setOnClickListener(null);
    viewChooseNeighborhoodsLayout = null;
    viewChooseCityLayout.setOnClickListener(null);
    viewChooseCityLayout = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewLblAddAddressFromMap.setOnClickListener(null);
    viewLblAddAddressFromMap = null;

    super.unbind();
  }
}
