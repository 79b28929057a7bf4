/*
 * Binds a cart row: product image, title, category and date, price labels, a quantity counter with
 * minus and plus buttons, a remove image, reservation and selected-option labels, a
 * digital-product section and a nested RecyclerView. inflate inflates row_product_cart and passes
 * the root to bind. bind looks up twenty-one children by id and either returns a binding with
 * every field set or throws, naming the first absent id. The fields are set once in the
 * constructor and never reassigned.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

/**
 * Holds final view references only. No listener, text or count is stored here, so any quantity the
 * row shows exists only as text set by callers.
 */
public final class RowProductCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout digitalProductLayout;

    /**
     * Both this and digitalProductLayout, like layoutLastprice, are found by id, unlike the root,
     * which is passed in directly.
     */
    @NonNull
    public final LinearLayout horizontalCounter;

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

    /**
     * Typed as ImageView. bind assigns its lookup to an ImageView variable, so the layout must
     * place an ImageView or subclass at lbl_remove.
     */
    @NonNull
    public final ImageView lblRemove;

    @NonNull
    public final TextView lblReservationDate;

    @NonNull
    public final TextView lblSelectedOption;

    /**
     * minus and plus are ImageButtons. bind sets no click listeners on them, so wiring them is
     * left to the code that uses this binding.
     */
    @NonNull
    public final ImageButton minus;

    @NonNull
    public final ImageButton plus;

    /**
     * A list nested inside the row. Nothing in this class configures it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up last, so its id is the final check before the binding is built.
     */
    @NonNull
    public final TextView value;

    /**
     * Twenty-two parameters in field order. With so many same-typed TextView arguments, a swapped
     * position compiles fine but shows data in the wrong label. Keep this list, the fields and the
     * call in bind aligned.
     */
    private RowProductCartBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout digitalProductLayout, @NonNull LinearLayout horizontalCounter,
            @NonNull ImageView imgProduct, @NonNull LinearLayout layoutLastprice,
            @NonNull RelativeLayout layoutOfferPrice, @NonNull TextView lblCurrentCurrency,
            @NonNull TextView lblCurrentPrice, @NonNull TextView lblPraviousCurrency,
            @NonNull TextView lblPraviousPrice, @NonNull TextView lblPrice,
            @NonNull TextView lblProductCat, @NonNull TextView lblProductDate,
            @NonNull TextView lblProductTitle, @NonNull TextView lblQuantity,
            @NonNull ImageView lblRemove, @NonNull TextView lblReservationDate,
            @NonNull TextView lblSelectedOption, @NonNull ImageButton minus,
            @NonNull ImageButton plus, @NonNull RecyclerView recyclerView,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.digitalProductLayout = digitalProductLayout;
        this.horizontalCounter = horizontalCounter;
        this.imgProduct = imgProduct;
        this.layoutLastprice = layoutLastprice;
        this.layoutOfferPrice = layoutOfferPrice;
        this.lblCurrentCurrency = lblCurrentCurrency;
        this.lblCurrentPrice = lblCurrentPrice;
        this.lblPraviousCurrency = lblPraviousCurrency;
        this.lblPraviousPrice = lblPraviousPrice;
        this.lblPrice = lblPrice;
        this.lblProductCat = lblProductCat;
        this.lblProductDate = lblProductDate;
        this.lblProductTitle = lblProductTitle;
        this.lblQuantity = lblQuantity;
        this.lblRemove = lblRemove;
        this.lblReservationDate = lblReservationDate;
        this.lblSelectedOption = lblSelectedOption;
        this.minus = minus;
        this.plus = plus;
        this.recyclerView = recyclerView;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters. A true attachToParent with a null parent
        // fails at addView before bind runs.
        View root = inflater.inflate(R.layout.row_product_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProductCartBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // All twenty-one lookups share id, and each failure breaks out of this block instead of
        // returning, so the throw below is the single failure path.
        missingId: {
            // The order of lookups decides which id is reported when several are absent: the
            // earliest in this sequence wins.
            id = R.id.digital_product_layout;
            LinearLayout digitalProductLayout = rootView.findViewById(id);
            if (digitalProductLayout == null) {
                break missingId;
            }

            id = R.id.horizontal_counter;
            LinearLayout horizontalCounter = rootView.findViewById(id);
            if (horizontalCounter == null) {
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

            id = R.id.lbl_remove;
            ImageView lblRemove = rootView.findViewById(id);
            if (lblRemove == null) {
                break missingId;
            }

            id = R.id.lbl_reservation_date;
            TextView lblReservationDate = rootView.findViewById(id);
            if (lblReservationDate == null) {
                break missingId;
            }

            id = R.id.lbl_selected_option;
            TextView lblSelectedOption = rootView.findViewById(id);
            if (lblSelectedOption == null) {
                break missingId;
            }

            id = R.id.minus;
            ImageButton minus = rootView.findViewById(id);
            if (minus == null) {
                break missingId;
            }

            id = R.id.plus;
            ImageButton plus = rootView.findViewById(id);
            if (plus == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants. The first view carrying this id
            // is returned, so the id should be unique in the row.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The root cast still requires a
            // LinearLayout root.
            return new RowProductCartBinding((LinearLayout) rootView, digitalProductLayout,
                    horizontalCounter, imgProduct, layoutLastprice, layoutOfferPrice,
                    lblCurrentCurrency, lblCurrentPrice, lblPraviousCurrency, lblPraviousPrice,
                    lblPrice, lblProductCat, lblProductDate, lblProductTitle, lblQuantity,
                    lblRemove, lblReservationDate, lblSelectedOption, minus, plus, recyclerView,
                    value);
        }
        // Example: if horizontal_counter is absent, the block exits at the second lookup with id
        // set to R.id.horizontal_counter, and the NullPointerException message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
