/*
 * Holds a typed, final reference to each named child view of the layout
 * fragment_nav3_cart_complete_order, including its lists, labels, two text inputs and two buttons.
 * Both inflate overloads funnel into bind. bind walks forty-one required ids in a fixed order
 * under the root, then either hands every found view to the private constructor or throws with the
 * name of the first id that is absent. The root must be a FrameLayout, and getRoot returns it
 * unchanged. Instances keep no state beyond these references, so one binding belongs to exactly
 * one inflated view tree.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;

/**
 * Instances exist only through bind, because the constructor is private, so each field refers to a
 * view that bind located under the same root and type-checked by assignment.
 */
public final class FragmentNav3CartCompleteOrderBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received and cast; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final Button btnCheckPromo;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView couponNote;

  @NonNull
  public final LinearLayout couponNoteView;

  @NonNull
  public final LinearLayout extraShippingLayout;

  @NonNull
  public final LinearLayout layoutEmptyShippingMethod;

  @NonNull
  public final LinearLayout layoutPriceOnDelivery;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final TextView lblAddAddress;

  @NonNull
  public final TextView lblComplete1;

  @NonNull
  public final TextView lblComplete2;

  @NonNull
  public final TextView lblComplete3;

  @NonNull
  public final TextView lblComplete4;

  @NonNull
  public final TextView lblComplete5;

  @NonNull
  public final TextView lblComplete6;

  @NonNull
  public final TextView lblExtrashipping;

  @NonNull
  public final TextView lblExtrashippingPrice;

  @NonNull
  public final TextView lblPriceOnDelivery;

  @NonNull
  public final TextView lblPromoPrice;

  @NonNull
  public final TextView lblShippingPrice;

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
  public final TextView lblTotalPriceWithoutTax;

  @NonNull
  public final TextView noAddressShippingMethod;

  /**
   * Together with txtPromo, one of the two EditText fields. These references point at the live
   * views, so text read through them is whatever the views hold at the time of the read, not a
   * snapshot taken at bind time.
   */
  @NonNull
  public final EditText noteEdittext;

  @NonNull
  public final LinearLayout pageContent;

  @NonNull
  public final TextView productsSumLbl;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final RecyclerView rvProductsInCart;

  @NonNull
  public final RecyclerView rvShippingOptions;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library, so the layout must declare that
   * class (or a subclass) at this id for the typed lookup in bind to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout shippingLayout;

  @NonNull
  public final LinearLayout shippingPriceLayout;

  @NonNull
  public final LinearLayout taxLayout;

  @NonNull
  public final EditText txtPromo;

  /**
   * Parameters arrive in the same order bind lists them. Many share the TextView or LinearLayout
   * type, so reordering parameters here without reordering bind's call would silently swap fields
   * rather than fail to build.
   */
  private FragmentNav3CartCompleteOrderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull Button btnCheckPromo,
      @NonNull Button btnConfirm, @NonNull TextView couponNote,
      @NonNull LinearLayout couponNoteView, @NonNull LinearLayout extraShippingLayout,
      @NonNull LinearLayout layoutEmptyShippingMethod, @NonNull LinearLayout layoutPriceOnDelivery,
      @NonNull LinearLayout layoutPromo, @NonNull TextView lblAddAddress,
      @NonNull TextView lblComplete1, @NonNull TextView lblComplete2, @NonNull TextView lblComplete3,
      @NonNull TextView lblComplete4, @NonNull TextView lblComplete5, @NonNull TextView lblComplete6,
      @NonNull TextView lblExtrashipping, @NonNull TextView lblExtrashippingPrice,
      @NonNull TextView lblPriceOnDelivery, @NonNull TextView lblPromoPrice,
      @NonNull TextView lblShippingPrice, @NonNull TextView lblTax, @NonNull TextView lblTaxValue,
      @NonNull TextView lblTotalAfterDiscount, @NonNull TextView lblTotalHint,
      @NonNull TextView lblTotalPriceWithTax, @NonNull TextView lblTotalPriceWithoutTax,
      @NonNull TextView noAddressShippingMethod, @NonNull EditText noteEdittext,
      @NonNull LinearLayout pageContent, @NonNull TextView productsSumLbl,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvAddresses,
      @NonNull RecyclerView rvPaymentMethods, @NonNull RecyclerView rvProductsInCart,
      @NonNull RecyclerView rvShippingOptions, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LinearLayout shippingLayout, @NonNull LinearLayout shippingPriceLayout,
      @NonNull LinearLayout taxLayout, @NonNull EditText txtPromo) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnCheckPromo = btnCheckPromo;
    this.btnConfirm = btnConfirm;
    this.couponNote = couponNote;
    this.couponNoteView = couponNoteView;
    this.extraShippingLayout = extraShippingLayout;
    this.layoutEmptyShippingMethod = layoutEmptyShippingMethod;
    this.layoutPriceOnDelivery = layoutPriceOnDelivery;
    this.layoutPromo = layoutPromo;
    this.lblAddAddress = lblAddAddress;
    this.lblComplete1 = lblComplete1;
    this.lblComplete2 = lblComplete2;
    this.lblComplete3 = lblComplete3;
    this.lblComplete4 = lblComplete4;
    this.lblComplete5 = lblComplete5;
    this.lblComplete6 = lblComplete6;
    this.lblExtrashipping = lblExtrashipping;
    this.lblExtrashippingPrice = lblExtrashippingPrice;
    this.lblPriceOnDelivery = lblPriceOnDelivery;
    this.lblPromoPrice = lblPromoPrice;
    this.lblShippingPrice = lblShippingPrice;
    this.lblTax = lblTax;
    this.lblTaxValue = lblTaxValue;
    this.lblTotalAfterDiscount = lblTotalAfterDiscount;
    this.lblTotalHint = lblTotalHint;
    this.lblTotalPriceWithTax = lblTotalPriceWithTax;
    this.lblTotalPriceWithoutTax = lblTotalPriceWithoutTax;
    this.noAddressShippingMethod = noAddressShippingMethod;
    this.noteEdittext = noteEdittext;
    this.pageContent = pageContent;
    this.productsSumLbl = productsSumLbl;
    this.pullToRefresh = pullToRefresh;
    this.rvAddresses = rvAddresses;
    this.rvPaymentMethods = rvPaymentMethods;
    this.rvProductsInCart = rvProductsInCart;
    this.rvShippingOptions = rvShippingOptions;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shippingLayout = shippingLayout;
    this.shippingPriceLayout = shippingPriceLayout;
    this.taxLayout = taxLayout;
    this.txtPromo = txtPromo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's XML layout parameters are not matched
   * to any container; prefer the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentNav3CartCompleteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and, only when attachToParent is true, adds the root to parent
   * afterwards. This way bind always gets the layout's own root rather than the parent. A true
   * flag needs a non-null parent, since parent.addView is called directly.
   */
  @NonNull
  public static FragmentNav3CartCompleteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the inflater can create layout
    // parameters of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_nav3_cart_complete_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required child ids beneath rootView and builds the binding only if every one is
   * present; rootView itself must be a FrameLayout for the final cast.
   */
  @NonNull
  public static FragmentNav3CartCompleteOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, each writing its id first. The exception therefore names the
    // earliest missing id in this sequence, even when several are missing; txt_promo is the last
    // of the forty-one checks.
    missingId: {
      id = R.id.address_layout;
      // findViewById looks at rootView and its descendants, and its generic result is cast on
      // assignment. A view of the wrong class under this id throws ClassCastException here instead
      // of reaching the missing-view path.
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_check_promo;
      Button btnCheckPromo = rootView.findViewById(id);
      if (btnCheckPromo == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.coupon_note;
      TextView couponNote = rootView.findViewById(id);
      if (couponNote == null) {
        break missingId;
      }

      id = R.id.coupon_note_view;
      LinearLayout couponNoteView = rootView.findViewById(id);
      if (couponNoteView == null) {
        break missingId;
      }

      id = R.id.extra_shipping_layout;
      LinearLayout extraShippingLayout = rootView.findViewById(id);
      if (extraShippingLayout == null) {
        break missingId;
      }

      id = R.id.layout_empty_shipping_method;
      LinearLayout layoutEmptyShippingMethod = rootView.findViewById(id);
      if (layoutEmptyShippingMethod == null) {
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

      id = R.id.lbl_add_address;
      TextView lblAddAddress = rootView.findViewById(id);
      if (lblAddAddress == null) {
        break missingId;
      }

      // The six lbl_complete labels are checked in numeric order. If lbl_complete2 and
      // lbl_complete5 were both absent, the exception would name lbl_complete2 and lbl_complete5
      // would never be looked up.
      id = R.id.lbl_complete1;
      TextView lblComplete1 = rootView.findViewById(id);
      if (lblComplete1 == null) {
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

      id = R.id.lbl_complete5;
      TextView lblComplete5 = rootView.findViewById(id);
      if (lblComplete5 == null) {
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

      id = R.id.lbl_total_price_withoutTax;
      TextView lblTotalPriceWithoutTax = rootView.findViewById(id);
      if (lblTotalPriceWithoutTax == null) {
        break missingId;
      }

      id = R.id.no_address_shipping_method;
      TextView noAddressShippingMethod = rootView.findViewById(id);
      if (noAddressShippingMethod == null) {
        break missingId;
      }

      // A plain TextView at this id would pass the null test but fail the assignment cast, because
      // EditText extends TextView and not the reverse.
      id = R.id.note_edittext;
      EditText noteEdittext = rootView.findViewById(id);
      if (noteEdittext == null) {
        break missingId;
      }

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

      // This id is camelCase, unlike its neighbours. R.id names are case-sensitive, so references
      // to it must match the layout exactly.
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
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

      // Same id name as the RecyclerView in the cart layout's binding. Because the search starts
      // at this rootView, only a view inside this layout can satisfy it.
      id = R.id.rv_products_in_cart;
      RecyclerView rvProductsInCart = rootView.findViewById(id);
      if (rvProductsInCart == null) {
        break missingId;
      }

      id = R.id.rv_shippingOptions;
      RecyclerView rvShippingOptions = rootView.findViewById(id);
      if (rvShippingOptions == null) {
        break missingId;
      }

      // A FrameLayout from the platform at this id would not satisfy the ShimmerFrameLayout type,
      // so the class used in the layout matters, not just the id.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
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

      // The final check; passing it means all forty-one references are non-null, which the
      // constructor relies on.
      id = R.id.txt_promo;
      EditText txtPromo = rootView.findViewById(id);
      if (txtPromo == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The FrameLayout cast runs last, so a missing
      // child is always reported before a wrong root type could cause ClassCastException.
      return new FragmentNav3CartCompleteOrderBinding((FrameLayout) rootView, addressLayout,
          btnCheckPromo, btnConfirm, couponNote, couponNoteView, extraShippingLayout,
          layoutEmptyShippingMethod, layoutPriceOnDelivery, layoutPromo, lblAddAddress, lblComplete1,
          lblComplete2, lblComplete3, lblComplete4, lblComplete5, lblComplete6, lblExtrashipping,
          lblExtrashippingPrice, lblPriceOnDelivery, lblPromoPrice, lblShippingPrice, lblTax,
          lblTaxValue, lblTotalAfterDiscount, lblTotalHint, lblTotalPriceWithTax,
          lblTotalPriceWithoutTax, noAddressShippingMethod, noteEdittext, pageContent,
          productsSumLbl, pullToRefresh, rvAddresses, rvPaymentMethods, rvProductsInCart,
          rvShippingOptions, shimmerViewContainer, shippingLayout, shippingPriceLayout, taxLayout,
          txtPromo);
    }
    // getResourceName maps the numeric id to its package:type/entry form, such as
    // <package>:id/txt_promo, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name appended; bind never returns null, so
    // callers need no null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
