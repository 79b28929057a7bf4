/*
 * Binds the row_product_order_details layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the row detached, optionally adds it to a parent, and passes the root to bind.
 * bind checks fourteen child ids in field order and builds the instance only when every lookup
 * succeeds, throwing a NullPointerException that names the first missing id otherwise. Unlike the
 * product-card rows, no field is taken from the root itself; the root is cast only when the
 * binding is built.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.travijuu.numberpicker.library.NumberPicker;

import sa.eldarel.matajer.R;

/**
 * Every field is final and assigned once, so an instance keeps the views it was bound to for its
 * lifetime.
 */
public final class RowProductOrderDetailsBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the row, returned by getRoot; it is not among the fourteen looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddReview;

  @NonNull
  public final LinearLayout btnReorder;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView lblCurrentPrice;

  @NonNull
  public final TextView lblPraviousCurrency;

  @NonNull
  public final TextView lblPraviousPrice;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProductCat;

  @NonNull
  public final TextView lblProductDate;

  @NonNull
  public final TextView lblProductTitle;

  @NonNull
  public final TextView lblQuantity;

  @NonNull
  public final TextView lblSelectedOption;

  /**
   * This is the third-party NumberPicker, not the framework widget; bind's assignment casts to it,
   * so a different class under number_picker raises ClassCastException.
   */
  @NonNull
  public final NumberPicker numberPicker;

  /**
   * Private, so instances come only from bind, which passes each view after a null check.
   */
  private RowProductOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddReview, @NonNull LinearLayout btnReorder,
      @NonNull TextView currencyTxt, @NonNull ImageView imgProduct,
      @NonNull TextView lblCurrentPrice, @NonNull TextView lblPraviousCurrency,
      @NonNull TextView lblPraviousPrice, @NonNull TextView lblPrice,
      @NonNull TextView lblProductCat, @NonNull TextView lblProductDate,
      @NonNull TextView lblProductTitle, @NonNull TextView lblQuantity,
      @NonNull TextView lblSelectedOption, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.btnReorder = btnReorder;
    this.currencyTxt = currencyTxt;
    this.imgProduct = imgProduct;
    this.lblCurrentPrice = lblCurrentPrice;
    this.lblPraviousCurrency = lblPraviousCurrency;
    this.lblPraviousPrice = lblPraviousPrice;
    this.lblPrice = lblPrice;
    this.lblProductCat = lblProductCat;
    this.lblProductDate = lblProductDate;
    this.lblProductTitle = lblProductTitle;
    this.lblQuantity = lblQuantity;
    this.lblSelectedOption = lblSelectedOption;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; no parent means the inflater cannot build LayoutParams for the root
    // from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root for bind; a true value would return the
    // parent.
    View root = inflater.inflate(R.layout.row_product_order_details, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductOrderDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks out here with id naming the view it wanted. The root is cast to
    // LinearLayout only in the return below, so a wrong root type surfaces as ClassCastException
    // after all fourteen lookups pass.
    missingId: {
      id = R.id.btn_add_review;
      LinearLayout btnAddReview = rootView.findViewById(id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.btn_reorder;
      LinearLayout btnReorder = rootView.findViewById(id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.currencyTxt;
      TextView currencyTxt = rootView.findViewById(id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.lbl_current_price;
      TextView lblCurrentPrice = rootView.findViewById(id);
      if (lblCurrentPrice == null) {
        break missingId;
      }

      id = R.id.lbl_pravious_currency;
      TextView lblPraviousCurrency = rootView.findViewById(id);
      if (lblPraviousCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_pravious_price;
      TextView lblPraviousPrice = rootView.findViewById(id);
      if (lblPraviousPrice == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = rootView.findViewById(id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_product_cat;
      TextView lblProductCat = rootView.findViewById(id);
      if (lblProductCat == null) {
        break missingId;
      }

      id = R.id.lbl_product_date;
      TextView lblProductDate = rootView.findViewById(id);
      if (lblProductDate == null) {
        break missingId;
      }

      id = R.id.lbl_product_title;
      TextView lblProductTitle = rootView.findViewById(id);
      if (lblProductTitle == null) {
        break missingId;
      }

      id = R.id.lbl_quantity;
      TextView lblQuantity = rootView.findViewById(id);
      if (lblQuantity == null) {
        break missingId;
      }

      id = R.id.lbl_selected_option;
      TextView lblSelectedOption = rootView.findViewById(id);
      if (lblSelectedOption == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = rootView.findViewById(id);
      if (numberPicker == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new RowProductOrderDetailsBinding((LinearLayout) rootView, btnAddReview, btnReorder,
          currencyTxt, imgProduct, lblCurrentPrice, lblPraviousCurrency, lblPraviousPrice, lblPrice,
          lblProductCat, lblProductDate, lblProductTitle, lblQuantity, lblSelectedOption,
          numberPicker);
    }
    // getResourceName gives the package:type/entry name; a missing lbl_quantity, for example,
    // produces a message ending in id/lbl_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
