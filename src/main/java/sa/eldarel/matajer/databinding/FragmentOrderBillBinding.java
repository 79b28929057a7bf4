/*
 * Gives typed access to 38 child views of one inflated layout: text views, linear layouts, four
 * RecyclerViews and an ImageCollectionView. inflate builds the tree and always ends in bind, which
 * can also be given an existing tree. bind looks up every view by ID in a fixed order and throws
 * on the first one that is absent. If all are found, it passes them to the private constructor,
 * which stores them in final fields. Nothing here sets text, visibility or adapters; the binding
 * only hands out references for other code to fill.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

import sa.eldarel.matajer.R;

/**
 * A view binding for {@code R.layout.fragment_order_bill} that simplifies referencing
 * its views. The generated binding class implements {@link androidx.viewbinding.ViewBinding}; its
 * {@link #getRoot()} method returns the root view.
 */
public final class FragmentOrderBillBinding implements ViewBinding {
  /**
   * bind casts the root it is given to FrameLayout, so a tree with a different root type throws a
   * ClassCastException instead of being bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout currencyHintView;

  @NonNull
  public final TextView currencyNoteHintTxt;

  @NonNull
  public final TextView currencyNoteTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final LinearLayout extraShippingLayout;

  /**
   * The type comes from an external library; bind only checks that a view with this ID exists and
   * can be assigned to this type.
   */
  @NonNull
  public final ImageCollectionView imageCollectionView;

  @NonNull
  public final LinearLayout layoutPriceOnDelivery;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final TextView lblComplete2;

  @NonNull
  public final TextView lblComplete3;

  @NonNull
  public final TextView lblComplete4;

  @NonNull
  public final TextView lblComplete6;

  @NonNull
  public final TextView lblExtrashipping;

  @NonNull
  public final TextView lblExtrashippingPrice;

  @NonNull
  public final TextView lblNoOfproducts;

  @NonNull
  public final TextView lblOrderDate;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblPriceOnDelivery;

  @NonNull
  public final TextView lblPromoPrice;

  @NonNull
  public final TextView lblShippingPrice;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblTax;

  @NonNull
  public final TextView lblTaxValue;

  @NonNull
  public final TextView lblTotalAfterDiscount;

  @NonNull
  public final TextView lblTotalHint;

  @NonNull
  public final TextView lblTotalPriceWithTax;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final LinearLayout notesLayout;

  /**
   * This field is a LinearLayout here, while FragmentNav5AccountMyReviewsBinding looks up the same
   * ID name as a FrameLayout, so each binding's type follows its own layout and not the ID.
   */
  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final TextView productsSumLbl;

  /**
   * This is one of four RecyclerView fields. Nothing in this class gives any of them a layout
   * manager or adapter, so each shows no rows until other code supplies them.
   */
  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvShippingOptions;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final LinearLayout shippingPriceLayout;

  @NonNull
  public final LinearLayout taxLayout;

  /**
   * Parameters are positional and many share the type TextView, so swapping two arguments in
   * bind's call still compiles but binds a field to the wrong view. The argument order there must
   * match this list exactly.
   */
  private FragmentOrderBillBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout currencyHintView,
      @NonNull TextView currencyNoteHintTxt, @NonNull TextView currencyNoteTxt,
      @NonNull TextView currencyTxt, @NonNull LinearLayout extraShippingLayout,
      @NonNull ImageCollectionView imageCollectionView,
      @NonNull LinearLayout layoutPriceOnDelivery, @NonNull LinearLayout layoutPromo,
      @NonNull TextView lblComplete2, @NonNull TextView lblComplete3, @NonNull TextView lblComplete4,
      @NonNull TextView lblComplete6, @NonNull TextView lblExtrashipping,
      @NonNull TextView lblExtrashippingPrice, @NonNull TextView lblNoOfproducts,
      @NonNull TextView lblOrderDate, @NonNull TextView lblPrice,
      @NonNull TextView lblPriceOnDelivery, @NonNull TextView lblPromoPrice,
      @NonNull TextView lblShippingPrice, @NonNull TextView lblStatus, @NonNull TextView lblTax,
      @NonNull TextView lblTaxValue, @NonNull TextView lblTotalAfterDiscount,
      @NonNull TextView lblTotalHint, @NonNull TextView lblTotalPriceWithTax,
      @NonNull TextView noteTv, @NonNull LinearLayout notesLayout, @NonNull LinearLayout pageContent,
      @NonNull TextView productsSumLbl, @NonNull RecyclerView rvAddresses,
      @NonNull RecyclerView rvPaymentMethods, @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvShippingOptions, @NonNull LinearLayout shippingLayout,
      @NonNull LinearLayout shippingPriceLayout, @NonNull LinearLayout taxLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.currencyHintView = currencyHintView;
    this.currencyNoteHintTxt = currencyNoteHintTxt;
    this.currencyNoteTxt = currencyNoteTxt;
    this.currencyTxt = currencyTxt;
    this.extraShippingLayout = extraShippingLayout;
    this.imageCollectionView = imageCollectionView;
    this.layoutPriceOnDelivery = layoutPriceOnDelivery;
    this.layoutPromo = layoutPromo;
    this.lblComplete2 = lblComplete2;
    this.lblComplete3 = lblComplete3;
    this.lblComplete4 = lblComplete4;
    this.lblComplete6 = lblComplete6;
    this.lblExtrashipping = lblExtrashipping;
    this.lblExtrashippingPrice = lblExtrashippingPrice;
    this.lblNoOfproducts = lblNoOfproducts;
    this.lblOrderDate = lblOrderDate;
    this.lblPrice = lblPrice;
    this.lblPriceOnDelivery = lblPriceOnDelivery;
    this.lblPromoPrice = lblPromoPrice;
    this.lblShippingPrice = lblShippingPrice;
    this.lblStatus = lblStatus;
    this.lblTax = lblTax;
    this.lblTaxValue = lblTaxValue;
    this.lblTotalAfterDiscount = lblTotalAfterDiscount;
    this.lblTotalHint = lblTotalHint;
    this.lblTotalPriceWithTax = lblTotalPriceWithTax;
    this.noteTv = noteTv;
    this.notesLayout = notesLayout;
    this.pageContent = pageContent;
    this.productsSumLbl = productsSumLbl;
    this.rvAddresses = rvAddresses;
    this.rvPaymentMethods = rvPaymentMethods;
    this.rvProducts = rvProducts;
    this.rvShippingOptions = rvShippingOptions;
    this.shippingLayout = shippingLayout;
    this.shippingPriceLayout = shippingPriceLayout;
    this.taxLayout = taxLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete root
    // type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentOrderBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent, and the result is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own root, which bind needs.
    // Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_order_bill, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBillBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup breaks out of the block, id names exactly
    // the view that was not found.
    int id;
    // break missingId jumps past the return to the code after this block, so the exception is
    // reached only when a lookup fails. Lookups run in the written order and the first null ends
    // them, so only one missing ID is reported per failure even if several are absent.
    missingId: {
      id = R.id.address_layout;
      // findViewById searches the root and its descendants and returns its result as the assigned
      // type. A view that has the ID but a different class therefore throws a ClassCastException
      // here instead of taking the break.
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.currencyHintView;
      LinearLayout currencyHintView = rootView.findViewById(id);
      if (currencyHintView == null) {
        break missingId;
      }

      id = R.id.currencyNoteHintTxt;
      TextView currencyNoteHintTxt = rootView.findViewById(id);
      if (currencyNoteHintTxt == null) {
        break missingId;
      }

      id = R.id.currencyNoteTxt;
      TextView currencyNoteTxt = rootView.findViewById(id);
      if (currencyNoteTxt == null) {
        break missingId;
      }

      id = R.id.currencyTxt;
      TextView currencyTxt = rootView.findViewById(id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.extra_shipping_layout;
      LinearLayout extraShippingLayout = rootView.findViewById(id);
      if (extraShippingLayout == null) {
        break missingId;
      }

      id = R.id.imageCollectionView;
      ImageCollectionView imageCollectionView = rootView.findViewById(id);
      if (imageCollectionView == null) {
        break missingId;
      }

      id = R.id.layout_priceOnDelivery;
      LinearLayout layoutPriceOnDelivery = rootView.findViewById(id);
      if (layoutPriceOnDelivery == null) {
        break missingId;
      }

      id = R.id.layout_promo;
      LinearLayout layoutPromo = rootView.findViewById(id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.lbl_complete2;
      TextView lblComplete2 = rootView.findViewById(id);
      if (lblComplete2 == null) {
        break missingId;
      }

      id = R.id.lbl_complete3;
      TextView lblComplete3 = rootView.findViewById(id);
      if (lblComplete3 == null) {
        break missingId;
      }

      id = R.id.lbl_complete4;
      TextView lblComplete4 = rootView.findViewById(id);
      if (lblComplete4 == null) {
        break missingId;
      }

      id = R.id.lbl_complete6;
      TextView lblComplete6 = rootView.findViewById(id);
      if (lblComplete6 == null) {
        break missingId;
      }

      id = R.id.lbl_extrashipping;
      TextView lblExtrashipping = rootView.findViewById(id);
      if (lblExtrashipping == null) {
        break missingId;
      }

      id = R.id.lbl_extrashipping_price;
      TextView lblExtrashippingPrice = rootView.findViewById(id);
      if (lblExtrashippingPrice == null) {
        break missingId;
      }

      id = R.id.lbl_noOfproducts;
      TextView lblNoOfproducts = rootView.findViewById(id);
      if (lblNoOfproducts == null) {
        break missingId;
      }

      id = R.id.lbl_order_date;
      TextView lblOrderDate = rootView.findViewById(id);
      if (lblOrderDate == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = rootView.findViewById(id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_priceOnDelivery;
      TextView lblPriceOnDelivery = rootView.findViewById(id);
      if (lblPriceOnDelivery == null) {
        break missingId;
      }

      id = R.id.lbl_promo_price;
      TextView lblPromoPrice = rootView.findViewById(id);
      if (lblPromoPrice == null) {
        break missingId;
      }

      id = R.id.lbl_shipping_price;
      TextView lblShippingPrice = rootView.findViewById(id);
      if (lblShippingPrice == null) {
        break missingId;
      }

      id = R.id.lbl_status;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lbl_tax;
      TextView lblTax = rootView.findViewById(id);
      if (lblTax == null) {
        break missingId;
      }

      id = R.id.lbl_tax_value;
      TextView lblTaxValue = rootView.findViewById(id);
      if (lblTaxValue == null) {
        break missingId;
      }

      id = R.id.lbl_total_after_discount;
      TextView lblTotalAfterDiscount = rootView.findViewById(id);
      if (lblTotalAfterDiscount == null) {
        break missingId;
      }

      id = R.id.lbl_total_hint;
      TextView lblTotalHint = rootView.findViewById(id);
      if (lblTotalHint == null) {
        break missingId;
      }

      id = R.id.lbl_total_price_withTax;
      TextView lblTotalPriceWithTax = rootView.findViewById(id);
      if (lblTotalPriceWithTax == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = rootView.findViewById(id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      LinearLayout notesLayout = rootView.findViewById(id);
      if (notesLayout == null) {
        break missingId;
      }

      // This is the same ID looked up in the reviews binding, but the local type here is
      // LinearLayout, so the view with this ID in this layout must be a LinearLayout.
      id = R.id.page_content;
      LinearLayout pageContent = rootView.findViewById(id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.products_sum_lbl;
      TextView productsSumLbl = rootView.findViewById(id);
      if (productsSumLbl == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = rootView.findViewById(id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.rv_payment_methods;
      RecyclerView rvPaymentMethods = rootView.findViewById(id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.rv_shippingOptions;
      RecyclerView rvShippingOptions = rootView.findViewById(id);
      if (rvShippingOptions == null) {
        break missingId;
      }

      id = R.id.shipping_layout;
      LinearLayout shippingLayout = rootView.findViewById(id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.shipping_price_layout;
      LinearLayout shippingPriceLayout = rootView.findViewById(id);
      if (shippingPriceLayout == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      LinearLayout taxLayout = rootView.findViewById(id);
      if (taxLayout == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The cast relies on the root being a
      // FrameLayout, and the argument order must follow the constructor's parameter order.
      return new FragmentOrderBillBinding((FrameLayout) rootView, addressLayout, currencyHintView,
          currencyNoteHintTxt, currencyNoteTxt, currencyTxt, extraShippingLayout,
          imageCollectionView, layoutPriceOnDelivery, layoutPromo, lblComplete2, lblComplete3,
          lblComplete4, lblComplete6, lblExtrashipping, lblExtrashippingPrice, lblNoOfproducts,
          lblOrderDate, lblPrice, lblPriceOnDelivery, lblPromoPrice, lblShippingPrice, lblStatus,
          lblTax, lblTaxValue, lblTotalAfterDiscount, lblTotalHint, lblTotalPriceWithTax, noteTv,
          notesLayout, pageContent, productsSumLbl, rvAddresses, rvPaymentMethods, rvProducts,
          rvShippingOptions, shippingLayout, shippingPriceLayout, taxLayout);
    }
    // getResourceName gives the name in the form package:type/entry. For example, if tax_layout
    // were the only absent view, id would hold R.id.tax_layout and the message would end in
    // ":id/tax_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle it; it surfaces as soon
    // as a layout and this class disagree about a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
