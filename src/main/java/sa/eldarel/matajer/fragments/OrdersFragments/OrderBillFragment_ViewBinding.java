/*
 * Binds each view field of OrderBillFragment to its view in the order bill layout, and clears
 * those fields again. The constructor first lets the parent binding fill the fields it owns, then
 * looks up every id below source and assigns the typed view to the matching field. unbind works in
 * reverse: it nulls this class's fields first and then calls the parent's unbind. The constructor
 * runs once per inflated view, and unbind may run at most once afterwards.
 */
package sa.eldarel.matajer.fragments.OrdersFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment_ViewBinding;

/**
 * Extends the parent fragment's binding, so fields declared there are bound by the parent
 * constructor and released by the parent unbind.
 */
public class OrderBillFragment_ViewBinding extends MyCallBackBasicFragment_ViewBinding {
  /**
   * Fragment whose fields are filled. unbind needs it to null them, and sets it to null to mark
   * the bindings as cleared.
   */
  private OrderBillFragment target;

  /**
   * source is the root of the inflated layout, and every lookup below searches under it.
   */
  public OrderBillFragment_ViewBinding(OrderBillFragment target, View source) {
    // The parent binds first, so its fields are already set before this class assigns its own.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the given class. The layout must therefore contain every id listed here.
    target.imageCollectionView = Utils.findRequiredViewAsType(source, R.id.imageCollectionView, "field 'imageCollectionView'", ImageCollectionView.class);
    target.lblOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'lblOrderDate'", TextView.class);
    target.lblNoOfproducts = Utils.findRequiredViewAsType(source, R.id.lbl_noOfproducts, "field 'lblNoOfproducts'", TextView.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lbl_price, "field 'lblPrice'", TextView.class);
    target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lbl_status, "field 'lblStatus'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.lblComplete3 = Utils.findRequiredViewAsType(source, R.id.lbl_complete3, "field 'lblComplete3'", TextView.class);
    target.rvAddresses = Utils.findRequiredViewAsType(source, R.id.rv_addresses, "field 'rvAddresses'", RecyclerView.class);
    target.lblComplete4 = Utils.findRequiredViewAsType(source, R.id.lbl_complete4, "field 'lblComplete4'", TextView.class);
    target.rvShippingOptions = Utils.findRequiredViewAsType(source, R.id.rv_shippingOptions, "field 'rvShippingOptions'", RecyclerView.class);
    target.lblComplete2 = Utils.findRequiredViewAsType(source, R.id.lbl_complete2, "field 'lblComplete2'", TextView.class);
    target.rvPaymentMethods = Utils.findRequiredViewAsType(source, R.id.rv_payment_methods, "field 'rvPaymentMethods'", RecyclerView.class);
    target.lblComplete6 = Utils.findRequiredViewAsType(source, R.id.lbl_complete6, "field 'lblComplete6'", TextView.class);
    // The field name and the id differ here: lblTotalPriceWithoutTax is read from
    // products_sum_lbl. The description string names the field, not the id.
    target.lblTotalPriceWithoutTax = Utils.findRequiredViewAsType(source, R.id.products_sum_lbl, "field 'lblTotalPriceWithoutTax'", TextView.class);
    target.lblPriceOnDelivery = Utils.findRequiredViewAsType(source, R.id.lbl_priceOnDelivery, "field 'lblPriceOnDelivery'", TextView.class);
    target.layoutPriceOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_priceOnDelivery, "field 'layoutPriceOnDelivery'", LinearLayout.class);
    target.lblShippingPrice = Utils.findRequiredViewAsType(source, R.id.lbl_shipping_price, "field 'lblShippingPrice'", TextView.class);
    target.shipping_price_layout = Utils.findRequiredViewAsType(source, R.id.shipping_price_layout, "field 'shipping_price_layout'", LinearLayout.class);
    target.lblExtrashipping = Utils.findRequiredViewAsType(source, R.id.lbl_extrashipping, "field 'lblExtrashipping'", TextView.class);
    target.lblExtrashippingPrice = Utils.findRequiredViewAsType(source, R.id.lbl_extrashipping_price, "field 'lblExtrashippingPrice'", TextView.class);
    target.extraShippingLayout = Utils.findRequiredViewAsType(source, R.id.extra_shipping_layout, "field 'extraShippingLayout'", LinearLayout.class);
    target.lblPromoPrice = Utils.findRequiredViewAsType(source, R.id.lbl_promo_price, "field 'lblPromoPrice'", TextView.class);
    target.lblTotalAfterDiscount = Utils.findRequiredViewAsType(source, R.id.lbl_total_after_discount, "field 'lblTotalAfterDiscount'", TextView.class);
    target.layoutPromo = Utils.findRequiredViewAsType(source, R.id.layout_promo, "field 'layoutPromo'", LinearLayout.class);
    target.lblTax = Utils.findRequiredViewAsType(source, R.id.lbl_tax, "field 'lblTax'", TextView.class);
    target.lblTaxValue = Utils.findRequiredViewAsType(source, R.id.lbl_tax_value, "field 'lblTaxValue'", TextView.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.tax_layout, "field 'taxLayout'", LinearLayout.class);
    target.lblTotalHint = Utils.findRequiredViewAsType(source, R.id.lbl_total_hint, "field 'lblTotalHint'", TextView.class);
    target.lblTotalPriceWithTax = Utils.findRequiredViewAsType(source, R.id.lbl_total_price_withTax, "field 'lblTotalPriceWithTax'", TextView.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.shippingLayout = Utils.findRequiredViewAsType(source, R.id.shipping_layout, "field 'shippingLayout'", LinearLayout.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", LinearLayout.class);
    target.currencyNoteTxt = Utils.findRequiredViewAsType(source, R.id.currencyNoteTxt, "field 'currencyNoteTxt'", TextView.class);
    target.currencyNoteHintTxt = Utils.findRequiredViewAsType(source, R.id.currencyNoteHintTxt, "field 'currencyNoteHintTxt'", TextView.class);
    target.currencyHintView = Utils.findRequiredViewAsType(source, R.id.currencyHintView, "field 'currencyHintView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is reset on the next
    // line.
    OrderBillFragment target = this.target;
    // A second call finds target already null and throws, so unbind must not be called twice on
    // one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment with no reference to these views once its layout is
    // released.
    target.imageCollectionView = null;
    target.lblOrderDate = null;
    target.lblNoOfproducts = null;
    target.lblPrice = null;
    target.lblStatus = null;
    target.rvProducts = null;
    target.lblComplete3 = null;
    target.rvAddresses = null;
    target.lblComplete4 = null;
    target.rvShippingOptions = null;
    target.lblComplete2 = null;
    target.rvPaymentMethods = null;
    target.lblComplete6 = null;
    target.lblTotalPriceWithoutTax = null;
    target.lblPriceOnDelivery = null;
    target.layoutPriceOnDelivery = null;
    target.lblShippingPrice = null;
    target.shipping_price_layout = null;
    target.lblExtrashipping = null;
    target.lblExtrashippingPrice = null;
    target.extraShippingLayout = null;
    target.lblPromoPrice = null;
    target.lblTotalAfterDiscount = null;
    target.layoutPromo = null;
    target.lblTax = null;
    target.lblTaxValue = null;
    target.taxLayout = null;
    target.lblTotalHint = null;
    target.lblTotalPriceWithTax = null;
    target.pageContent = null;
    target.addressLayout = null;
    target.shippingLayout = null;
    target.noteTv = null;
    target.notesLayout = null;
    target.currencyNoteTxt = null;
    target.currencyNoteHintTxt = null;
    target.currencyHintView = null;

    // The parent's unbind runs last, after this class's fields, which mirrors the constructor's
    // order.
    super.unbind();
  }
}
