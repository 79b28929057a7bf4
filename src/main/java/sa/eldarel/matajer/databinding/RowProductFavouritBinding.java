/*
 * Binds the row_product_favourit layout to typed fields so callers reach its views without looking
 * them up themselves. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind finds each required child by id and hands them all to the
 * private constructor. The root is cast to FrameLayout and held twice, as rootView and as
 * cardView. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a partly filled instance is never built.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.R;

public final class RowProductFavouritBinding implements ViewBinding {
  /**
   * Top-level view of the inflated row; getRoot returns it, and it is the same object as cardView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddToCart;

  /**
   * Not a child lookup: bind fills this from the cast root view, so it is another reference to
   * rootView, not a separate container.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout layoutLastprice;

  @NonNull
  public final RelativeLayout layoutOfferPrice;

  @NonNull
  public final TextView lblCurrentCurrency;

  @NonNull
  public final TextView lblCurrentPrice;

  @NonNull
  public final TextView lblOffer;

  @NonNull
  public final TextView lblPraviousCurrency;

  @NonNull
  public final TextView lblPraviousPrice;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProductCat;

  @NonNull
  public final TextView lblProductTitle;

  /**
   * findViewById is generic, so the assignment in bind casts to MaterialProgressBar; a view of
   * another class under this id raises ClassCastException, not the missing-view error.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView zeroQytTv;

  /**
   * Private, so bind is the only way to build one, and bind passes each view only after checking
   * it is non-null.
   */
  private RowProductFavouritBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAddToCart, @NonNull FrameLayout cardView,
      @NonNull ImageView imgFav, @NonNull ImageView imgProduct,
      @NonNull LinearLayout layoutLastprice, @NonNull RelativeLayout layoutOfferPrice,
      @NonNull TextView lblCurrentCurrency, @NonNull TextView lblCurrentPrice,
      @NonNull TextView lblOffer, @NonNull TextView lblPraviousCurrency,
      @NonNull TextView lblPraviousPrice, @NonNull TextView lblPrice,
      @NonNull TextView lblProductCat, @NonNull TextView lblProductTitle,
      @NonNull MaterialProgressBar progressBar, @NonNull TextView zeroQytTv) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.cardView = cardView;
    this.imgFav = imgFav;
    this.imgProduct = imgProduct;
    this.layoutLastprice = layoutLastprice;
    this.layoutOfferPrice = layoutOfferPrice;
    this.lblCurrentCurrency = lblCurrentCurrency;
    this.lblCurrentPrice = lblCurrentPrice;
    this.lblOffer = lblOffer;
    this.lblPraviousCurrency = lblPraviousCurrency;
    this.lblPraviousPrice = lblPraviousPrice;
    this.lblPrice = lblPrice;
    this.lblProductCat = lblProductCat;
    this.lblProductTitle = lblProductTitle;
    this.progressBar = progressBar;
    this.zeroQytTv = zeroQytTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductFavouritBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row comes back detached and the inflater has no container to
    // build LayoutParams for its root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductFavouritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the row root itself rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.row_product_favourit, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductFavouritBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed. Lookups run in field order, so if several
    // views are absent the earliest one in that order is reported.
    missingId: {
      id = R.id.btn_addToCart;
      LinearLayout btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; because it runs
      // after the button check, a missing button is reported first.
      FrameLayout cardView = (FrameLayout) rootView;

      id = R.id.img_fav;
      ImageView imgFav = rootView.findViewById(id);
      if (imgFav == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.layout_lastprice;
      LinearLayout layoutLastprice = rootView.findViewById(id);
      if (layoutLastprice == null) {
        break missingId;
      }

      id = R.id.layout_offer_price;
      RelativeLayout layoutOfferPrice = rootView.findViewById(id);
      if (layoutOfferPrice == null) {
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

      id = R.id.lbl_offer;
      TextView lblOffer = rootView.findViewById(id);
      if (lblOffer == null) {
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

      id = R.id.lbl_product_title;
      TextView lblProductTitle = rootView.findViewById(id);
      if (lblProductTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zero_qyt_tv;
      TextView zeroQytTv = rootView.findViewById(id);
      if (zeroQytTv == null) {
        break missingId;
      }

      return new RowProductFavouritBinding((FrameLayout) rootView, btnAddToCart, cardView, imgFav,
          imgProduct, layoutLastprice, layoutOfferPrice, lblCurrentCurrency, lblCurrentPrice,
          lblOffer, lblPraviousCurrency, lblPraviousPrice, lblPrice, lblProductCat,
          lblProductTitle, progressBar, zeroQytTv);
    }
    // getResourceName returns the full package:type/entry form, so a missing lbl_offer makes the
    // message end in id/lbl_offer after its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
