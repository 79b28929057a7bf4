/*
 * Binds a list row laid out as a LinearLayout holding a card container, two images and two text
 * labels. inflate inflates the layout and always routes through bind, which looks up the five
 * children by id in a fixed order. It returns a binding only when every one is present. Callers
 * then reach the views through the public final fields, which are never reassigned after
 * construction.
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

import sa.eldarel.matajer.R;

public final class RowMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id rather than taken from the root, unlike rootView.
     */
    @NonNull
    public final LinearLayout cardView;

    @NonNull
    public final ImageView imgFav;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final TextView lblOffer;

    @NonNull
    public final TextView lblProductTitle;

    private RowMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
            @NonNull ImageView imgFav, @NonNull ImageView imgProduct,
            @NonNull TextView lblOffer, @NonNull TextView lblProductTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imgFav = imgFav;
        this.imgProduct = imgProduct;
        this.lblOffer = lblOffer;
        this.lblProductTitle = lblProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and never attaches, so the caller adds
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMoreBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run card_view, img_fav, img_product, lbl_offer, lbl_product_title. The first
        // miss ends the block, so later ids are never searched.
        missingId: {
            id = R.id.card_view;
            LinearLayout cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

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

            id = R.id.lbl_offer;
            // findViewById returns a generic type. A view with this id that is not a TextView
            // therefore fails with ClassCastException at this assignment instead of yielding null.
            TextView lblOffer = rootView.findViewById(id);
            if (lblOffer == null) {
                break missingId;
            }

            id = R.id.lbl_product_title;
            TextView lblProductTitle = rootView.findViewById(id);
            if (lblProductTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException here,
            // after all five lookups have passed.
            return new RowMoreBinding((LinearLayout) rootView, cardView, imgFav, imgProduct,
                    lblOffer, lblProductTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
