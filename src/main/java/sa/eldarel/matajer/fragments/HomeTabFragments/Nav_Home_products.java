/*
 * Shows a paged list of products in one of three modes, chosen from the fragment arguments: a home
 * tab or category listing, a product search, or a favourites search. Each load first runs a
 * connectivity check, then a web call whose JSON reply is parsed with Gson. The first page
 * replaces the shared products list; later pages are requested as the scroll view nears its bottom
 * and are appended through fillData. The scroll listener, pull to refresh, the reconnect button
 * and the sort event all share the page counters, isFirstPage and isLoading, and each resets or
 * bumps them before calling the loader. Favourite changes and sort choices arrive over EventBus
 * while the fragment is registered.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sa.eldarel.matajer.CustomViews.BottomSheet_Sorting_Fragment;
import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class Nav_Home_products extends MyCallBackBasicFragment {
    /**
     * One adapter instance lives for the whole fragment; switching layouts rebinds it with a
     * different row layout rather than creating a new one.
     */
    ProductsAdapter adapter;
    /**
     * Holds the layout the next tap will switch to: true means the list is showing and a tap shows
     * the grid, false means the grid is showing. It starts true, but setupProducts shows the grid
     * first, which leaves it false.
     */
    private boolean isGrid = true;
    /**
     * Holds every page loaded so far and is the list handed to the adapter; the first page of a
     * load clears it and later pages append to it.
     */
    ArrayList<Product> products = new ArrayList<>();
    ImageView img_show_type;
    TextView lblNoResult;
    LinearLayout layoutNoResult;

    TextView emptyTextview;
    CustomEditText editSearch;
    RelativeLayout searchLayout;
    LinearLayout filterLayout, pageContent;
    /**
     * Zero means no category; a category id from the arguments is also copied into tabType as
     * text.
     */
    int categoryId = 0;
    String selectedTab = "";
    /**
     * Sent to the home products call and to the sort sheet; it holds either a tab name or a
     * numeric category id, and stays null when the arguments carry neither.
     */
    private String tabType;
    ConstraintLayout layoutNoInternet;
    /**
     * Current sort key, taken from the last OptionContent event; it stays empty until one arrives
     * and is passed unchanged to every load.
     */
    String sortingBy = "";
    /**
     * page and lastPage drive the tab listing, while pageSearch and lastPageSearch drive both
     * search modes; the scroll listener only moves past a page while it is below the last page the
     * server reported.
     */
    int page = 1, lastPage = 1, pageSearch = 1;
    // Pagination
    private boolean isFirstPage = true;
    /**
     * Stays 0 until a search reply arrives, so the scroll listener asks for no second search page
     * before the first reply is in.
     */
    private int lastPageSearch;
    /**
     * Set at the start of each load and cleared when a page is shown or a later page fails, so the
     * scroll listener does not fire a second request while one is in flight.
     */
    boolean isLoading = false;
    // Search
    String keyword;
    /**
     * Read from the SEARCH and SEARCH_FAV arguments; when either is set, every reload path calls
     * getSearchResults instead of getProducts.
     */
    private boolean isFromSearch;
    private boolean isFromSearchFavs;
    /**
     * Replaced on each layout switch; the scroll listener reads item counts from whichever manager
     * is current.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Bound by ButterKnife in onCreateView; the other views are found by id in inflatViews and the
     * setup methods.
     */
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    RecyclerView rv_products;
    LinearLayout layout_reArrange, btn_filter, btn_sort;
    ImageView btnBack;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nav_home_products, container, false);
        // Binding must happen before setupProducts, which attaches the scroll listener to
        // nestedScrollView.
        ButterKnife.bind(this, rootView);
        // The adapter and the views found by inflatViews must exist before setupProducts, because
        // showGrid sets the icon and attaches the adapter.
        adapter = new ProductsAdapter();
        inflatViews();
        // Finds pageContent and layoutNoInternet, which every load callback toggles, so it has to
        // run before any load starts.
        setupInternetConnection();
        setupProducts();
        // Arguments are read without a null check, so a bundle must always be supplied. A search
        // launch shows the back button and the search bar; a favourites search starts its search
        // without making them visible here.
        isFromSearch = getArguments().getBoolean("SEARCH", false);
        isFromSearchFavs = getArguments().getBoolean("SEARCH_FAV", false);
        if (isFromSearch) {
            btnBack.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            initSearch();
        } else if (isFromSearchFavs) {
            initSearch();
        } else {
            btnBack.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);

            // A string tab position wins over a category. getInt returns 0 for a missing key, so a
            // category id of 0 counts as absent and tabType stays null.
            if (getArguments().getString("SELECTED_TAB_POSITION") != null) {
                // Tab type
                tabType = getArguments().getString("SELECTED_TAB_POSITION");
                Timber.d("tabType %s", tabType);
            } else
            if (getArguments().getInt("SELECTED_TAB_POSITION_CAT") != 0) {
                // Category Id
                categoryId = getArguments().getInt("SELECTED_TAB_POSITION_CAT");
                tabType = String.valueOf(categoryId);
            }
            // Tab and category listings load page 1 right away; the search modes have already
            // started their load in initSearch.
            getProducts(page, sortingBy);
        }
        handlerActions();
        setupPullToRefresh();
        // Guarded because EventBus throws when the same subscriber is registered twice, which can
        // happen when the view is recreated for a fragment that still exists.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration spans from the first onCreateView to onDestroy, so the event handlers
        // can run while no view is attached.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void handlerActions() {
        // Each tap flips between grid and list; isGrid decides which way.
        layout_reArrange.setOnClickListener(v -> reArrangeLayout());
        btn_filter.setOnClickListener(v -> {
            // The host opens the filter screen through the callback with request code 33, carrying
            // the category id when there is one, the search keyword in DATA, and need_marks set.
            if (getCallBackListener() != null) {
                // TextUtils.isDigitsOnly returns true for an empty string, which is why the
                // emptiness check comes before it below.
                Intent intent = new Intent();
                // Only a numeric tab type is a category id; a string tab type sends no ID.
                if (tabType != null && !tabType.isEmpty() && TextUtils.isDigitsOnly(tabType))
                    intent.putExtra("ID", Integer.valueOf(tabType));
                intent.putExtra("DATA", keyword);
                intent.putExtra("need_marks", true);
                Timber.d("selectedId %s", tabType);
                getCallBackListener().onCallBack(33, intent);
            }
        });
        btn_sort.setOnClickListener(v -> {
            // The sort sheet gets the tab type and the current sort key; a selected option is
            // handled when an OptionContent event reaches onMessageEvent.
            BottomSheet_Sorting_Fragment fragment = new BottomSheet_Sorting_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabType", tabType);
            bundle.putString("sortingBy", sortingBy);
            fragment.setArguments(bundle);
            fragment.show(getFragmentManager(), "sorting");
        });
        btnBack.setOnClickListener(v -> getActivity().onBackPressed());
    }
    /**
     * Looks up views that later methods use without null checks, including shimmerFrameLayout,
     * which onStart and onStop drive.
     */
    private void inflatViews() {
        searchLayout = rootView.findViewById(R.id.search_layout);
        emptyTextview = rootView.findViewById(R.id.empty_textview);
        filterLayout = rootView.findViewById(R.id.filter_layout);
        layout_reArrange = rootView.findViewById(R.id.layout_reArrange);
        img_show_type = rootView.findViewById(R.id.img_show_type);
        btnBack = rootView.findViewById(R.id.btn_back);
        lblNoResult = rootView.findViewById(R.id.lbl_no_result);
        layoutNoResult = rootView.findViewById(R.id.layout_no_result);
        shimmerFrameLayout = rootView.findViewById(R.id.shimmer_view_container);
        rv_products = rootView.findViewById(R.id.rv_products);
        btn_filter = rootView.findViewById(R.id.btn_filter);
        btn_sort = rootView.findViewById(R.id.btn_sort);
    }
    /**
     * The keyword defaults to an empty string when DATA is absent and is searched as given;
     * doSearch later compares typed text against it.
     */
    private void initSearch() {
        keyword = getArguments().getString("DATA", "");
        setupSearch();
        getSearchResults(keyword, sortingBy, pageSearch);
    }
    /**
     * A pull resets both page counters and starts a fresh list; isFirstPage makes the next reply
     * clear and refill the list, or show the empty state.
     */
    private void setupPullToRefresh() {
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(() -> {
            page = 1;
            pageSearch = 1;
            isFirstPage = true;
            products = new ArrayList<>();
            if (isFromSearch || isFromSearchFavs)
                getSearchResults(keyword, sortingBy, pageSearch);
            else
                getProducts(page, sortingBy);
        });
    }
    /**
     * Called from onStart. It empties and unfocuses the box only when the current keyword is
     * empty, so a launched search keeps its text. keyword must be non-null whenever editSearch
     * exists, which initSearch ensures by defaulting it to an empty string.
     */
    public void clearEditTextFocus() {
        if (editSearch != null && keyword.isEmpty()) {
            editSearch.setText("");
            editSearch.clearFocus();
        }
    }
    /**
     * A search runs either from the keyboard's search action or from a tap on a drawable inside
     * the box.
     */
    private void setupSearch() {
        editSearch = rootView.findViewById(R.id.edit_search);
        editSearch.setText(keyword);
        editSearch.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                Timber.d("editSearch1");
                // Index 2 of getCompoundDrawables is the right-hand drawable. The hit test
                // measures from the view's own left edge: with a width of 600 and a 48 pixel icon,
                // a touch at x 560 passes because 560 >= 552.
                if (editSearch.getCompoundDrawables()[2] != null) {
                    Timber.d("editSearch2");
                    if (motionEvent
                            .getX() >= (editSearch
                            .getRight() - editSearch.getLeft() - editSearch.getCompoundDrawables()[2].getBounds().width())) {
                        doSearch();
                    }
                } else if (editSearch.getCompoundDrawables()[0] != null) {
                    Timber.d("editSearch2");
                    // Checked only when there is no right-hand drawable. Index 0 is the left one,
                    // and a touch counts when x is within the left padding plus the icon width,
                    // for example x <= 16 + 48 = 64.
                    if (motionEvent.getX() <= (editSearch.getPaddingLeft() + editSearch.getCompoundDrawables()[0].getBounds().width())) {
                        doSearch();
                    }
                }
            }
            // Returning false lets the EditText handle the touch normally, so the cursor and
            // keyboard still respond.
            return false;
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the editor action to default handling after the search
                // starts.
                return false;
            }
        });
    }
    /**
     * Ignores empty text and text equal to the current keyword, so repeating the same search does
     * nothing. A new keyword restarts paging at page 1 with isFirstPage set, so the reply replaces
     * the list.
     */
    private void doSearch() {
        if (!editSearch.getText().toString().isEmpty()) {
            if (!keyword.equals(editSearch.getText().toString())) {
                keyword = editSearch.getText().toString();
                pageSearch = 1;
                isFirstPage = true;
                getSearchResults(editSearch.getText().toString(), sortingBy, pageSearch);
                Utility.closeKeyboard(getActivity(), editSearch.getWindowToken());
                Timber.d("editSearch onclick");
            }
        }
    }

    /**
     * isGrid, read before the switch, decides which layout is shown, and each show method flips
     * it.
     */
    void reArrangeLayout() {
        if (isGrid)
            showGrid();
        else
            showList();
    }
    /**
     * Uses the vertical row layout in a single column and sets isGrid to true, so the next tap
     * returns to the grid. The login state is passed on every switch before the adapter is
     * reattached.
     */
    private void showList() {
        isGrid = true;
        img_show_type.setImageResource(R.drawable.ic_grid_show);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_products.setLayoutManager(layoutManager);
        adapter.seProductsAdapter(this, R.layout.row_product_vertical);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        rv_products.setAdapter(adapter);
    }
    /**
     * Two columns with the horizontal row layout. GridLayoutManager extends LinearLayoutManager,
     * so the scroll listener works with either layout.
     */
    private void showGrid() {
        isGrid = false;
        img_show_type.setImageResource(R.drawable.ic_list_show);
        layoutManager = new GridLayoutManager(getContext(), 2);
        rv_products.setLayoutManager(layoutManager);
        adapter.seProductsAdapter(this, R.layout.row_product_horizontal);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        rv_products.setAdapter(adapter);
    }
    /**
     * Starts in grid view and installs the scroll-driven pagination used by all three modes.
     */
    private void setupProducts() {
        layoutNoResult.setVisibility(View.GONE);
        rv_products.setVisibility(View.VISIBLE);
        showGrid();

        // Pagination
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Item positions come from the layout manager rather than the scroll view, because
                // the RecyclerView sits inside a NestedScrollView.
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                View view = v.getChildAt(v.getChildCount() - 1);
                // The last child's bottom minus the visible bottom edge gives how many pixels of
                // content remain below the screen.
                int distanceToBottom = view.getBottom() - (v.getHeight() + v.getScrollY());
                // Load the next page when near the bottom and the last item is visible
                if (distanceToBottom < 1000 && !isLoading) {
                    if (itemCount > 0) {
                        // With 20 items the last index is 19, so a load fires only when
                        // findLastVisibleItemPosition returns 19.
                        itemCount--;
                        if (itemCount == lastVisibleItem) {
                            // Marking a later page makes the reply append through fillData instead
                            // of replacing the list.
                            isFirstPage = false;
                            if (isFromSearch || isFromSearchFavs) {
                                // The counter is bumped before the request; if the later page
                                // fails, onFail undoes the bump.
                                if (pageSearch < lastPageSearch) {
                                    pageSearch++;
                                    getSearchResults(keyword, sortingBy, pageSearch);
                                }
                            } else if (page < lastPage) {
                                page++;
                                getProducts(page, sortingBy);
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * The reconnect button hides both the offline panel and the page, then repeats the load for
     * the current mode and page counter.
     */
    private void setupInternetConnection() {
        pageContent = rootView.findViewById(R.id.page_content);
        layoutNoInternet = rootView.findViewById(R.id.layout_no_internet);
        Button btnReConnect = rootView.findViewById(R.id.btn_reconnect);
        btnReConnect.setOnClickListener(v -> {
            layoutNoInternet.setVisibility(View.GONE);
            // The page content stays hidden here until a reply with status true shows it again.
            pageContent.setVisibility(View.GONE);
            if (isFromSearch || isFromSearchFavs)
                getSearchResults(keyword, sortingBy, pageSearch);
            else
                getProducts(page, sortingBy);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before the shimmer starts, so an empty search box comes back without focus when the
        // fragment restarts.
        clearEditTextFocus();
        shimmerFrameLayout.startShimmer();
    }
    @Override
    public void onStop() {
        super.onStop();
        shimmerFrameLayout.stopShimmer();
    }

    /**
     * A sort choice restarts paging at page 1 for the current mode, so the reply replaces the list
     * in the new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionContent optionContent) {
        if (optionContent != null) {
            sortingBy = optionContent.getContent();
            page = 1;
            pageSearch = 1;
            isFirstPage = true;
            Timber.d("onMessageEvent %s", sortingBy);
            if (isFromSearch || isFromSearchFavs)
                getSearchResults(keyword, sortingBy, pageSearch);
            else
                getProducts(page, sortingBy);
        }
    }
    /**
     * The page parameter shadows the page field: the request uses the parameter, while onFail
     * rolls back the field.
     */
    private void getProducts(int page, String sortingBy) {
        // isLoading is set before the connectivity check, so the scroll listener stays quiet even
        // while that check is pending.
        isLoading = true;
        startRefreshing();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    WebServiceFunctions.getHomeProducts(getActivity(), tabType, sortingBy, page, new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String result) {
                            Timber.d("getProducts_onSuccess %s", result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A false status shows the server message in a dialog and leaves
                                // the current list as it is.
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    pageContent.setVisibility(View.VISIBLE);
                                    // Pagination
                                    JSONObject paginationObject = jsonObject.getJSONObject("pagination_data");
                                    // lastPage bounds the scroll listener and, in fillData,
                                    // decides when the end label shows.
                                    lastPage = paginationObject.getInt("lastPage");
                                    Gson gson = new Gson();
                                    String productJson = jsonObject.getJSONArray("items").toString();
                                    // Gson needs the TypeToken to keep the List<Product> element
                                    // type at runtime.
                                    ArrayList<Product> pageProducts = gson.fromJson(productJson, new TypeToken<List<Product>>() {
                                    }.getType());
                                    // Fill Data
                                    if (!isFirstPage)
                                        fillData(pageProducts);
                                    else {
                                        // An empty first page hides the list, the end label and
                                        // the filter bar, and shows the no-result panel.
                                        if (pageProducts.size() == 0) {
                                            layoutNoResult.setVisibility(View.VISIBLE);
                                            lblNoResult.setText(getString(R.string.empty_textview));
                                            rv_products.setVisibility(View.GONE);
                                            end_of_products_tv.setVisibility(View.GONE);
                                            filterLayout.setVisibility(View.GONE);
                                        } else {
                                            // Clearing before filling lets a refresh or a re-sort
                                            // replace the old items.
                                            products.clear();
                                            fillData(pageProducts);
                                            rv_products.setVisibility(View.VISIBLE);
                                            filterLayout.setVisibility(View.VISIBLE);
                                            layoutNoResult.setVisibility(View.GONE);
                                        }
                                    }
                                    isLoading = false;
                                } else {
                                    String message = jsonObject.getString("message");
                                    Utility.showAlertDialog(getActivity(), message + "");
                                }
                            } catch (Exception ex) {
                                // Any parse error, including a missing key, hides the page and
                                // shows the empty panel.
                                ex.printStackTrace();
                                Timber.e(ex, "error");
                                pageContent.setVisibility(View.GONE);
                                layoutNoResult.setVisibility(View.VISIBLE);
                                lblNoResult.setText(getString(R.string.empty_textview));
                            }
                            // These three run after both the success and the error paths, ending
                            // the dialog, the shimmer and the refresh spinner.
                            dismissDialog();
                            stopShimmer();
                            stopRefreshing();
                        }

                        @Override
                        public void onFail(String message) {
                            dismissDialog();
                            // A later page that failed is asked for again on the next scroll; the
                            // pages shown stay.
                            if (isFirstPage) {
                                pageContent.setVisibility(View.GONE);
                                layoutNoResult.setVisibility(View.VISIBLE);
                                lblNoResult.setText(getString(R.string.empty_textview));
                            } else {
                                // Qualified because the parameter named page hides the field here.
                                // If the scroll listener bumped page from 2 to 3, a failure sets
                                // it back to 2, and the next scroll requests 3 again.
                                Nav_Home_products.this.page--;
                                isLoading = false;
                            }
                            Timber.d("////2**onError %s", message);
                            stopShimmer();
                            stopRefreshing();
                        }
                    });
                } else {
                    // When offline, the reconnect panel shows and isLoading stays true; the
                    // reconnect button or pull to refresh starts the load again.
                    dismissDialog();
                    pageContent.setVisibility(View.GONE);
                    layoutNoInternet.setVisibility(View.VISIBLE);
                    stopShimmer();
                    stopRefreshing();
                }
            }
        });
    }
    /**
     * Appends a page to the shared list and hands the whole list to the adapter. The end label
     * shows only on the last page of the current mode: on page 3 with lastPage 3 it shows, and on
     * page 2 it is hidden.
     */
    private void fillData(ArrayList<Product> pageProducts) {
        products.addAll(pageProducts);
        adapter.setData(products);
        // The conditional operator binds looser than ||, so the mode test picks which counter pair
        // is compared.
        if (isFromSearch || isFromSearchFavs ? pageSearch == lastPageSearch : page == lastPage)
            end_of_products_tv.setVisibility(View.VISIBLE);
        else
            end_of_products_tv.setVisibility(View.GONE);
    }
    /**
     * Follows the same flow as getProducts, but isFromSearchFavs picks between the favourites
     * search and the general search, and paging uses pageSearch and lastPageSearch.
     */
    private void getSearchResults(String keyword, String sortingBy, int page) {
        isLoading = true;
        startRefreshing();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnected) {
                if (isConnected) {
                    if (isFromSearchFavs) {
                        WebServiceFunctions.getFavsSearchResults(getActivity(), keyword, sortingBy, page, new OnFetchDataListener() {
                            @Override
                            public void onSuccess(String result) {
                                Timber.d("getSearchResults %s", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean status = jsonObject.getBoolean("status");
                                    // Pagination
                                    JSONObject paginationObject = jsonObject.getJSONObject("pagination_data");
                                    // Pagination is read before the status is checked, so a reply
                                    // without pagination_data goes straight to the catch branch
                                    // and hides the page.
                                    lastPageSearch = paginationObject.getInt("lastPage");
                                    if (status) {
                                        pageContent.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        String productJson = jsonObject.getJSONArray("items").toString();
                                        ArrayList<Product> pageProducts = gson.fromJson(productJson, new TypeToken<List<Product>>() {
                                        }.getType());
                                        // Fill Data
                                        if (!isFirstPage)
                                            fillData(pageProducts);
                                        else {
                                            if (pageProducts.size() == 0) {
                                                layoutNoResult.setVisibility(View.VISIBLE);
                                                rv_products.setVisibility(View.GONE);
                                                end_of_products_tv.setVisibility(View.GONE);
                                                filterLayout.setVisibility(View.GONE);
                                            } else {
                                                products.clear();
                                                fillData(pageProducts);
                                                rv_products.setVisibility(View.VISIBLE);
                                                filterLayout.setVisibility(View.VISIBLE);
                                                layoutNoResult.setVisibility(View.GONE);
                                            }
                                        }
                                        isLoading = false;
                                    } else {
                                        String message = jsonObject.getString("message");
                                        Utility.showAlertDialog(getActivity(), message + "");
                                    }
                                } catch (Exception ex) {
                                    Timber.e(ex, "error");
                                    ex.printStackTrace();
                                    pageContent.setVisibility(View.GONE);
                                }
                                dismissDialog();
                                stopShimmer();
                                stopRefreshing();
                            }

                            @Override
                            public void onFail(String message) {
                                dismissDialog();
                                // A failed first page only hides the content. A failed later page
                                // rolls pageSearch back so the next scroll asks for it again;
                                // pageSearch is the field here, since this method's parameter is
                                // named page.
                                if (isFirstPage)
                                    pageContent.setVisibility(View.GONE);
                                else {
                                    pageSearch--;
                                    isLoading = false;
                                }
                                Timber.d("////2**onError %s", message);
                                stopShimmer();
                                stopRefreshing();
                            }
                        });
                    } else
                        WebServiceFunctions.getSearchResults(getActivity(), keyword, sortingBy, page, new OnFetchDataListener() {
                            @Override
                            public void onSuccess(String result) {
                                // The general search reply is handled exactly like the favourites
                                // reply above, with lastPageSearch read before the status check.
                                Timber.d("getSearchResults %s", result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean status = jsonObject.getBoolean("status");
                                    // Pagination
                                    JSONObject paginationObject = jsonObject.getJSONObject("pagination_data");
                                    lastPageSearch = paginationObject.getInt("lastPage");
                                    if (status) {
                                        pageContent.setVisibility(View.VISIBLE);
                                        Gson gson = new Gson();
                                        String productJson = jsonObject.getJSONArray("items").toString();
                                        ArrayList<Product> pageProducts = gson.fromJson(productJson, new TypeToken<List<Product>>() {
                                        }.getType());
                                        // Fill Data
                                        if (!isFirstPage)
                                            fillData(pageProducts);
                                        else {
                                            if (pageProducts.size() == 0) {
                                                layoutNoResult.setVisibility(View.VISIBLE);
                                                rv_products.setVisibility(View.GONE);
                                                end_of_products_tv.setVisibility(View.GONE);
                                                filterLayout.setVisibility(View.GONE);
                                            } else {
                                                products.clear();
                                                fillData(pageProducts);
                                                rv_products.setVisibility(View.VISIBLE);
                                                filterLayout.setVisibility(View.VISIBLE);
                                                layoutNoResult.setVisibility(View.GONE);
                                            }
                                        }
                                        isLoading = false;
                                    } else {
                                        String message = jsonObject.getString("message");
                                        Utility.showAlertDialog(getActivity(), message + "");
                                    }
                                } catch (Exception ex) {
                                    Timber.e(ex, "error");
                                    ex.printStackTrace();
                                    pageContent.setVisibility(View.GONE);
                                }
                                dismissDialog();
                                stopShimmer();
                                stopRefreshing();
                            }

                            @Override
                            public void onFail(String message) {
                                dismissDialog();
                                if (isFirstPage)
                                    pageContent.setVisibility(View.GONE);
                                else {
                                    pageSearch--;
                                    isLoading = false;
                                }
                                Timber.d("////2**onError %s", message);
                                stopShimmer();
                                stopRefreshing();
                            }
                        });
                } else {
                    // As in getProducts, going offline shows the reconnect panel, whose button
                    // reruns getSearchResults for the current mode.
                    dismissDialog();
                    pageContent.setVisibility(View.GONE);
                    layoutNoInternet.setVisibility(View.VISIBLE);
                    stopShimmer();
                    stopRefreshing();
                }
            }
        });
    }

    /**
     * Favourite changes that arrive as events are mirrored into the loaded list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavProduct favProduct) {
        Product product = favProduct.getProduct();
        if (product != null) {
            // Events tagged with this class's simple name are skipped, so an event named after
            // this fragment does not update its own list.
            if (favProduct.getName().equals(Nav_Home_products.class.getSimpleName()))
                return;
            Timber.d("onMessageEvent %s %s", product.getName(), product.getIsFavorite());
            // Matching relies on Product.equals: only the first equal item is replaced and
            // redrawn, and a product that is not loaded here is ignored.
            if (products.contains(product)) {
                int index = products.indexOf(product);
                products.set(index, product);
                adapter.notifyItemChanged(index);
            }
        }
    }
}
