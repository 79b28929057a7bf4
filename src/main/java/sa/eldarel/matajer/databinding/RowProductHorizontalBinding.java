/*
 * Binds the row_product_horizontal layout to typed fields. inflate inflates the layout detached,
 * adds it to the parent when asked, then delegates to bind. bind fetches each required view by id
 * in declaration order, reuses the FrameLayout root as cardView, and calls the private constructor
 * only when all lookups succeed. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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

/**
 * Fields are final and set in one place, the constructor, so the binding never changes which views
 * it holds.
 */
public final class RowProductHorizontalBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the row, handed out by getRoot and shared with cardView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddToCart;

  /**
   * Set from the root itself in bind, so this and rootView are always the same view.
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
   * bind's assignment casts the found view to MaterialProgressBar; another widget class under this
   * id causes ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView zeroQytTv;

  /**
   * Only bind calls this, after confirming every view exists, so no field is ever null.
   */
  private RowProductHorizontalBinding(@NonNull FrameLayout rootView,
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
  public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a row with no parent and nothing attached; its root's layout_ attributes are not
    // turned into LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root; with true the inflater
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.row_product_horizontal, parent, false);
    // Attaching requires a non-null parent because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Breaking out of this block jumps to the throw after it, carrying in id the last lookup
    // tried. For example, if only lbl_price is absent, every earlier lookup succeeds and id is
    // R.id.lbl_price when control leaves.
    missingId: {
      id = R.id.btn_addToCart;
      LinearLayout btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout;
      // this happens only after btn_addToCart is found.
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

      // rootView and cardView get the same cast root object.
      return new RowProductHorizontalBinding((FrameLayout) rootView, btnAddToCart, cardView, imgFav,
          imgProduct, layoutLastprice, layoutOfferPrice, lblCurrentCurrency, lblCurrentPrice,
          lblOffer, lblPraviousCurrency, lblPraviousPrice, lblPrice, lblProductCat, lblProductTitle,
          progressBar, zeroQytTv);
    }
    // getResourceName yields the package:type/entry name, so the message ends in something like
    // id/zero_qyt_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
