/*
 * Shows the products that match a set of chosen filters, plus an optional search keyword, in a
 * two-column grid that loads more pages as the user scrolls. The filter list and keyword come from
 * the fragment's arguments. formateDataForApi turns them into request parameters, and getProducts
 * sends those parameters with a page number and fills the adapter from each reply. The scroll
 * listener, pull-to-refresh and the reconnect button all go through getProducts, sharing page,
 * lastPage, isFirstPage and isLoading, and later pages reuse the parameters saved in the params
 * field. Favourite changes posted on EventBus from other screens are copied into matching products
 * in the grid.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionContentFilter;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class FilterResultFragment extends MyCallBackBasicFragment {
    View rootView;

    /**
     * page is the last page asked for. lastPage is read from each successful reply's
     * pagination_data, so until the first reply it stays 1 and the scroll listener asks for no
     * second page.
     */
    int page = 1;
    int lastPage = 1;
    /**
     * True until the scroll listener first reaches the end of the grid; while it is set, an empty
     * first reply or a failure shows the no-result layout instead of appending.
     */
    private boolean isFirstPage = true;
    private LinearLayoutManager layoutManager;
    /**
     * Parameters of the latest request, kept so that later pages are asked for with the same
     * filters without building them again.
     */
    private Map<String, String> params;
    boolean isLoading = false;

    /**
     * Every product shown so far, in order; fillData appends each page here and hands the whole
     * list to the adapter.
     */
    ArrayList<Product> products = new ArrayList<>();
    /**
     * Filters from the DATA argument; formateDataForApi works on a copy of them, so building
     * parameters leaves this list as it was.
     */
    private ArrayList<OptionFilter> data;
    private ArrayList<OptionFilter> data1;

    ProductsAdapter adapter;
    RecyclerView rvFilterProducts;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    private LinearLayout pageContent;
    private LinearLayout layoutNoResult;
    private String searhKeyword;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_filter_results, container, false);
        ButterKnife.bind(this, rootView);

        // getArguments() must be set here; the caller supplies the DATA filter list and may add a
        // searhKeyword string.
        data = getArguments().getParcelableArrayList("DATA");
        searhKeyword = getArguments().getString("searhKeyword");


        rvFilterProducts = rootView.findViewById(R.id.rv_products);
        pageContent = rootView.findViewById(R.id.page_content);
        layoutNoResult = rootView.findViewById(R.id.layout_no_result);

        // setupProducts has to run before getProducts, because a reply fills the adapter and
        // layout manager that it creates.
        setupInternetConnection();
        setupProducts();
        getProducts(page, formateDataForApi(data));
        setupPullToRefresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Maps each filter's getFilterName to a bracketed list of selected ids. For the filter with id
     * 2, a selection that holds sub-ids is sent as those sub-ids. Otherwise, each selected content
     * whose parent box is unchecked gives its own selected ids, which are gathered under
     * categories and dropped from the filter before its remaining ids are sent. For example, such
     * a content with ids 7 and 9 makes categories [7,9]. A filter with nothing selected adds no
     * key.
     */
    private Map<String, String> formateDataForApi(List<OptionFilter> filters) {
        Timber.d("formateDataForApi %s", filters.size());
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        List<Integer> subIds = new ArrayList<>();
        List<OptionContentFilter> contentFiltersToRemove = new ArrayList<>();

        String gsonData = gson.toJson(filters);
        //that convert data to string based and to this i can modify and it will not effect on original data
        Type type = new TypeToken<List<OptionFilter>>() {
        }.getType();
        List<OptionFilter> myData = new Gson().fromJson(gsonData, type);
        for (int i = 0; i < myData.size(); i++) {
            Timber.d("getId %s", myData.get(i).getId());
            Timber.d("getSelectedOptionContentsSub %s", myData.get(i).getSelectedOptionContents());
            if (myData.get(i).getId() == 2 && myData.get(i).getSelectedOptionContent()!=null && myData.get(i).getSelectedOptionContent().getSelectedIdsSub() != null && myData.get(i).getSelectedOptionContent().getSelectedIdsSub().size() > 0) {
                Timber.d("if1 ");
                Timber.d("%s %s", myData.get(i).getFilterName(), gson.toJson(myData.get(i).getSelectedOptionContent().getSelectedIdsSub()));
                params.put(myData.get(i).getFilterName(), gson.toJson(myData.get(i).getSelectedOptionContent().getSelectedIdsSub()));
            } else if (myData.get(i).getId() == 2 && myData.get(i).getSelectedOptionContents() != null && myData.get(i).getSelectedOptionContents().size() > 0) {
                Timber.d("if2 ");
                Timber.d("else 2");
                for (OptionContentFilter option : myData.get(i).getSelectedOptionContents()) {
                    Timber.d("for 2 %s", option.toString());
                    if (!option.isParentChecked() && option.getSelectedIds() != null && option.getSelectedIds().size() > 0) {
                        subIds.addAll(option.getSelectedIds());
                        contentFiltersToRemove.add(option);
                    }
                }
                // Dropping the unchecked-parent contents means getSelectedIdsAsString is built
                // without them, since their ids already went into subIds.
                myData.get(i).getSelectedOptionContents().removeAll(contentFiltersToRemove);
                if (myData.get(i).getSelectedIdsAsString().length()>0)
                    params.put(myData.get(i).getFilterName(), "[" + myData.get(i).getSelectedIdsAsString() + "]");
            } else {
                if (myData.get(i).getSelectedIdsAsString().length()>0) {
                    Timber.d("if3 ");
                    params.put(myData.get(i).getFilterName(), "[" + myData.get(i).getSelectedIdsAsString() + "]");
                }
            }
        }
        if (subIds.size() > 0) {
            // Gson writes the list as a JSON array, so ids 7 and 9 become the string [7,9].
            params.put("categories", gson.toJson(subIds));
        }
        // A non-empty keyword is sent as q along with the filters; a null or empty one adds no
        // key.
        if (searhKeyword != null && !searhKeyword.isEmpty())
            params.put("q", searhKeyword);
        Timber.d("formateDataForApi %s", filters.size());
        Timber.d("params %s", params.toString());

        return params;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    private void setupPullToRefresh() {
        // A refresh starts again from page 1 with a new product list and rebuilds the parameters
        // from data, so the first reply replaces the grid instead of appending to it.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isFirstPage = true;
                products = new ArrayList<>();

                startRefreshing();
                getProducts(page, formateDataForApi(data));
            }
        });
    }

    private void setupInternetConnection() {
        // Retries the page that was being asked for, rebuilding the parameters from data; the
        // content stays hidden until a reply makes it visible.
        Button btnReconnect = rootView.findViewById(R.id.btn_reconnect);
        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutNoInternet.setVisibility(View.GONE);
                pageContent.setVisibility(View.GONE);
                getProducts(page, formateDataForApi(data));
            }
        });
    }

    /**
     * Sets isLoading before the async check so the scroll listener cannot start a second request;
     * it is cleared when a response parses with status true, or when a later page fails.
     */
    private void getProducts(int page, Map<String, String> params) {
        isLoading = true;
        this.params = params;
        // The connection check answers through a callback; when offline, no request is sent and
        // the no-internet layout is shown instead.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnect) {
                if (isConnect) {
                    // page and params here are this method's arguments, captured by the callbacks,
                    // not the fields.
                    WebServiceFunctions.getProductsFromFilter(getActivity(), page, params, new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String data) {
                            Timber.d("getProductsFromFilter %s", data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    // lastPage is refreshed on every successful reply, and the
                                    // scroll listener compares page against it to know when to
                                    // stop.
                                    lastPage = jsonObject.getJSONObject("pagination_data").getInt("lastPage");
                                    String productsStr = jsonObject.getJSONArray("items").toString();
                                    ArrayList<Product> array = new Gson().fromJson(productsStr, new TypeToken<List<Product>>() {
                                    }.getType());
                                    // Once scrolling has passed the first page, every reply is
                                    // appended even when it is empty; only an empty first page
                                    // shows the no-result layout.
                                    if (!isFirstPage) {
                                        fillData(array);
                                        pageContent.setVisibility(View.VISIBLE);
                                    } else {
                                        if (array.size() == 0) {

                                            layoutNoResult.setVisibility(View.VISIBLE);
                                            rvFilterProducts.setVisibility(View.GONE);
                                            pageContent.setVisibility(View.GONE);
                                            end_of_products_tv.setVisibility(View.GONE);
                                        } else {

                                            fillData(array);
                                            rvFilterProducts.setVisibility(View.VISIBLE);
                                            layoutNoResult.setVisibility(View.GONE);
                                            pageContent.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    isLoading = false;
                                } else {
                                    String msg = jsonObject.getString("message");
                                    Utility.showAlertDialog(getActivity(), "" + msg);
                                }
                            } catch (Exception e) {
                                Timber.e(e, "error");
                                if (isFirstPage) {
                                    pageContent.setVisibility(View.GONE);

                                    layoutNoResult.setVisibility(View.VISIBLE);

                                }
                            }
                            // These run after both a successful parse and a parse error, hiding
                            // the loading dialog, the shimmer and the refresh spinner.
                            dismissDialog();
                            stopShimmer();
                            stopRefreshing();
                        }

                        @Override
                        public void onFail(String msg) {

                            dismissDialog();
                            stopShimmer();
                            stopRefreshing();
                            // As for a parse error, only a first page shows the no-result layout;
                            // a later page is asked for again on the next scroll.
                            if (isFirstPage) {
                                pageContent.setVisibility(View.GONE);

                                layoutNoResult.setVisibility(View.VISIBLE);
                            } else {
                                FilterResultFragment.this.page--;
                                isLoading = false;
                            }

                            Timber.d("////2**onError %s", msg);
                        }
                    });
                } else {
                    dismissDialog();
                    stopShimmer();
                    stopRefreshing();
                    pageContent.setVisibility(View.GONE);

                    layoutNoInternet.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * The end-of-products label is shown when the page field equals lastPage, for example page 3
     * of lastPage 3, and hidden otherwise.
     */
    private void fillData(ArrayList<Product> pageProducts) {
        products.addAll(pageProducts);
        adapter.setData(products);
        if (page == lastPage)
            end_of_products_tv.setVisibility(View.VISIBLE);
        else
            end_of_products_tv.setVisibility(View.GONE);

    }

    private void setupProducts() {
        adapter = new ProductsAdapter();
        layoutNoResult.setVisibility(View.GONE);
        pageContent.setVisibility(View.VISIBLE);

        int spanCount = 2;
        // Two columns; the item count and last visible position from this manager decide when the
        // next page is fetched.
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        rvFilterProducts.setLayoutManager(layoutManager);


        adapter.seProductsAdapter(this, R.layout.row_product_horizontal);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        rvFilterProducts.setAdapter(adapter);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // difference is how far the bottom of the scroll content lies below the visible
                // bottom. With content 5000 tall, a view 1800 high and scrollY 2500, it is 700,
                // which is under 1000.
                int total = layoutManager.getItemCount();
                int last_visible = layoutManager.findLastVisibleItemPosition();
                int difference = (v.getChildAt(v.getChildCount() - 1).getBottom()) - (v.getHeight() + v.getScrollY());
                //load next when there is less than 1000
                // total > 0 keeps an empty grid from requesting page 2, and !isLoading keeps one
                // request open at a time.
                if (difference < 1000 && !isLoading && total > 0) {
                    int latest_position = total - 1;
                    // A next page is asked for only when the last grid item is on screen and page
                    // is below lastPage. page is raised before the request, and onFail lowers it
                    // again.
                    if (last_visible == latest_position) {
                        // From here on, replies append, and failures no longer show the no-result
                        // layout.
                        isFirstPage = false;
                        if (page < lastPage) {
                            page++;
                            getProducts(page, params);
                        }
                    }
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavProduct event) {
        Product product = event.getProduct();
        if (product != null) {
            if (event.getName().equals(FilterResultFragment.class.getSimpleName())) {
                return;
            }
            Timber.d("onMessageEvent %s %s", product.getName(), product.getIsFavorite());
            if (products.contains(product)) {
                int index = products.indexOf(product);
                products.set(index, product);
                adapter.notifyItemChanged(index);
            }

        }
    }
}
