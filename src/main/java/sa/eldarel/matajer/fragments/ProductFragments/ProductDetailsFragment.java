/*
 * Shows one product, fetched by the integer id passed under "DATA", and lets the user favorite,
 * share, reserve a date, pick a quantity and add it to the local cart. getProductDetails parses
 * the response into the shared field product and hands it to setupData. setupData fills the
 * labels, image slider, suggestions, Details/Reviews tabs, option list and quantity choices. Later
 * handlers (option selection, favorites, appointment events, add to cart) all read that same
 * product, so they only work after a successful load. Choosing option contents reprices the label
 * and asks the server for filtered options and a matching variant, which can replace the stock
 * limit and the quantity choices.
 */
package sa.eldarel.matajer.fragments.ProductFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.CustomViews.Appointment;
import sa.eldarel.matajer.CustomViews.BottomSheet_Appointments_Fragment;
import sa.eldarel.matajer.Db.DbOperation;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.adapters.productDetailsAdapter.OptionAdapter;
import sa.eldarel.matajer.adapters.productDetailsAdapter.OptionContentAdapter;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Image;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.Option;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.models.ProductDetails.Varient;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.ImageOverlayView;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Also the click listener for slider pages; onSliderClick opens a full-screen viewer over the same
 * image list.
 */
public class ProductDetailsFragment extends MyCallBackBasicFragment implements BaseSliderView.OnSliderClickListener {


    @BindView(R.id.img_fav)
    ImageView imgFav;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.reserv_layout)
    LinearLayout reserv_layout;
    @BindView(R.id.lbl_product_title)
    TextView lblProductTitle;
    @BindView(R.id.lbl_product_cat)
    TextView lblProductCat;
    @BindView(R.id.lbl_current_price)
    TextView lblCurrentPrice;
    @BindView(R.id.lbl_pravious_price)
    TextView lblPraviousPrice;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.lbl_count)
    TextView lblCount;
    @BindView(R.id.count)
    LinearLayout count;
    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    @BindView(R.id.progressBar)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.btn_addToCart)
    LinearLayout btnAddToCart;
    @BindView(R.id.rv_similar_products)
    RecyclerView rvSimilarProducts;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.frame_image)
    FrameLayout frameImage;
    /**
     * The slider is cleared and refilled by setupViewPager on every load, and the indicator below
     * is attached to it as its custom indicator.
     */
    @BindView(R.id.viewPager)

    SliderLayout mDemoSlider;
    @BindView(R.id.indicator)

    PagerIndicator indicator;

    @BindView(R.id.lbl_pravious_currency)
    TextView lblPraviousCurrency;
    @BindView(R.id.lbl_current_currency)
    TextView lblCurrentCurrency;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.suggestion_layout)
    LinearLayout suggestionLayout;
    @BindView(R.id.rating_value)
    TextView ratingValue;
    @BindView(R.id.rating_counts)
    TextView ratingCounts;
    @BindView(R.id.layout_offer_price)
    LinearLayout layoutOfferPrice;
    @BindView(R.id.lbl_offer)
    TextView lblOffer;
    @BindView(R.id.lbl_title)
    TextView lblTitle;
    @BindView(R.id.homeTabLayout)
    TabLayout homeTabLayout;
    @BindView(R.id.tab_home)
    TabItem tabHome;
    @BindView(R.id.tab_most_orderd)
    TabItem tabMostOrderd;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    /**
     * Shown exactly when the add-to-cart button and quantity picker are hidden; showQuantity sets
     * all three together.
     */
    @BindView(R.id.zero_qyt_tv)
    TextView zeroQytTv;


    @BindView(R.id.lbl_weight)
    TextView lblWeight;
    @BindView(R.id.lbl_weight_value)
    TextView lblWeightValue;
    @BindView(R.id.layout_weight)
    LinearLayout layoutWeight;
    @BindView(R.id.menu_linear)
    LinearLayout menuLinear;
    @BindView(R.id.headnote)
    View headnote;
    @BindView(R.id.viewtop)
    View viewtop;
    @BindView(R.id.viewbottom)
    View viewbottom;
    @BindView(R.id.lbl_product_tax)
    TextView lblProductTax;
    /**
     * Made visible by addToCart when the product needs a reservation but has no date, and hidden
     * again once an Appointment with a date arrives.
     */
    @BindView(R.id.error_tv)
    TextView error_tv;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.productDetails)
    ConstraintLayout productDetails;
    @BindView(R.id.buttonPanel)
    ConstraintLayout buttonPanel;
    /**
     * Filled as "<date>, <time>" from the Appointment event; the same pair is stored on product
     * for the cart check.
     */
    @BindView(R.id.reserve_date_tv)
    TextView reserve_date_tv;

    /**
     * Replaced by a new DbOperation each time the delayed cart write in onLoadingButton finishes.
     */
    private DbOperation operation;
    private View rootView;
    /**
     * Behavior of the most recently opened quantity sheet; the close button and a quantity pick
     * both hide the sheet through it.
     */
    private BottomSheetBehavior behavior;
    private BottomSheetDialog bottomSheet;
    /**
     * One entry per unit from 1 to the available stock, with id and content both equal to that
     * number, so the id doubles as the quantity to add.
     */
    private ArrayList<OptionContent> QuantityOptions;
    /**
     * Image URLs in slider order, so the viewer's start position (the slider's current page)
     * points at the same picture.
     */
    private ArrayList<Object> stringImages;
    /**
     * Index into QuantityOptions; set back to 0 whenever the list is rebuilt.
     */
    private int selectedPos = 0;
    /**
     * Product id read from the arguments in onCreateView (0 if absent) and reused by
     * pull-to-refresh and reconnect.
     */
    private int id;
    private Option selectedOption;
    OptionContentAdapter rvQuantityAdapter;
    private List<Integer> optionsContentsIds;
    /**
     * Price shown after option selection: the product's original price plus the additional price
     * of every selected content.
     */
    private Double priceproduct = 0.0;
    /**
     * Discounted price captured at load and copied onto product; option and variant price sums use
     * the product's copy, while handleVarient only overwrites this field.
     */
    private String orignalPrice;

    /*true while the app bar is collapsed and the menu is laid out horizontally*/
    private boolean isHorizetanl = false;
    /**
     * Delay in milliseconds before the cart write in onLoadingButton.
     */
    private long time = 800;
    ProductsAdapter adapter;
    OptionAdapter optionAdapter;
    List<Option> allFilteredOptions;
    Product product;
    Varient optionsVarient;
    /**
     * Created eagerly because it is the first tab's page and starts as the active child fragment.
     */
    ProductDetailsContent detailsContent = new ProductDetailsContent();
    /**
     * Created lazily the first time the second tab is selected.
     */
    ProductDetailsReviews detailsReviews;
    /**
     * Child fragment currently shown; each tab switch hides it before showing the target and then
     * updates it.
     */
    Fragment active = detailsContent;


    /**
     * Runs on every start, so the bold font is reapplied to the title, price, currency and tabs
     * each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppConst.applyFont(true, getActivity(), lblProductTitle);
        AppConst.applyFont(true, getActivity(), lblCurrentPrice);

        AppConst.applyFont(true, getActivity(), lblCurrentCurrency);
        AppConst.applyFont(true, getActivity(), homeTabLayout);
    }

    /**
     * The host toolbar is hidden only when the host is MainActivity and its mIsRunning flag is
     * set; this fragment draws its own toolbar in its layout.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).mIsRunning)
                ((MainActivity) getActivity()).hideToolbar();
        }
    }

    /**
     * Binds the views, reads the product id, starts the network load and registers for EventBus
     * events; the view is returned before the data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_details, null);
        ButterKnife.bind(this, rootView);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmer_view_container);

         // Made before the fetch so initSimilarRecyclerview can configure it once suggestions
         // arrive.
         adapter = new ProductsAdapter();
        // getArguments() must be non-null here; a missing "DATA" key yields id 0.
        id = getArguments().getInt("DATA", 0);
        getProductDetails(id);
        // EventBus throws when the same subscriber registers twice, and onCreateView can run again
        // for the same fragment instance while the registration made here lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Unregisters in onDestroy to match the registration in onCreateView, so the bus drops its
     * reference to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for every posted Appointment; an empty date is ignored, so a
     * previous choice stays on screen and on product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Appointment reservationDate) {
        Timber.d("onMessageEvent Appointment %s", reservationDate);

        if (!TextUtils.isEmpty(reservationDate.getSelectedDate())) {
            error_tv.setVisibility(View.INVISIBLE);
            reserve_date_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black2));
            reserve_date_tv.setText(reservationDate.getSelectedDate() + ", " + reservationDate.getSelecteReserveTime());
            // Storing the date on product is what makes reserveIsNull false in addToCart, so the
            // cart write can go ahead.
            product.setReservationDate(reservationDate.getSelectedDate());
            product.setReservationTime(reservationDate.getSelecteReserveTime());
        }
    }

    /**
     * Stops the spinner at once and reloads by id; the loading state comes from getProductDetails,
     * not from the pull-to-refresh indicator.
     */
    private void setupPullToRefresh() {
        SwipeRefreshLayout pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
                getProductDetails(id);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Resolves the theme's action bar height in pixels; it stays 0 if the attribute does not
        // resolve, so the header then counts as expanded until the image is fully scrolled away.
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        final int finalActionBarHeight = actionBarHeight;
        // verticalOffset is 0 when fully expanded and grows more negative while collapsing.
        // Example: a 600px image frame and a 168px bar give 600 - 400 = 200 ≥ 168 (expanded style)
        // at offset -400, and 150 < 168 (collapsed style) at -450.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The listener can still fire after the fragment is detached; without a context
                // the colors below cannot be resolved.
                if (getContext() == null)
                    return;

                // Expanded: the toolbar's title child is hidden, icons are gray over the image and
                // the menu is stacked vertically.
                if (frameImage.getHeight() + verticalOffset >= finalActionBarHeight) {
                    isHorizetanl = false;
                    toolbar.getChildAt(0).setVisibility(View.INVISIBLE);
                    imgBack.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray1), PorterDuff.Mode.SRC_IN);
                    imgShare.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray1), PorterDuff.Mode.SRC_IN);
                    setupProdutFavColor();
                    menuLinear.setOrientation(LinearLayout.VERTICAL);
                } else {
                    // Collapsed: icons take the toolbar text color, the menu turns horizontal and
                    // the title child is shown.
                    isHorizetanl = true;
                    menuLinear.setOrientation(LinearLayout.HORIZONTAL);
                    imgBack.setColorFilter(ContextCompat.getColor(getContext(), R.color.toolbarTextColor), PorterDuff.Mode.SRC_IN);
                    imgShare.setColorFilter(ContextCompat.getColor(getContext(), R.color.toolbarTextColor), PorterDuff.Mode.SRC_IN);
                    setupProdutFavColor();
                    toolbar.getChildAt(0).setVisibility(View.VISIBLE);
                    if (getActivity() != null)
                        getActivity().getWindow().getDecorView().findViewById(android.R.id.content).invalidate();
                }
            }
        });
    }


    /**
     * Hides both the no-internet panel and the details, restarts the shimmer and refetches; the
     * fetch result decides which of them reappears.
     */
    private void reconnect() {
        layoutNoInternet.setVisibility(View.GONE);
        productDetails.setVisibility(View.GONE);
        shimmerFrameLayout.startShimmer();
        getProductDetails(id);

    }


    /**
     * Filled red heart only when isFavorite is 1; any other value, or no product yet, gives the
     * white outline. Called from the scroll listener, setupData and both favorite callbacks.
     */
    private void setupProdutFavColor() {
        if (product != null) {
            if (product.getIsFavorite() == 1) {
                imgFav.setImageResource(R.drawable.ic_like_filled);
                imgFav.setColorFilter(ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
            } else {
                imgFav.setImageResource(R.drawable.ic_like);
                imgFav.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            }
        } else {
            imgFav.setImageResource(R.drawable.ic_like);
            imgFav.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);

        }

    }


    private void onFav() {
        // Guests are sent to the sign screen (FRAGMENT_TYPE 1) instead of toggling the favorite.
        // Before the product has loaded there is nothing to toggle.
        if (preferencesHelper.isUserLogin()) {
            if (product == null)
                return;
            if (product.getIsFavorite() == 1)
                removeFromFavorites();
            else
                addToFavorites();
        } else {
            Intent intent = new Intent(getActivity(), SignActivity.class);
            intent.putExtra("FRAGMENT_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Fills every view from a freshly parsed product; runs again on each refresh, replacing the
     * slider, adapters, price and quantity choices.
     */
    private void setupData(Product product) {

        lblPraviousCurrency.setText(CurrencyController.Companion.getCurrency());
        lblPraviousCurrency.setText(CurrencyController.Companion.getCurrency());

        // have_tax 1 shows the tax line, and is_tax_paid_by_merchant 0 means the text says the
        // user pays it; any other have_tax hides the line.
        if (preferencesHelper.getAppSettingContent().getHave_tax() == 1) {
            lblProductTax.setVisibility(View.VISIBLE);
            if (preferencesHelper.getAppSettingContent().getIs_tax_paid_by_merchant() == 0)
                lblProductTax.setText(getString(R.string.tax_on_user));
            else
                lblProductTax.setText(getString(R.string.tax_on_merchant));
        } else
            lblProductTax.setVisibility(View.GONE);

        setupViewPager(product);
        // A null or zero stock hides the add-to-cart button and quantity picker and shows the
        // out-of-stock label.
        if (product.getQuantity() != null && product.getQuantity() > 0)
            showQuantity(true);
        else
            showQuantity(false);


        Timber.d("weight %s", product.getWeight());
        // The weight row is made visible only for a positive weight; it is not hidden again here.
        if (product.getWeight() != null && product.getWeight() > 0) {
            layoutWeight.setVisibility(View.VISIBLE);
            lblWeightValue.setText(Utility.formatDecimal(String.valueOf(product.getWeight())));
        }

        // The reservation row is only ever made visible here; can_reserve 1 also makes addToCart
        // demand a date.
        if (product.getCan_reserve() == 1)
            reserv_layout.setVisibility(View.VISIBLE);


        buttonPanel.setVisibility(View.VISIBLE);
        // The discounted price becomes the base for option price sums and variant prices, so it
        // must be captured before any option is chosen.
        orignalPrice = product.getPriceAfterDiscount();
        product.setOrignalPrice(orignalPrice);
        lblProductCat.setText(product.getCategroiesName());
        lblProductTitle.setText(product.getName());
        lblCurrentPrice.setText(Utility.formatDecimal(String.valueOf(product.getPriceAfterDiscount())));
        lblCurrentCurrency.setText(CurrencyController.Companion.getCurrency());
        // The previous price is shown unformatted; it is struck through together with its currency
        // only when isOffer is 1.
        lblPraviousPrice.setText("" + product.getPrice());
        if (product.getIsOffer() != null && product.getIsOffer() == 1) {
            layoutOfferPrice.setVisibility(View.VISIBLE);
            lblOffer.setVisibility(View.VISIBLE);
            lblPraviousPrice.setPaintFlags(lblPraviousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            lblPraviousCurrency.setPaintFlags(lblPraviousCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        if (product.getGrandRate() != null)
            ratingValue.setText("(" + product.getGrandRate() + ")");

        // The count is shown only when both the counts object and its total are present.
        if (product.getRatesCount() != null && product.getRatesCount().getTotal() != null)
            ratingCounts.setText(product.getRatesCount().getTotal() + "");

        // The remaining views need the loaded product: tabs pass it to child fragments, and the
        // options must exist before the quantity choices are built.
        initSimilarRecyclerview(product);
        initTab(product);
        setupProdutFavColor();
        initOptionRecyclerview(product);
        // A null quantity gives no quantity choices, as showQuantity(false) above hides buying.
        initQuanitityOptions(product.getQuantity() != null ? (int) (product.getQuantity() + 0l) : 0);

    }

    /**
     * Opens the appointment sheet with the product under "DATA"; this fragment receives a chosen
     * date only as an Appointment event in onMessageEvent.
     */
    private void handleAppointment() {
        BottomSheet_Appointments_Fragment bottomSheet_fragment = new BottomSheet_Appointments_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", product);
        bottomSheet_fragment.setArguments(bundle);
        bottomSheet_fragment.show(getFragmentManager(), "");

    }

    /**
     * The out-of-stock label is always the opposite of the add-to-cart button and quantity picker.
     */
    final void showQuantity(boolean show) {
        zeroQytTv.setVisibility(!show ? View.VISIBLE : View.GONE);
        btnAddToCart.setVisibility(show ? View.VISIBLE : View.GONE);
        count.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the details page only once (isAdded guard) but replaces its arguments with the latest
     * product each call, then wires tab switching.
     */
    private void initTab(Product product) {
        layoutContent.setNestedScrollingEnabled(false);

        Bundle detailsArg = new Bundle();
        detailsArg.putSerializable("DATA", product);
        detailsContent.setArguments(detailsArg);

        if (!detailsContent.isAdded())
            getChildFragmentManager().beginTransaction().add(R.id.layout_content, detailsContent, "content").commit();

        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 0 shows the details page; tab 1 adds the reviews page on first use and only
                // shows it afterwards, so its arguments hold the product from that first
                // selection.
                if (tab.getPosition() == 0) {
                    getChildFragmentManager().beginTransaction().hide(active).show(detailsContent).commit();
                    active = detailsContent;
                } else if (tab.getPosition() == 1) {
                    if (detailsReviews == null) {
                        detailsReviews = new ProductDetailsReviews();
                        Bundle reviewsArg = new Bundle();
                        reviewsArg.putSerializable("DATA", product);
                        detailsReviews.setArguments(reviewsArg);

                        getChildFragmentManager().beginTransaction().hide(active).add(R.id.layout_content, detailsReviews, "reviews").commit();
                    } else
                        getChildFragmentManager().beginTransaction().hide(active).show(detailsReviews).commit();
                    active = detailsReviews;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the option list; each selection recomputes the price from the original price and then
     * asks the server for the contents still valid.
     */
    private void initOptionRecyclerview(Product product) {

        rvOptions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        optionsContentsIds = new ArrayList<>();
        optionAdapter = new OptionAdapter(getActivity(), R.layout.row_option, product.getOptions());
        optionAdapter.setListener(new OptionAdapter.OnItemSelectedListener() {
            @Override
            public void onOptionSelected(Option option) {
                // The sum restarts from the original price and adds every selected content, not
                // just the latest. Example: original "100" with contents of 10 and 5.5 gives
                // 115.5, shown formatted; 10 and 5 give 115.0, shown as "115" because it has no
                // fraction.
                priceproduct = Double.parseDouble(product.getOrignalPrice());
                selectedOption = option;
                for (OptionContent content : optionAdapter.getSelectedOptionContentItem()) {
                    priceproduct += content.getAdditionalPrice();
                }
                if (priceproduct % 1 == 0)
                    lblCurrentPrice.setText("" + priceproduct.intValue());
                else
                    lblCurrentPrice.setText("" + Utility.formatDecimal(String.valueOf(priceproduct)));

                getOptionsContents();
            }

            @Override
            public void onItemSelected(int position) {

            }
        });
        rvOptions.setAdapter(optionAdapter);

    }


    /**
     * Shows the horizontal suggestion list only when suggestions are non-empty, and keeps them in
     * MainActivity.suggestedProducts.
     */
    private void initSimilarRecyclerview(Product product) {

        if (product.getSuggestions() != null && product.getSuggestions().size() > 0) {
            Timber.d("size %s", product.getSuggestions().size());
            suggestionLayout.setVisibility(View.VISIBLE);
            MainActivity.suggestedProducts = (ArrayList<Product>) product.getSuggestions();

            adapter.seProductsAdapter(this, R.layout.row_product_home);
            adapter.setData(product.getSuggestions());
            adapter.setUserLogin(preferencesHelper.isUserLogin());
            rvSimilarProducts.setAdapter(adapter);
            rvSimilarProducts.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        } else
            suggestionLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the choices 1..count and resets the pick to the first. Example: count 3 gives 1, 2, 3
     * with the label "1"; count 0 or less gives an empty list and leaves the label as it was.
     */
    private void initQuanitityOptions(int count) {

        QuantityOptions = new ArrayList<>();

        for (int i = 1; i <= count; i++)
            QuantityOptions.add(new OptionContent(i, i + ""));
        selectedPos = 0;

        if (QuantityOptions.size() > 0)
            lblCount.setText("" + QuantityOptions.get(0).getContent());
    }

    /**
     * A variant with stock above 0 enables buying, records its id on product and limits the
     * quantity choices to the variant's stock; no variant or zero stock hides buying.
     */
    final void handleVarient() {
        if (optionsVarient != null && optionsVarient.getQuantity() > 0) {
            showQuantity(true);
            optionsContentsIds = new ArrayList<>();
            product.setVarientId(optionsVarient.getId());
            initQuanitityOptions(optionsVarient.getQuantity());
            orignalPrice = "0.0";

        } else showQuantity(false);
    }

    /**
     * Rebuilds the slider from product images; an empty image list gets the main image inserted,
     * and a null list hides the slider.
     */
    private void setupViewPager(Product product) {

        // Clears old slides so a refresh does not append duplicates.
        mDemoSlider.removeAllSliders();


        if (product.getImages() != null && product.getImages().size() == 0) {
            product.getImages().add(0, new Image(product.getImg()));
        }

        if (product.getImages() != null && product.getImages().size() > 0) {

            stringImages = new ArrayList<>();

            mDemoSlider.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);

            for (Image img : product.getImages()) {
                stringImages.add(img.getImg());

                DefaultSliderView sliderView = new DefaultSliderView(getContext());
                sliderView
                        .image(img.getImg())
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this::onSliderClick);

                //add extra information
                sliderView.bundle(new Bundle());
                // Each slide carries its own URL under "extra" in its bundle.
                sliderView.getBundle().putString("extra", img.getImg());

                mDemoSlider.addSlider(sliderView);

            }
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setCustomIndicator(indicator);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            mDemoSlider.startAutoCycle();
            mDemoSlider.setDuration(5000);


            // With a single image the indicator is hidden, auto-cycling stops and an empty
            // transformer leaves the page unanimated.
            if (product.getImages().size() == 1)
            {
                indicator.setVisibility(View.GONE);
                mDemoSlider.stopAutoCycle();
                mDemoSlider.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View view, float position) {

                    }
                });
            }


        } else {
            mDemoSlider.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a full-screen viewer over stringImages on a white background, starting at the slider's
     * current page; the overlay's close button dismisses it.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        ImageOverlayView overlayView = new ImageOverlayView(getActivity());

        ImageViewer imageViewer = new ImageViewer.Builder(getContext(), stringImages)
                .setBackgroundColorRes(R.color.white)
                .setStartPosition(mDemoSlider.getCurrentPosition())
                .hideStatusBar(true)
                .setOverlayView(overlayView)
                .show();

        overlayView.setOnCloseButtonListener(new ImageOverlayView.OnCloseButtonListener() {
            @Override
            public void onClick() {
                imageViewer.onDismiss();
            }
        });


    }

    /**
     * Creates a new quantity sheet on each open, starting the adapter at the current selectedPos.
     */
    private void showQuantitiyButtomSheet() {

        bottomSheet = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_quantity, null);
        bottomSheet.setContentView(view);
        behavior = BottomSheetBehavior.from((View) view.getParent());

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        RecyclerView rvAvailableQuantity = view.findViewById(R.id.rv_avaliableQuantity);
        rvAvailableQuantity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A pick stores the position, shows the item's id (its quantity) in the count label and
        // hides the sheet.
        rvAvailableQuantity.setAdapter(rvQuantityAdapter = new OptionContentAdapter(selectedPos, getActivity(), R.layout.row_option_content, QuantityOptions, selectedPos -> {
            this.selectedPos = selectedPos;
            lblCount.setText("" + rvQuantityAdapter.getSelectedItem().getId());
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }));

        // Dismissing turns the arrow back to 180 degrees; opening turned it to 0.
        bottomSheet.setOnDismissListener(dialog -> imgArrow.animate().rotation(180));
        bottomSheet.show();


    }

    /**
     * Shows the progress bar and, after time milliseconds, writes qty of product to the local cart
     * database and posts the product on EventBus. The 500 ms ticks do nothing. Returns at once
     * when the fragment has no context.
     */
    private void onLoadingButton(float qty, Long time) {
        if (getContext() != null)
            materialProgressBar.setVisibility(View.VISIBLE);
        else
            return;

        CountDownTimer countDownTimer = new CountDownTimer(time, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                operation = new DbOperation(getContext());
                operation.AddProductToCart(product, qty);
                EventBus.getDefault().post(product);
                materialProgressBar.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Shares the product name and its share link as plain text through a chooser; nothing happens
     * before the product loads.
     */
    private void share() {
        if (product != null) {
            String shareBody = product.getName()
                    + " \n " + product.getShareLink() + "\n\n";

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share"));

        }


    }

    /**
     * Runs its checks in order: options, then stock including units already in the cart, then the
     * reservation date, and only then the delayed cart write.
     */
    private void addToCart() {


        // Options count as complete when have_options is 1 and one content is selected per option;
        // a have_options value other than 0 or 1 also reaches the error branch.
        boolean isOptionSelected = (product.getHaveOptions() == 1 && optionAdapter != null && product.getOptions().size() == optionAdapter.getSelectedOptionContentItem().size());
        boolean isOptionNotExist = (product.getHaveOptions() == 0);

        boolean reserveIsNull = product.getCan_reserve() == 1 && TextUtils.isEmpty(product.getReservationDate());


        if (!isOptionSelected && !isOptionNotExist) {
            optionAdapter.showError(true);
        } else {

            if (isOptionSelected) {
                List<Option> options = optionAdapter.getSelectedItem();
                product.setSelectedOptions(options);

                optionAdapter.showError(false);
            }
            // The stock limit defaults to the product's quantity and is replaced by the variant's
            // quantity below when a variant was matched.
            product.setAmountLeft(product.getQuantity());


            if (optionsVarient != null) {
                time = 800;
                // Variant price is the original price plus the variant's additional price; both
                // strings are parsed with Double.parseDouble, which throws on non-numeric text.
                double price = Double.parseDouble(product.getOrignalPrice()) + Double.parseDouble(optionsVarient.getAdditional_price());
                product.setPriceAfterDiscount(String.valueOf(price));
                product.setVariant(optionsVarient);
                product.setAmountLeft((double) optionsVarient.getQuantity());
            }

            // The quantity id is the amount to add; initQuanitityOptions resets selectedPos with the list.
            float quantity = QuantityOptions.get(selectedPos).getId();
            // What the cart already holds of this product (or variant) counts against its stock.
            double inCart = 0;
            for (Product cartProduct : new DbOperation(getContext()).getCartProducts())
                if (cartProduct.getId() == product.getId() && cartProduct.getVarientId() == product.getVarientId())
                    inCart += cartProduct.getCount();

            // Example: stock 5 with 3 already in the cart and a pick of 3 gives 6 > 5, so an alert
            // quoting 5 appears and nothing is added.
            if (quantity + inCart > product.getAmountLeft())
                Utility.showAlertDialog(getActivity(), getString(R.string.overexceed_qyt, String.valueOf(product.getAmountLeft())));
            else if (reserveIsNull) {
                error_tv.setVisibility(View.VISIBLE);
            } else
                onLoadingButton(quantity, time);

        }
    }

    /**
     * Single ButterKnife click handler for the header icons, cart button, quantity picker,
     * reconnect button and reservation row.
     */
    @OnClick({R.id.img_fav, R.id.img_back, R.id.img_share, R.id.btn_addToCart, R.id.count, R.id.btn_reconnect, R.id.reserv_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fav:
                onFav();
                break;
            case R.id.reserv_layout:
                handleAppointment();
                break;
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.img_share:
                share();
                break;
            case R.id.btn_addToCart:
                addToCart();
                break;
            case R.id.count:
                // The arrow turns to 0 degrees while the sheet is open; the sheet's dismiss
                // listener turns it back.
                imgArrow.animate().rotation(0);
                showQuantitiyButtomSheet();
                break;
            case R.id.btn_reconnect:
                reconnect();
                break;

        }
    }

    /**
     * Checks connectivity asynchronously, then fetches the product; every path ends by stopping
     * the shimmer.
     */
    private void getProductDetails(final int productId) {
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {

            if (isConnected) {
                WebServiceFunctions.getProductDetails(getActivity(), productId, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("getProductDetails %s", value);

                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            Boolean status = jsonObjectMain.getBoolean("status");

                            // On status true, "items" is parsed by Gson into the shared product
                            // and rendered; on false the server message is shown, but the details
                            // layout is still made visible.
                            if (status) {

                                JSONObject itemsObj = jsonObjectMain.getJSONObject("items");
                                Gson gson = new Gson();
                                product = gson.fromJson(itemsObj.toString(), Product.class);

                                setupData(product);


                            } else {
                                String message = jsonObjectMain.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }
                            productDetails.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            Timber.e(e, "error");
                            productDetails.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                        stopShimmer();
                    }

                    @Override
                    public void onFail(String error) {
                        productDetails.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        dismissDialog();
                        stopShimmer();
                    }
                });
            } else {
                productDetails.setVisibility(View.GONE);
                layoutNoInternet.setVisibility(View.VISIBLE);
                dismissDialog();
                stopShimmer();
            }
        });
    }

    /**
     * Marks the product favorite only after the server confirms, refreshes the heart and posts a
     * FavProduct tagged with this class's simple name.
     */
    private void addToFavorites() {
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {

                WebServiceFunctions.addToFavorites(getActivity(), product.getId(), new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("addFav_onSuccess %s", value);
                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            Boolean status = jsonObjectMain.getBoolean("status");

                            if (status) {

                                product.setIsFavorite(1);
                                setupProdutFavColor();
                                EventBus.getDefault().post(new FavProduct(product, ProductDetailsFragment.class.getSimpleName()));

                            } else {
                                String message = jsonObjectMain.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }

                        } catch (Exception e) {
                            Timber.e(e, "error");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFail(String error) {
                        Utility.showAlertDialog(getActivity(), error);
                        Timber.d("////2**onError %s", error);
                    }
                });

            } else {
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
            }

        });
    }


    /**
     * Mirror of addToFavorites: clears the flag only on a confirmed status, refreshes the heart
     * and posts the same FavProduct event.
     */
    private void removeFromFavorites() {
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {

                WebServiceFunctions.removeFromFavorites(getActivity(), product.getId(), new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("removeFav_onSuccess %s", value);
                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            Boolean status = jsonObjectMain.getBoolean("status");

                            if (status) {

                                product.setIsFavorite(0);
                                setupProdutFavColor();
                                EventBus.getDefault().post(new FavProduct(product, ProductDetailsFragment.class.getSimpleName()));

                            } else {
                                String message = jsonObjectMain.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }

                        } catch (Exception e) {
                            Timber.e(e, "error");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String error) {

                        progressDialog.dismiss();
                        Utility.showAlertDialog(getActivity(), error);
                    }
                });

            } else {
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
            }
        });
    }

    /**
     * Sends the product id and the selected contents, shows a progress dialog and dismisses it on
     * every path.
     */
    private void getOptionsContents() {

        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {

                showDialog();

                WebServiceFunctions.getOptionsContents(getActivity(), product.getId(), optionAdapter.getSelectedOptionContentItem(), new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("getOptionsContents %s", value);

                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            Boolean status = jsonObjectMain.getBoolean("status");

                            if (status) {

                                // A non-empty "options" array replaces the adapter's options; with
                                // no options and no variant, buying is hidden.
                                JSONObject itemsObj = jsonObjectMain.getJSONObject("items");
                                JSONArray options = itemsObj.getJSONArray("options");
                                Gson gson = new Gson();
                                allFilteredOptions = gson.fromJson(options.toString(), new TypeToken<List<Option>>() {
                                }.getType());

                                // "variant" is read with getString, so a missing key throws and
                                // lands in the catch, which shows the no-internet panel.
                                optionsVarient = gson.fromJson(itemsObj.getString("variant"), new TypeToken<Varient>() {
                                }.getType());


                                if (allFilteredOptions != null && allFilteredOptions.size() > 0) {
                                    optionAdapter.setData(allFilteredOptions);
                                } else if (optionsVarient == null)
                                    showQuantity(false);

                                // A matched variant then sets the stock limit, the variant id and
                                // the quantity choices through handleVarient.
                                if (optionsVarient != null)
                                    handleVarient();

                            } else {
                                String message = jsonObjectMain.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }

                        } catch (Exception e) {
                            Timber.e(e, "error");
                            layoutNoInternet.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFail(String error) {
                        progressDialog.dismiss();
                    }
                });

            } else {
                progressDialog.dismiss();
            }

        });


    }
}
