/*
 * Loads a category's or brand's products one page at a time into a single list. The first load,
 * pull-to-refresh, a scroll near the bottom and a sort choice received over EventBus all call
 * getProducts, which reads the shared page and sortingBy. Each reply sets lastPage. When page is 1
 * the reply replaces the list; otherwise it is appended. isLoading keeps a scroll from starting a
 * second request while one is running. EventBus stays registered from the first onCreateView until
 * onDestroy, so favourite changes from other screens are written into matching products.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sa.eldarel.matajer.CustomViews.BottomSheet_Sorting_Fragment;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.databinding.FragmentDisplayProductsBinding;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Products of one category or brand, page by page: args DATA (the id), TYPE ("mainCategory",
 * "tradeMark", ...; the path segment of products/{TYPE}/{DATA}) and an optional TITLE. Offers sort,
 * filter (callback code 33) and the grid/list switch.
 */
public class DisplayCategoryProductsFragment extends MyCallBackBasicFragment {
    private FragmentDisplayProductsBinding binding;
    ProductsAdapter adapter;
    /**
     * Holds every page loaded so far; the adapter is handed this same list after each reply.
     */
    ArrayList<Product> products = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private boolean isGrid = true;
    private int id;
    private String type;
    String sortingBy = "";
    /**
     * lastPage starts at 1, so scrolling cannot request page 2 before the first reply reports the
     * real count.
     */
    int page = 1, lastPage = 1;
    boolean isLoading = false;
    /**
     * Set while this screen's sort sheet is open, so sort choices made on other screens are
     * ignored here.
     */
    private boolean sortRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDisplayProductsBinding.inflate(inflater, container, false);
        // These two fields are inherited from MyCallBackBasicFragment, not declared here.
        pullToRefresh = binding.pullToRefresh;
        shimmerFrameLayout = binding.shimmerViewContainer;
        AppConst.applyFont(false, getActivity(), binding.getRoot());

        id = getArguments().getInt("DATA");
        // The type also decides whether the filter button scopes the filter to this id.
        type = getArguments().getString("TYPE", "mainCategory");
        String title = getArguments().getString("TITLE");
        // A title of only spaces counts as missing and hides the header.
        if (title != null && !title.trim().isEmpty()) {
            binding.filterHeaderResult.setVisibility(View.VISIBLE);
            binding.filterTypeTv.setText(title.trim());
        } else {
            binding.filterHeaderResult.setVisibility(View.GONE);
        }

        adapter = new ProductsAdapter();
        setupProducts();
        handlerActions();
        pullToRefresh.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the reply replace the list instead of appending to it.
            page = 1;
            getProducts();
        });
        // onCreateView can run again for the same instance, for example on return from the back
        // stack, while it is still registered, because unregistering waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getProducts();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void handlerActions() {
        binding.layoutReArrange.setOnClickListener(v -> {
            // A toggle: the branch taken flips isGrid, so the next tap takes the other branch.
            if (isGrid)
                showGrid();
            else
                showList();
        });
        binding.btnSort.setOnClickListener(v -> {
            // Set before the sheet opens, so the OptionContent event it posts is accepted by
            // onMessageEvent.
            sortRequested = true;
            BottomSheet_Sorting_Fragment fragment = new BottomSheet_Sorting_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("sortingBy", sortingBy);
            fragment.setArguments(bundle);
            fragment.show(getParentFragmentManager(), "sorting");
        });
        binding.btnFilter.setOnClickListener(v -> {
            // With no listener the tap does nothing.
            if (getCallBackListener() != null) {
                // A main category scopes the filter screen to itself (FilterFragment's category
                // mode); other lists open the general filter.
                Intent intent = new Intent();
                if ("mainCategory".equals(type))
                    intent.putExtra("mainCategoryId", id);
                intent.putExtra("need_marks", true);
                getCallBackListener().onCallBack(33, intent);
            }
        });
    }

    /**
     * isGrid is true while the list layout is shown, as in Nav_Home_products.
     */
    private void showGrid() {
        isGrid = false;
        binding.imgShowType.setImageResource(R.drawable.ic_list_show);
        // The scroll listener reads this field on each scroll, so paging always measures the
        // current layout.
        layoutManager = new GridLayoutManager(getContext(), 2);
        binding.rvProducts.setLayoutManager(layoutManager);
        // The same adapter instance keeps its products across a switch; only the row layout and
        // the login state are set again.
        adapter.seProductsAdapter(this, R.layout.row_product_horizontal);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        binding.rvProducts.setAdapter(adapter);
    }

    private void showList() {
        isGrid = true;
        binding.imgShowType.setImageResource(R.drawable.ic_grid_show);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvProducts.setLayoutManager(layoutManager);
        adapter.seProductsAdapter(this, R.layout.row_product_vertical);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        binding.rvProducts.setAdapter(adapter);
    }

    private void setupProducts() {
        showGrid();
        // The RecyclerView is not scrolled by itself; the outer NestedScrollView scrolls instead,
        // so paging is driven from that view's listener.
        binding.rvProducts.setNestedScrollingEnabled(false);
        binding.nestedScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int itemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            View last = v.getChildAt(v.getChildCount() - 1);
            // Distance from the visible bottom to the content's end, for example a bottom of 5000,
            // height 2000 and scrollY 2500 leave 500, which is under 1000 and loads.
            int remaining = last.getBottom() - (v.getHeight() + v.getScrollY());
            // The next page loads near the bottom once the last product is on screen.
            if (remaining < 1000 && !isLoading && itemCount > 0 && lastVisibleItem == itemCount - 1
                    && page < lastPage) {
                // The page number is advanced before the request, so the reply is appended as this
                // page.
                page++;
                getProducts();
            }
        });
    }

    private void getProducts() {
        // Set before the connectivity check, so scroll events during the check do not start
        // another request.
        isLoading = true;
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            // Offline, the flags and indicators are cleared right away, since no reply will come
            // to clear them.
            if (!isConnected) {
                isLoading = false;
                stopRefreshing();
                stopShimmer();
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
                return;
            }
            WebServiceFunctions.getProducts(getActivity(), id, type, page, sortingBy, new OnFetchDataListener() {
                @Override
                public void onSuccess(String result) {
                    Timber.d("getProducts_onSuccess %s", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("status")) {
                            // Read again from every reply, so the page count can change between
                            // pages.
                            lastPage = jsonObject.getJSONObject("pagination_data").getInt("lastPage");
                            List<Product> pageProducts = new Gson().fromJson(jsonObject.getJSONArray("items").toString(),
                                    new TypeToken<List<Product>>() {
                                    }.getType());
                            // page is read when the reply arrives, so a refresh or sort started
                            // meanwhile also clears the list.
                            if (page == 1)
                                products.clear();
                            products.addAll(pageProducts);
                            adapter.setData(products);
                            boolean empty = products.isEmpty();
                            // The empty message reflects the whole list, not only this page.
                            binding.emptyTextview.setText(getString(R.string.empty_textview));
                            binding.emptyTextview.setVisibility(empty ? View.VISIBLE : View.GONE);
                            binding.rvProducts.setVisibility(empty ? View.GONE : View.VISIBLE);
                            binding.pageContent.setVisibility(View.VISIBLE);
                        } else {
                            // A refused request keeps the current list and shows the server's
                            // message.
                            Utility.showAlertDialog(getActivity(), "" + jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "error");
                    }
                    // Reached after success, a refused request and a parse error alike, so loading
                    // always stops.
                    isLoading = false;
                    stopRefreshing();
                    stopShimmer();
                }

                @Override
                public void onFail(String msg) {
                    isLoading = false;
                    stopRefreshing();
                    stopShimmer();
                    Utility.showAlertDialog(getActivity(), "" + msg);
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionContent optionContent) {
        if (optionContent == null || !sortRequested)
            return;
        // Cleared so that later sort events, meant for other screens, leave this list alone.
        sortRequested = false;
        sortingBy = optionContent.getContent();
        // A new order starts again from page 1 and replaces the list.
        page = 1;
        getProducts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavProduct event) {
        Product product = event.getProduct();
        // Events tagged with this class's name are ignored; any other name is applied here.
        if (product == null || event.getName().equals(DisplayCategoryProductsFragment.class.getSimpleName()))
            return;
        // Found through Product's equals; -1 means the product is not on this list, so nothing
        // changes.
        int index = products.indexOf(product);
        if (index >= 0) {
            products.set(index, product);
            adapter.notifyItemChanged(index);
        }
    }
}
