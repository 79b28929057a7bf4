/*
 * Binds the fragment_add_review layout, whose root is a RelativeLayout, to thirteen typed view
 * references. inflate creates the view tree and hands it to bind, which can also take a root
 * inflated elsewhere. bind resolves the views by id in a fixed order and throws, naming the first
 * id that is absent. Otherwise it builds an instance whose final fields never change afterwards.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import sa.eldarel.matajer.R;

public final class FragmentAddReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddReview;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgReview;

  @NonNull
  public final RelativeLayout layoutDiscountPrice;

  @NonNull
  public final TextView lblCurrentCurrency;

  @NonNull
  public final TextView lblCurrentPrice;

  @NonNull
  public final TextView lblPraviousCurrency;

  @NonNull
  public final TextView lblPraviousPrice;

  @NonNull
  public final TextView lblProductCat;

  @NonNull
  public final TextView lblProductTitle;

  @NonNull
  public final TextView lblRate;

  @NonNull
  public final MaterialRatingBar ratingRate;

  @NonNull
  public final EditText txtReviewDescription;

  private FragmentAddReviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddReview,
      @NonNull ImageView imgProduct, @NonNull ImageView imgReview,
      @NonNull RelativeLayout layoutDiscountPrice, @NonNull TextView lblCurrentCurrency,
      @NonNull TextView lblCurrentPrice, @NonNull TextView lblPraviousCurrency,
      @NonNull TextView lblPraviousPrice, @NonNull TextView lblProductCat,
      @NonNull TextView lblProductTitle, @NonNull TextView lblRate,
      @NonNull MaterialRatingBar ratingRate, @NonNull EditText txtReviewDescription) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.imgProduct = imgProduct;
    this.imgReview = imgReview;
    this.layoutDiscountPrice = layoutDiscountPrice;
    this.lblCurrentCurrency = lblCurrentCurrency;
    this.lblCurrentPrice = lblCurrentPrice;
    this.lblPraviousCurrency = lblPraviousCurrency;
    this.lblPraviousPrice = lblPraviousPrice;
    this.lblProductCat = lblProductCat;
    this.lblProductTitle = lblProductTitle;
    this.lblRate = lblRate;
    this.ratingRate = ratingRate;
    this.txtReviewDescription = txtReviewDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs. When
    // attaching is requested, it happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if
    // btn_add_review and img_product are present but img_review is absent, the exception names
    // img_review and the last ten ids are skipped.
    missingId: {
      id = R.id.btn_add_review;
      Button btnAddReview = rootView.findViewById(id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.img_product;
      // Each assignment casts the found view to its declared type. An id bound to a different
      // widget class therefore throws ClassCastException instead of the missing-view message.
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.img_review;
      ImageView imgReview = rootView.findViewById(id);
      if (imgReview == null) {
        break missingId;
      }

      id = R.id.layout_discount_price;
      RelativeLayout layoutDiscountPrice = rootView.findViewById(id);
      if (layoutDiscountPrice == null) {
        break missingId;
      }

      id = R.id.lbl_current_currency;
      TextView lblCurrentCurrency = rootView.findViewById(id);
      if (lblCurrentCurrency == null) {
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

      id = R.id.lbl_product_cat;
      TextView lblProductCat = rootView.findViewById(id);
      if (lblProductCat == null) {
        break missingId;
      }

      id = R.id.lbl_product_title;
      TextView lblProductTitle = rootView.findViewById(id);
      if (lblProductTitle == null) {
        break missingId;
      }

      id = R.id.lbl_rate;
      TextView lblRate = rootView.findViewById(id);
      if (lblRate == null) {
        break missingId;
      }

      id = R.id.rating_rate;
      // MaterialRatingBar comes from a separate library, so the view at R.id.rating_rate must be
      // of that class.
      MaterialRatingBar ratingRate = rootView.findViewById(id);
      if (ratingRate == null) {
        break missingId;
      }

      id = R.id.txt_review_description;
      EditText txtReviewDescription = rootView.findViewById(id);
      if (txtReviewDescription == null) {
        break missingId;
      }

      // Seven TextView arguments sit side by side here. Swapping two of them still compiles yet
      // binds a field to the wrong view, so the order must match the constructor's parameters.
      return new FragmentAddReviewBinding((RelativeLayout) rootView, btnAddReview, imgProduct,
          imgReview, layoutDiscountPrice, lblCurrentCurrency, lblCurrentPrice, lblPraviousCurrency,
          lblPraviousPrice, lblProductCat, lblProductTitle, lblRate, ratingRate, txtReviewDescription);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
