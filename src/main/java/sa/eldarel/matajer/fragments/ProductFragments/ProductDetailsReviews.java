/*
 * Builds the reviews view once, in onCreateView. The rating count alone picks between showing the
 * stars, value and count or showing only the no-reviews label, so a product with a grand rate but
 * zero ratings still gets the empty state.
 */
package sa.eldarel.matajer.fragments.ProductFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Reviews tab of the product details: the product's average rating as stars and number, and how
 * many ratings it has, from the Product in the "DATA" argument.
 */
public class ProductDetailsReviews extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_details_reviews, container, false);
        AppConst.applyFont(false, getActivity(), view);

        // The arguments must hold a Product under "DATA". With no arguments this line throws, and
        // with no product the count check below throws.
        Product product = (Product) getArguments().getSerializable("DATA");
        MaterialRatingBar ratingBar = view.findViewById(R.id.rating_bar);
        TextView lblRatingValue = view.findViewById(R.id.lbl_rating_value);
        TextView lblRatingCount = view.findViewById(R.id.lbl_rating_count);
        TextView lblNoReviews = view.findViewById(R.id.lbl_no_reviews);

        // A missing rates_count object or a missing total counts as zero ratings, which selects
        // the empty branch.
        int total = 0;
        if (product.getRatesCount() != null && product.getRatesCount().getTotal() != null)
            total = product.getRatesCount().getTotal();

        if (total > 0) {
            // grand_rate arrives as text, so "4.5" becomes 4.5f for both the stars and the label.
            // A null rate falls back to 0.
            float rate = product.getGrandRate() != null ? Float.parseFloat(product.getGrandRate()) : 0f;
            ratingBar.setRating(rate);
            lblRatingValue.setText(String.valueOf(rate));
            // The count fills the placeholder of the ratings_count format string, so 12 ratings
            // shows the string with 12 in it.
            lblRatingCount.setText(getString(R.string.ratings_count, total));
            lblNoReviews.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.GONE);
            lblRatingValue.setVisibility(View.GONE);
            lblRatingCount.setVisibility(View.GONE);
            lblNoReviews.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
