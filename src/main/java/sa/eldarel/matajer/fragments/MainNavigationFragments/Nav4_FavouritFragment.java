/*
 * Shows the signed-in user's favourite products in a paged list, fetching one page at a time from
 * the web service and appending later pages as the nested scroll view nears its bottom. The fields
 * page, isFirstPage, isLoading and lastPage are shared by the scroll listener, the refresh,
 * reconnect and start paths, and the fetch callbacks. Each reset sets page to 1 and isFirstPage to
 * true, so the next success rebuilds the list through setupData; later pages go through
 * adapter.addAll instead. Signed-out users see a login prompt rather than a list. Favourite
 * changes posted on EventBus either remove the product locally or reload from page 1, and search
 * text is handed to the callback listener.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.CustomViews.customEdtiText.CustomEditText;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class Nav4_FavouritFragment extends MyCallBackBasicFragment {
    @BindView(R.id.edit_search)
    CustomEditText editSearch;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    View rootView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.layout_empty_fav)
    LinearLayout layoutEmptyFav;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.page_content)
    LinearLayout pageContent;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    ProductsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True means the next successful response replaces the list and rebuilds its layout manager;
     * false means the response is appended to what is shown.
     */
    private boolean isFirstPage = true;
    private int page = 1;
    /**
     * Set while a request is in flight; the scroll listener starts no new fetch while it is true.
     */
    boolean isLoading = false;
    /**
     * Read from pagination_data.lastPage of each successful response; while it stays at 1,
     * scrolling never requests a second page.
     */
    private int lastPage = 1;
    /**
     * Null until the first page loads, and replaced only by setupData; checkAdapter and
     * onMessageEvent read it to decide the empty state and local removals.
     */
    private List<Product> allFavourites;

    // Required empty public constructor
    public Nav4_FavouritFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_nav4_favourit, container, false);
        // Binding has to run before anything below touches the annotated fields, or they are still
        // null.
        ButterKnife.bind(this, rootView);

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_bg_toolbar_home, null);
        appBarLayout.setBackground(vectorDrawableCompat);

        // The adapter is only created here; it is configured and attached to the RecyclerView in
        // setupData when the first page arrives.
        adapter = new ProductsAdapter();
        setupInternetConnection();
        setupSearch();
        setupPullToRefresh();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignActivity.class);
                startActivity(intent);
            }
        });
        // The check matters because EventBus throws if the same subscriber registers twice, which
        // would happen when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChangedb%s", hidden);

        // use this as an observer on show/hide change
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).closeKeyboard();
        }
    }

    private void setupPullToRefresh() {
        SwipeRefreshLayout pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isFirstPage = true;
                getFavorites(page);
                // The spinner is turned off at once, not when the fetch finishes; the fetch's own
                // dialog and shimmer handling report progress.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads the list from page 1.
        if (preferencesHelper != null && preferencesHelper.isUserLogin()) {
            page = 1;
            isFirstPage = true;
            btnLogin.setVisibility(View.GONE);
            emptyTextview.setText(getString(R.string.no_favourites));
            getFavorites(page);
        } else {
            layoutEmptyFav.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            emptyTextview.setText(getString(R.string.need_login_favourite));
            rvProducts.setVisibility(View.GONE);
        }
        // Any search text left from before is discarded on each start.
        clearEditTextFocus();

    }

    public void clearEditTextFocus() {
        if (editSearch != null) {
            editSearch.setText("");
            editSearch.clearFocus();
        }
    }

    private void setupInternetConnection() {
        // btnReconnect and layoutNoInternet are inherited fields; the list is fetched again from
        // page 1.
        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutNoInternet.setVisibility(View.GONE);
                pageContent.setVisibility(View.GONE);
                page = 1;
                isFirstPage = true;
                getFavorites(1);
            }
        });
    }

    private void setupSearch() {
        editSearch.setOnTouchListener((v, event) -> {
            // Indexes into getCompoundDrawables, which orders drawables as left, top, right,
            // bottom.
            final int DRAWABLE_LEFT = 0;
            final int DRAWABLE_RIGHT = 2;
            Timber.d("editSearch onclick");

            if (event.getAction() == MotionEvent.ACTION_UP) {
                Timber.d("editSearch1");

                if (editSearch.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                    Timber.d("editSearch2");

                    // event.getX is relative to the view and right minus left is its width, so a
                    // tap counts when it falls within the drawable's width of the right edge; for
                    // a width of 600 and a 48 px drawable, x must be at least 552.
                    if (event.getX() >= (editSearch.getRight() - editSearch.getLeft() - editSearch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        doSearch();
                    }
                } else if (editSearch.getCompoundDrawables()[DRAWABLE_LEFT] != null) {
                    Timber.d("editSearch2");

                    // Here the tap must land inside the left padding plus the drawable's width,
                    // for example x at most 16 + 48 = 64.
                    if (event.getX() <= (editSearch.getPaddingLeft() + editSearch.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width())) {
                        doSearch();
                    }
                }
            }
            // Returning false leaves the touch for the EditText to handle as usual, so focus and
            // cursor placement still work.
            return false;
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

    }

    private void doSearch() {
        // An empty query does nothing; a non-empty one goes to the callback listener with code 11,
        // and the keyboard is then closed.
        if (!editSearch.getText().toString().isEmpty()) {
            if (getCallBackListener() != null) {
                getCallBackListener().onCallBack(11, editSearch.getText().toString());
            }
            Utility.closeKeyboard(getActivity(), editSearch.getWindowToken());
        }
    }

    /**
     * Runs only for a first page; each call makes a new layout manager, re-attaches the adapter
     * and replaces the scroll listener.
     */
    private void setupData(List<Product> data) {
        allFavourites = data;
        checkAdapter();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvProducts.setLayoutManager(layoutManager);
        adapter.seProductsAdapter(this, R.layout.row_product_favourit);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        rvProducts.setAdapter(adapter);
        adapter.setData(data);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition;
                // The last child's bottom minus the bottom of the visible area is the distance
                // left to scroll; for a bottom of 5000, height 1800 and scrollY 2300 the gap is
                // 900, which is under 1000.
                if (v.getChildAt(v.getChildCount() - 1).getBottom() - (v.getHeight() + v.getScrollY()) < 1000 &&
                        !isLoading && totalItemCount > 0) {
                    // Turned into the index of the last item, so with 20 items the next page is
                    // fetched only when position 19 is visible.
                    totalItemCount--;
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (totalItemCount == lastVisibleItemPosition) {
                        isFirstPage = false;
                        // page is advanced before the request; the fetch callbacks step it back
                        // when that page is not shown.
                        if (page < lastPage) {
                            page++;
                            getFavorites(page);

                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses between the empty-state layout and the list from allFavourites alone, so items added
     * through adapter.addAll do not affect it.
     */
    private void checkAdapter() {
        Timber.d("checkAdapter");

        if (allFavourites != null && allFavourites.size() > 0) {
            Timber.d("checkAdapter 0");
            layoutEmptyFav.setVisibility(View.GONE);
            rvProducts.setVisibility(View.VISIBLE);
        } else {
            layoutEmptyFav.setVisibility(View.VISIBLE);
            rvProducts.setVisibility(View.GONE);
            end_of_products_tv.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hides the page field, which is stepped back here only when a later page is not shown.
     */
    private void getFavorites(final int page) {
        // The connectivity check reports back through a callback, and the request is made only
        // inside it.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean hasInternet) {
                if (hasInternet) {
                    // Set before the request so that scrolling cannot start a second fetch for the
                    // same page.
                    isLoading = true;
                    WebServiceFunctions.getFavorites(page, getActivity(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String result) {
                            Timber.d("getFavorites_onSuccess %s", result);

                            try {
                                JSONObject resultObject = new JSONObject(result);
                                boolean status = resultObject.getBoolean("status");
                                if (status) {
                                    JSONObject paginationData = resultObject.getJSONObject("pagination_data");
                                    // Refreshed from every successful response, so
                                    // handleEndOfProducts and the scroll listener use the server's
                                    // current page count.
                                    lastPage = paginationData.getInt("lastPage");

                                    JSONArray jsonArray = resultObject.getJSONArray("items");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<Product>>() {
                                    }.getType();
                                    ArrayList<Product> data = gson.fromJson(jsonArray.toString(), type);
                                    // The same isFirstPage flag that was set before the request
                                    // decides between appending and rebuilding the list.
                                    if (!isFirstPage) {
                                        adapter.addAll(data);
                                        handleEndOfProducts();
                                    } else {
                                        setupData(data);
                                        handleEndOfProducts();
                                    }
                                    // Cleared here only on the success path, which keeps the
                                    // step-back check below from undoing a page that was shown.
                                    isLoading = false;
                                    pageContent.setVisibility(View.VISIBLE);
                                    if (emptyView != null) emptyView.setVisibility(View.GONE);

                                } else {
                                    // When status is false, isLoading is still true at this point,
                                    // so a later page that was refused is stepped back below.
                                    String errorMsg = resultObject.getString("message");
                                    Utility.showAlertDialog(getActivity(), "" + errorMsg);
                                }

                            } catch (Exception e) {
                                Timber.e(e, "error");
                                pageContent.setVisibility(View.GONE);
                                // A parse or field error leaves isLoading true as well, so the
                                // step-back below also covers this case.
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            // A refused or unreadable later page is asked for again on the next scroll.
                            if (isLoading && !isFirstPage)
                                Nav4_FavouritFragment.this.page--;
                            isLoading = false;
                            dismissDialog();
                            stopShimmer();
                        }

                        @Override
                        public void onFail(String msg) {
                            dismissDialog();
                            stopShimmer();

                            // A later page that failed is asked for again on the next scroll;
                            // the pages shown stay.
                            if (isFirstPage) {
                                pageContent.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else
                                Nav4_FavouritFragment.this.page--;
                            isLoading = false;

                        }
                    });
                } else {
                    // Without a connection isLoading is never set, and the content area is swapped
                    // for the no-internet layout, whose reconnect button refetches from page 1.
                    dismissDialog();
                    stopShimmer();

                    pageContent.setVisibility(View.GONE);
                    layoutNoInternet.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void handleEndOfProducts() {
        // Reads the page field, so with a single page of results (lastPage 1) the end marker shows
        // as soon as the first page loads.
        if (page == lastPage) {
            end_of_products_tv.setVisibility(View.VISIBLE);
        } else {
            end_of_products_tv.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN delivery lets the handler change views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavProduct favProduct) {
        Timber.d("onMessageEvent fav");
        Product product = favProduct.getProduct();
        // Before the first page has loaded there is no list to update; onStart loads it anew.
        if (product != null && allFavourites != null) {
            Timber.d("onMessageEvent %s %s", product.getName(), product.getIsFavorite());

            // contains and indexOf rely on Product.equals; an unfavourited product already in the
            // list is removed in place and the empty state is checked again.
            if (allFavourites.contains(product) && product.getIsFavorite() == 0) {
                int position = allFavourites.indexOf(product);
                allFavourites.remove(position);
                adapter.notifyItemRemoved(position);
                checkAdapter();
            } else if (!allFavourites.contains(product) && product.getIsFavorite() == 1) {
                page = 1;
                isFirstPage = true;
                getFavorites(page);
            }
        }
    }
}
