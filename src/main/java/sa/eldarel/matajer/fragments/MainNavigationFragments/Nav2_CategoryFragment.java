/*
 * Shows the category screen. It checks connectivity, fetches the main categories from the web
 * service and lists them; for the selected main category it shows that category's trade marks in a
 * three-column grid and, in one shared list, either its sub-categories or its limited products.
 * Selection changes arrive as Category events on the EventBus, and favourite changes arrive as
 * FavProduct events that update the stored product lists and refresh the matching rows. Brand taps
 * and searches go to the callback listener with codes 7 and 8, and the more label posts a String
 * event. Views are bound in onCreateView, and the EventBus registration lasts until onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import sa.eldarel.matajer.adapters.categoryAdapters.MainCategoryAdapter;
import sa.eldarel.matajer.adapters.categoryAdapters.ParentCategoryAdapter;
import sa.eldarel.matajer.adapters.categoryAdapters.TradeMarksAdapter;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class Nav2_CategoryFragment extends MyCallBackBasicFragment {

    /**
     * A single products adapter instance is reused whenever a category without sub-categories is
     * shown; only its data and settings are replaced.
     */
    ProductsAdapter adapter;
    /**
     * Replaced as a whole by each successful fetch, so adapters built from an earlier list keep
     * pointing at that old list.
     */
    List<Category> mainCatrgories = new ArrayList<>();
    /**
     * Starts as an empty Category and is replaced by the first fetched category or by a Category
     * event; the brand click handler reads it at click time.
     */
    Category selectedMainCategory = new Category();
    @BindView(R.id.rv_main_cats)
    RecyclerView rvMainCats;
    @BindView(R.id.rv_brands)
    RecyclerView rvBrands;
    @BindView(R.id.rv_parent_category)
    RecyclerView rvParentCategory;
    View rootView;
    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    @BindView(R.id.edit_search)
    CustomEditText editSearch;
    private MainCategoryAdapter mainCategoryAdapter;
    private TradeMarksAdapter tradeMarksAdapter;
    private ParentCategoryAdapter parentCategoryAdapter;
    @BindView(R.id.lbl_more)
    TextView lblMore;
    private List<Product> products;
    @BindView(R.id.page_content)
    LinearLayout pageContent;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nav2_category, container, false);
        ButterKnife.bind(this, rootView);

        VectorDrawableCompat background = VectorDrawableCompat.create(getResources(), R.drawable.ic_bg_toolbar_home, null);
        appBarLayout.setBackground(background);

        // Created before the fetch starts, because the success path can reach setupProducts, which
        // configures this adapter.
        adapter = new ProductsAdapter();
        getMainCategories();
        setupSearch();
        setupPullToRefresh();

        // onCreateView can run again for the same instance while it is still registered, and
        // registering twice throws in EventBus, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChangedb%s", hidden);
        // The keyboard is closed on both hide and show, so it does not stay open from the search
        // field.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).closeKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupMainCategory() {

        // Precondition: the fetch produced at least one category. On an empty list the get(0)
        // below throws, and the catch in the fetch callback shows the empty text instead of the
        // page.
        rvMainCats.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mainCategoryAdapter = new MainCategoryAdapter(getActivity(), R.layout.row_category_left_slide_item, mainCatrgories);

        rvMainCats.setNestedScrollingEnabled(false);
        rvMainCats.setAdapter(mainCategoryAdapter);
        selectedMainCategory = mainCatrgories.get(0);
        setupParentCategory();
    }

    private void setupParentCategory() {


        // The trade marks are shown for every main category, whichever branch below fills
        // rvParentCategory.
        rvBrands.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        TradeMarksAdapter brandsAdapter = new TradeMarksAdapter(getActivity(), R.layout.row_brand2, selectedMainCategory.getTradeMarks());
        rvBrands.setAdapter(brandsAdapter);
        rvBrands.setNestedScrollingEnabled(false);
        brandsAdapter.setListener(new TradeMarksAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The brand's name (with a leading space), the fixed type "tradeMark" and the
                // brand's id go to the host with code 7; nothing is sent while no callback
                // listener is set.
                if (getCallBackListener() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("TITLE", " " + selectedMainCategory.getTradeMarks().get(position).getName());
                    intent.putExtra("TYPE", "tradeMark");
                    intent.putExtra("DATA", selectedMainCategory.getTradeMarks().get(position).getId());
                    getCallBackListener().onCallBack(7, intent);
                }
            }
        });
        // rvParentCategory shows sub-categories when there is at least one, otherwise the
        // category's limited products; a null sub-category list counts as empty.
        if (selectedMainCategory.getSubCategory() != null &&
                selectedMainCategory.getSubCategory().size() > 0) {
            rvParentCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            parentCategoryAdapter =
                    new ParentCategoryAdapter(this, R.layout.row_category_parent_item, selectedMainCategory.getSubCategory(),
                            selectedMainCategory.getId());
            parentCategoryAdapter.setUserLogin(preferencesHelper.isUserLogin());
            rvParentCategory.setAdapter(parentCategoryAdapter);
            // Returning true lets an item change rebind the existing holder instead of
            // cross-fading a second copy, which keeps notifyItemChanged refreshes from flickering.
            DefaultItemAnimator animator = new DefaultItemAnimator() {
                @Override
                public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                    return true;
                }
            };

            rvParentCategory.setItemAnimator(animator);
        } else {
            // Replaces the adapter on rvParentCategory, so parentCategoryAdapter may still hold an
            // earlier category's adapter that is no longer shown.
            setupProducts(selectedMainCategory.getLimitedProducts());
        }
    }

    private void setupProducts(List<Product> products) {
        this.products = products;

        adapter.seProductsAdapter(this, R.layout.row_product_horizontal);
        adapter.setUserLogin(preferencesHelper.isUserLogin());
        adapter.setData(products);
        // setHasFixedSize is kept on while rvParentCategory switches between this layout and the
        // sub-category list.
        rvParentCategory.setHasFixedSize(true);
        rvParentCategory.setNestedScrollingEnabled(false);

        // Products are shown two per row, unlike the single-column sub-category list that shares
        // this RecyclerView.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvParentCategory.setLayoutManager(manager);
        rvParentCategory.setItemAnimator(new DefaultItemAnimator());
        adapter.setIsInsideMain(true);
        rvParentCategory.setAdapter(adapter);
        // The more label shows only for 15 or more products: 15 shows it, 14 or a null list hides
        // it.
        if (products != null && products.size() >= 15) {
            lblMore.setVisibility(View.VISIBLE);
        } else {
            lblMore.setVisibility(View.GONE);
        }
    }

    private void onReconnect() {
        // Both the no-internet layout and the page stay hidden until the new fetch either shows
        // the page or shows the offline layout again.
        layoutNoInternet.setVisibility(View.GONE);
        pageContent.setVisibility(View.GONE);
        getMainCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final Category mainCategory) {
        // Delivered on the main thread; a category event swaps only the selection and rebuilds the
        // trade marks and the lower list, without fetching again.
        if (mainCategory != null) {
            selectedMainCategory = mainCategory;
            setupParentCategory();
        }
    }

    public void clearEditTextFocus() {
        // The field is null until the views are bound, so callers may use this before or after
        // binding.
        if (editSearch != null) {
            editSearch.setText("");
            editSearch.clearFocus();
        }
    }

    private void setupSearch() {

        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Timber.d("editSearch onclick");
                final int DRAWABLE_LEFT = 0;
                final int DRAWABLE_RIGHT = 2;

                // a tap on the search icon drawable starts the search
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Timber.d("editSearch1");
                    // The right drawable is checked first; the left one is checked only when there
                    // is no right one.
                    if (editSearch.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                        Timber.d("editSearch2");
                        // The tap counts when its x, relative to the field, lies within the
                        // drawable's width of the right edge: for a 400 px wide field and a 48 px
                        // drawable, x of 352 or more searches.
                        if (event.getX() >= (editSearch.getRight() - editSearch.getLeft() - editSearch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            doSearch();
                        }
                    } else if (editSearch.getCompoundDrawables()[DRAWABLE_LEFT] != null) {
                        Timber.d("editSearch2");
                        // With a left drawable, x from 0 up to the drawable's width triggers the
                        // search.
                        if (event.getX() <= editSearch.getCompoundDrawables()[DRAWABLE_LEFT].getBounds().width()) {
                            doSearch();
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch as usual, so focus and
                // cursor placement keep working after a drawable tap.
                return false;
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    // Only the keyboard's search action is consumed; other editor actions keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        // Empty text does nothing. Otherwise the text goes to the host with code 8, and the
        // keyboard is closed even when no listener is set.
        if (!editSearch.getText().toString().isEmpty()) {
            if (getCallBackListener() != null)
                getCallBackListener().onCallBack(8, editSearch.getText().toString());
            Utility.closeKeyboard(getActivity(), editSearch.getWindowToken());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start clears the search text and focus, so an old query is not left in the field.
        clearEditTextFocus();
    }

    private void setupPullToRefresh() {
        final SwipeRefreshLayout pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; the rest of the reload follows
                // getMainCategories' paths.
                pullToRefresh.setRefreshing(false);
                getMainCategories();
            }
        });
    }

    private void getMainCategories() {
        // There are three outcomes: not connected shows the offline layout, a fetch failure or
        // parse error shows the empty text, and a success with status true shows the page. The
        // progress dialog and shimmer are stopped on every path.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean connected) {
                if (connected) {
                    WebServiceFunctions.getMainCategories(getActivity(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String jsonResponse) {
                            Timber.d("getCategories_onSuccess %s", jsonResponse);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                // A response with status false keeps the current page visibility
                                // and only shows the server's message.
                                if (jsonObject.getBoolean("status")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                                    Gson gson = new Gson();
                                    // Gson builds a fresh list from the items array, which
                                    // replaces mainCatrgories before setupMainCategory reads it.
                                    mainCatrgories = gson.fromJson(jsonArray.toString(), new TypeToken<List<Category>>() {
                                    }.getType());
                                    // Runs before the page is made visible; if it throws, for
                                    // example on an empty list, the catch below hides the page.
                                    setupMainCategory();
                                    pageContent.setVisibility(View.VISIBLE);
                                    emptyTextview.setVisibility(View.GONE);

                                } else {
                                    // request failed, show the server message in an alert
                                    String message = jsonObject.getString("message");
                                    // The empty-string prefix turns a null message into the text
                                    // "null" instead of passing null to the dialog.
                                    Utility.showAlertDialog(getActivity(), "" + message);
                                }
                            } catch (Exception exception) {
                                // Reached by JSON errors, a missing key or a failure inside
                                // setupMainCategory; all of them show the empty text.
                                Timber.e(exception, "error");
                                exception.printStackTrace();
                                pageContent.setVisibility(View.GONE);
                                layoutNoInternet.setVisibility(View.GONE);
                                emptyTextview.setVisibility(View.VISIBLE);

                            }

                            // Runs after both the status and the error branches of a successful
                            // response.
                            dismissDialog();
                            stopShimmer();
                        }

                        @Override
                        public void onFail(String jsonResponse) {
                            // A failed request is shown as empty content, not as the offline
                            // layout, which is only for a missing connection.
                            dismissDialog();
                            stopShimmer();
                            pageContent.setVisibility(View.GONE);
                            layoutNoInternet.setVisibility(View.GONE);
                            emptyTextview.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    dismissDialog();
                    stopShimmer();
                    pageContent.setVisibility(View.GONE);
                    // The page stays hidden whatever it showed before, and the reconnect button
                    // inside this layout starts the fetch again.
                    layoutNoInternet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.btn_reconnect, R.id.lbl_more})
    public void onViewClicked(View view) {
        // Both ids share this handler through the binding, so the switch picks the action by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.btn_reconnect:
                onReconnect();
                break;
            case R.id.lbl_more:
                // The key is name, id and a fixed suffix joined by underscores; the receiver of
                // the String event opens the full list.
                String categoryKey = selectedMainCategory.getName() + "_" + selectedMainCategory.getId() + "_mainCategory";

                // For a category named Phones with id 5, the posted key is
                // "Phones_5_mainCategory".
                EventBus.getDefault().post(categoryKey);

                break;
        }
    }

    /**
     * Keeps every cached copy of a product in step with favourite changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FavProduct favProduct) {

        // A null product ignores the event.
        final Product product = favProduct.getProduct();
        if (product != null) {

            // Events whose name is this class's simple name are ignored, so this fragment does not
            // act on events tagged with its own name.
            if (favProduct.getName().equals(Nav2_CategoryFragment.class.getSimpleName())) {
                return;
            }

            Timber.d("onMessageEvent id %s name %s", product.getName(), product.getIsFavorite());

            // contains and indexOf match through Product.equals, so the incoming object replaces
            // the stored one that matches it.
            for (final Category mainCat : mainCatrgories) {

                // A main category may have null sub-categories, as setupParentCategory allows.
                if (mainCat.getSubCategory() != null)
                for (Category cat : mainCat.getSubCategory()) {
                    // A sub-category without a product list is skipped.
                    if (cat.getLimitedProducts() != null && cat.getLimitedProducts().contains(product)) {
                        final int index = cat.getLimitedProducts().indexOf(product);
                        cat.getLimitedProducts().set(index, product);
                        if (getActivity() != null) {
                            // The subscriber already runs on the main thread, where runOnUiThread
                            // runs the refresh at once.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // parentCategoryAdapter exists only after a category with
                                    // sub-categories was shown.
                                    if (parentCategoryAdapter != null)
                                        parentCategoryAdapter.notifyItemChanged(mainCat.getSubCategory().indexOf(cat));
                                    // The main category's row is refreshed too, because it
                                    // contains the changed sub-category.
                                    mainCategoryAdapter.notifyItemChanged(mainCatrgories.indexOf(mainCat));
                                }
                            });

                        }
                    }
                }

                // Only the main category's own limited products are checked here; its
                // sub-categories were handled above.
                if (mainCat.getLimitedProducts() != null && mainCat.getLimitedProducts().contains(product)) {
                    final int index = mainCat.getLimitedProducts().indexOf(product);
                    mainCat.getLimitedProducts().set(index, product);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // index is the product's position in this main category's list and
                                // is used as the row position in the shared products adapter.
                                adapter.notifyItemChanged(index);
                            }
                        });
                    }

                }
            }

        }
    }
}
