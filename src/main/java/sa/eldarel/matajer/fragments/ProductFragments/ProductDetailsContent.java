/*
 * Shows a product's description, its specification list and an installment promo line.
 * onCreateView reads the Product from the arguments and toggles the promo card from an app
 * setting. It then writes the quarter-price text through setText, fills the specification list
 * when it has entries, and loads the description into a WebView, wrapped by getHtmlData. The
 * "more" button opens showTabbyDialog, a full-screen dialog whose WebView loads a
 * language-specific info page. A shimmer shows in that dialog until the page finishes loading.
 */
package sa.eldarel.matajer.fragments.ProductFragments;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productDetailsAdapter.SpecificationAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.webConnection.URL;

import timber.log.Timber;

public class ProductDetailsContent extends MyCallBackBasicFragment {


    /**
     * A WebView rather than a TextView, so the description is rendered as HTML.
     */
    private WebView lblProductDescription;

    private RecyclerView rvSpecification;
    private TextView lblProductDescriptionHint, moreButton,tabbyTextView;
    private CardView tabbyCard;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container.
        View view  = inflater.inflate(R.layout.fragment_product_details_content, null);

        // The arguments must be set and must hold the Product under the key "DATA".
        Product product = (Product) getArguments().getSerializable("DATA");
        tabbyTextView = view.findViewById(R.id.tabbyTextView);
        moreButton = view.findViewById(R.id.moreButton);
        tabbyCard = view.findViewById(R.id.tabbyCard);
        lblProductDescription = view.findViewById(R.id.lbl_product_description);
        lblProductDescriptionHint = view.findViewById(R.id.lbl_product_description_hint);

        rvSpecification = view.findViewById(R.id.rv_specification);
        AppConst.applyFont(true,getActivity(),lblProductDescription);
        // The promo card is shown only when the setting equals 1; any other value hides it.
        if(preferencesHelper.getAppSettingContent().getEnable_tabby_promo_message()==1){
            tabbyCard.setVisibility(View.VISIBLE);
        }else{
            tabbyCard.setVisibility(View.GONE);
        }
        // A price string that is not a number makes Double.parseDouble in setText throw.
        setText(product.getPriceAfterDiscount());
        if(product!=null){
            // The hint label is made visible only in this branch. With no specifications it keeps
            // the visibility set in the layout.
            if( product.getSpecifications()!=null && product.getSpecifications().size()>0){
                lblProductDescriptionHint.setVisibility(View.VISIBLE);
                rvSpecification.setVisibility(View.VISIBLE);
                rvSpecification.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,   false));
                SpecificationAdapter specificationAdapter = new SpecificationAdapter(this, R.layout.row_specification, product.getSpecifications());
                rvSpecification.setAdapter(specificationAdapter);
            }else {
                rvSpecification.setVisibility(View.GONE);
            }
        }

        Timber.d("onCreateView %s",product.getDescription());

        if(product!=null){
            Timber.d("item != null");
            lblProductDescription.getSettings().setJavaScriptEnabled(true);
            lblProductDescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            lblProductDescription.setScrollbarFadingEnabled(true);
            lblProductDescription.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            lblProductDescription.getSettings().setPluginState(WebSettings.PluginState.ON);
            lblProductDescription.loadDataWithBaseURL(null, getHtmlData(product.getDescription()), "text/html; charset=UTF-8", "utf-8", "about:blank");
        }
        moreButton.setOnClickListener(view1 -> {
            showTabbyDialog();
        });
        return view;

    }

    /**
     * The quarter price is rounded to two decimals. For "99.99", 99.99/4 = 24.9975, times 100 is
     * 2499.75, rounds to 2500, and divided by 100 gives 25.0. The (double) cast on the long from
     * Math.round makes the division by 100 floating-point. Without it, integer division would drop
     * the decimals.
     */
    private void setText(String newPrice) {

        // Calculate one-fourth of the price
        Double price = Double.parseDouble(newPrice);
        Double quarterPrice = (double) Math.round((price / 4) * 100) / 100;

        String finalText = getString(R.string.pay_q) + " " + quarterPrice + " " + getString(R.string.pay_lbl);
        tabbyTextView.setText(finalText);
        // The flag is ORed in so the button's existing paint flags are kept.
        moreButton.setPaintFlags(moreButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moreButton.setTypeface(moreButton.getTypeface(), Typeface.BOLD);
    }


    /**
     * For Arabic, wraps the body in an html document whose head declares a font from the app
     * assets and sets the body direction to right-to-left. The closing tags are then appended.
     */
    private String getHtmlData( String bodyHTML){
        StringBuilder resault = new StringBuilder();
        String pastHtml = "</body></html>";
        resault.append(bodyHTML);

        if(languageUtils.isArabic()){
            Timber.d("getHtmlData %s",bodyHTML);
            String head = "<head><style>@font-face {"
                    + "font-family: 'SSTArabic-Roman';"
                    + "src: url('file:///android_asset/fonts/dinnextltarabic-regular.ttf');"
                    + "}"
                    + "body {"
                    + "font-family: 'SSTArabic-Roman';"
                    + "}"
                    + "</style>"
                    + "</head><body dir = 'rtl'>";

            return "<html>" + head + resault + pastHtml;
        }else {
            // For other languages the description is returned unchanged, without any html or body
            // wrapper.
            return String.valueOf(resault) ;
        }

    }

    public void showTabbyDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.FullScreenDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_webview);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up; findViewById works once
        // setContentView has run.
        dialog.show();

        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        // The close button stays hidden until onPageFinished reveals it. Back or a tap outside
        // still cancels the dialog meanwhile.
        closeButton.setVisibility(View.INVISIBLE);

        WebView webView = dialog.findViewById(R.id.webView);
        ShimmerFrameLayout shimmerFrameLayout = dialog.findViewById(R.id.shimmerView);

        closeButton.setOnClickListener(view -> dialog.dismiss());

        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is the base constant followed by the current language code and a slash.
        webView.loadUrl( URL.tabby_info_dialog+languageUtils.getCurrentLang()+"/");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading shimmer and reveals the close button once a page load
                // finishes.
                shimmerFrameLayout.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        });

        // Sticky immersive mode hides the navigation bar. Clearing FLAG_NOT_FOCUSABLE lets the
        // dialog window take input focus.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }



}
