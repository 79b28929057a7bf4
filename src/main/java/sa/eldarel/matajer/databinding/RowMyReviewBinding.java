/*
 * Binds the row layout for one of the user's reviews: product image, title and category, current
 * and previous prices with currencies, a rating bar, review text and date, and a RecyclerView of
 * photos. inflate inflates row_my_review and bind resolves twelve children by id, failing on the
 * first one missing. The resulting object holds only final references to views inside the inflated
 * tree and keeps no data of its own. Callers fill the views through the fields after binding.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import sa.eldarel.matajer.R;

/**
 * Field values are fixed at construction. The class exposes views but holds no state about the
 * review itself.
 */
public final class RowMyReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgProduct;

    /**
     * A RelativeLayout grouping price views. bind requires it to exist in the layout.
     */
    @NonNull
    public final RelativeLayout layoutOfferPrice;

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
    public final TextView lblRateDate;

    @NonNull
    public final TextView rateContent;

    /**
     * A rating bar from the materialratingbar library. Its id must resolve to that class or the
     * assignment in bind fails.
     */
    @NonNull
    public final MaterialRatingBar ratingRate;

    /**
     * Only the RecyclerView itself is bound. This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvPhotos;

    /**
     * Parameter order matches the field order and the single call in bind. Reordering one side
     * alone would silently swap views of the same type, such as the two price labels.
     */
    private RowMyReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProduct,
            @NonNull RelativeLayout layoutOfferPrice, @NonNull TextView lblCurrentCurrency,
            @NonNull TextView lblCurrentPrice, @NonNull TextView lblPraviousCurrency,
            @NonNull TextView lblPraviousPrice, @NonNull TextView lblProductCat,
            @NonNull TextView lblProductTitle, @NonNull TextView lblRateDate,
            @NonNull TextView rateContent, @NonNull MaterialRatingBar ratingRate,
            @NonNull RecyclerView rvPhotos) {
        this.rootView = rootView;
        this.imgProduct = imgProduct;
        this.layoutOfferPrice = layoutOfferPrice;
        this.lblCurrentCurrency = lblCurrentCurrency;
        this.lblCurrentPrice = lblCurrentPrice;
        this.lblPraviousCurrency = lblPraviousCurrency;
        this.lblPraviousPrice = lblPraviousPrice;
        this.lblProductCat = lblProductCat;
        this.lblProductTitle = lblProductTitle;
        this.lblRateDate = lblRateDate;
        this.rateContent = rateContent;
        this.ratingRate = ratingRate;
        this.rvPhotos = rvPhotos;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMyReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates row_my_review with parent used only for layout parameters, then optionally adds
        // the root to parent before binding.
        View root = inflater.inflate(R.layout.row_my_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMyReviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Twelve lookups run in field order. The first null breaks out with id naming that view,
        // and views already found are discarded.
        missingId: {
            id = R.id.img_product;
            ImageView imgProduct = rootView.findViewById(id);
            if (imgProduct == null) {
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

            id = R.id.lbl_rate_date;
            TextView lblRateDate = rootView.findViewById(id);
            if (lblRateDate == null) {
                break missingId;
            }

            id = R.id.rate_content;
            TextView rateContent = rootView.findViewById(id);
            if (rateContent == null) {
                break missingId;
            }

            id = R.id.rating_rate;
            MaterialRatingBar ratingRate = rootView.findViewById(id);
            if (ratingRate == null) {
                break missingId;
            }

            // rv_photos is the last check, so reaching the return means all twelve ids resolved.
            id = R.id.rv_photos;
            RecyclerView rvPhotos = rootView.findViewById(id);
            if (rvPhotos == null) {
                break missingId;
            }

            // Casting the root here means a row_my_review whose root is not a LinearLayout throws
            // ClassCastException even when every child is present.
            return new RowMyReviewBinding((LinearLayout) rootView, imgProduct, layoutOfferPrice,
                    lblCurrentCurrency, lblCurrentPrice, lblPraviousCurrency, lblPraviousPrice,
                    lblProductCat, lblProductTitle, lblRateDate, rateContent, ratingRate,
                    rvPhotos);
        }
        // Example: a layout missing rate_content stops at the tenth lookup. id is
        // R.id.rate_content, so the message names rate_content, and rating_rate and rv_photos are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
