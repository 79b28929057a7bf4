/*
 * Shows the home screen as a vertical list of sections. It starts from the sections and page count
 * passed in its arguments and loads further pages from the server. handelIntent builds the adapter
 * and, when more pages exist, fetches page 2 at once. After that, the scroll listener in
 * handlePaging asks for the next page when the user reaches the bottom, and pull-to-refresh starts
 * again from page 1. getHome shares page, pagesCount and isFirstPage with these paths. The scroll
 * listener locks scrolling while a page loads, and getHome unlocks it again and tells the parent
 * fragment to stop its shimmer. EventBus events bring favourite changes and video player state
 * into this fragment.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productsAdapters.FavProduct;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav1_HomeFragment;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.User.Section;
import sa.eldarel.matajer.utility.LockableNestedScrollView;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.utility.nested_recyclerview.PlayerModle;
import sa.eldarel.matajer.utility.nested_recyclerview.RecyclerViewDataAdapter;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

public class Nav_Home_Index extends MyCallBackBasicFragment {

    String TAG = " >>> ";
    View rootView;

    @BindView(R.id.rv_branchs)
    RecyclerView rvBranchs;


    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    /**
     * Position from the latest PlayerModle event; state holds that event's player state, which
     * stopVideo reads.
     */
    int playedAtPos;

    RecyclerViewDataAdapter recyclerViewDataAdapter;
    /**
     * Every section shown so far, in order; the favourite handler searches it for the changed
     * product.
     */
    ArrayList<Section> sections = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Starts false, so pages fetched after the sections in the arguments are appended; only a
     * pull-to-refresh sets it, so that the next reply replaces the list.
     */
    boolean isFirstPage = false;
    int page = 1;
    boolean isLoading = true;
    /**
     * Last page number, first taken from the count argument, then from each reply's
     * pagination_data.
     */
    int pagesCount = 1;
    private static final int preLoadPageCount = 5;
    @BindView(R.id.page_content)
    LockableNestedScrollView nestedScrollView;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerView;

    boolean requestFromScroll = false;
    int scrollCounter = 1;
    private PlayerConstants.PlayerState state;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        rootView = inflater.inflate(R.layout.fragment_nav1_home_index, container, false);
        ButterKnife.bind(this, rootView);

        // handelIntent creates the adapter and layout manager, and it does so only when arguments
        // are present.
        onHiddenChanged(false);
        handelIntent();
        handlePaging();
        setupPullToRefresh();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    private void setupPullToRefresh() {
        // Clearing sections and setting isFirstPage makes getHome ask for page 1 and hand the
        // reply to setData instead of appendData.
        pullToRefresh.setOnRefreshListener(() -> {
            log("setOnRefreshListener");
            requestFromScroll = false;
            scrollCounter = 1;
            isFirstPage = true;
            page = 1;
            sections.clear();
            getHome();
        });
    }

    private void handelIntent() {
        if (getArguments() != null) {
            // The first page's sections come in the arguments, so the parent's shimmer is stopped
            // before the list is built.
            Nav1_HomeFragment nav1HomeFragment = (Nav1_HomeFragment) getParentFragment();
            if (nav1HomeFragment != null)
                nav1HomeFragment.stopShimmer();
            // new ArrayList copies the argument list, so adding later pages leaves the argument's
            // list as it was.
            sections = new ArrayList<>((ArrayList<Section>) getArguments().getSerializable("sections"));
            pagesCount = getArguments().getInt("count");

            recyclerViewDataAdapter = new RecyclerViewDataAdapter(this, getActivity().getLifecycle());
            recyclerViewDataAdapter.setUserLogged(preferencesHelper.isUserLogin());
            recyclerViewDataAdapter.setData(sections);
            recyclerViewDataAdapter.setCallBackListener(getCallBackListener());


            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvBranchs.setLayoutManager(layoutManager);
            // Returning true lets the animator reuse the same view holder for a change, so a row
            // redrawn by notifyItemChanged keeps its view instead of being cross-faded with a new
            // one.
            DefaultItemAnimator animator = new DefaultItemAnimator() {
                @Override
                public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                    return true;
                }
            };

            rvBranchs.setItemAnimator(animator);
            rvBranchs.setAdapter(recyclerViewDataAdapter);
            isLoading = false;
            page = 1;

            // With no sections, the empty text is shown. With pagesCount 3, page goes from 1 to 2
            // and page 2 is fetched at once. Otherwise, the list is shown as it is.
            if (sections.isEmpty()) {
                shimmerView.setVisibility(View.GONE);
                rvBranchs.setVisibility(View.GONE);
                emptyTextview.setVisibility(View.VISIBLE);
            } else if (pagesCount > page) {
                page++;
                getHome();
            } else {
                rvBranchs.setVisibility(View.VISIBLE);
                shimmerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fetches the section page held in the page field and sets isLoading first; only a reply with
     * status true clears it again.
     */
    final void getHome() {
        isLoading = true;
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {
                WebServiceFunctions.getHome(getActivity(), page, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String data) {
                        log("SendPost " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                // pagesCount is updated on every successful reply, and the scroll
                                // listener compares page against it.
                                pagesCount = jsonObject.getJSONObject("pagination_data").getInt("lastPage");
                                String sectionStr = jsonObject.getJSONArray("sections").toString();
                                ArrayList<Section> pageSections = new Gson().fromJson(sectionStr, new TypeToken<List<Section>>() {
                                }.getType());
                                // The field keeps every section shown, in the adapter's order.
                                sections.addAll(pageSections);
                                // Later pages go to appendData, a refresh goes to setData.
                                if (!isFirstPage)
                                    recyclerViewDataAdapter.appendData(pageSections);
                                else {
                                    recyclerViewDataAdapter.setData(pageSections);
                                    isFirstPage = false;
                                }

                                isLoading = false;
                            } else {
                                String msg = jsonObject.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + msg);
                            }
                        } catch (Exception e) {
                            Timber.e(e, "error");
                            // isAdded guards getString, which needs the fragment to be attached.
                            if (isAdded()) Utility.showAlertDialog(getActivity(), getString(R.string.errorFromServer));
                        }
                        // A later page that was not shown is asked for again on the next scroll.
                        if (isLoading && !isFirstPage)
                            page--;
                        stopRefreshing();
                        // Scrolling is unlocked here because the scroll listener locks it before
                        // each scroll-triggered request.
                        nestedScrollView.setScrollingEnabled(true);
                        dismissDialog();
                        Nav1_HomeFragment home1Fragment = (Nav1_HomeFragment) getParentFragment();
                        if (home1Fragment != null)
                            home1Fragment.stopShimmer();
                    }

                    @Override
                    public void onFail(String msg) {
                        // For example, if page 4 fails, page goes back to 3, so the next time the
                        // bottom is reached page 4 is asked for again.
                        if (!isFirstPage)
                            page--;
                        stopRefreshing();
                        nestedScrollView.setScrollingEnabled(true);
                        Nav1_HomeFragment home1Fragment = (Nav1_HomeFragment) getParentFragment();
                        if (home1Fragment != null)
                            home1Fragment.stopShimmer();

                    }
                });
            } else {
                // Offline, the spinner stops, scrolling is turned back on and a later page is
                // asked for again on the next scroll.
                if (!isFirstPage)
                    page--;
                stopRefreshing();
                nestedScrollView.setScrollingEnabled(true);
            }

        });
    }

    void log(String msg) {
        Log.e(TAG, " " + msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FavProduct event) {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        builder.serializeNulls();
        builder.setLenient();
        Gson gson = builder.create();

        Product product = event.getProduct();

        Timber.d("onMessageEvent %s %s", event.getName(), event.getProduct().getIsFavorite());
        if (event.getName().equals(Nav_Home_Index.class.getSimpleName())) {
            return;
        }

        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (section.getType().equals("category")) {
                // Writing getItems out with a plain Gson and reading it back turns the items into
                // a typed Category, whatever form they were parsed into.
                Category category = gson.fromJson(new Gson().toJson(section.getItems()), Category.class);
                if (category != null && category.getLimitedProducts() != null) {
                    if (category.getLimitedProducts().contains(product)) {
                        int index = category.getLimitedProducts().indexOf(product);
                        category.getLimitedProducts().set(index, product);
                        section.setItems(category);
                        int finalI = i;
                        // A Handler built with no looper uses the current thread's looper, which
                        // is the main one here because the subscriber runs on MAIN.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewDataAdapter.scrollTo(category, finalI, index);
                                recyclerViewDataAdapter.notifyItemChanged(finalI);
                            }
                        }, 1000);


                    }

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerModle event) {
        state = event.state;
        playedAtPos = event.pos;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChangedb%s", hidden);

        if (hidden) {
            stopVideo();
        }
    }

    /**
     * When the last reported state is PLAYING, setting the same adapter again makes the
     * RecyclerView discard its row views and bind new ones.
     */
    public void stopVideo() {
        if (recyclerViewDataAdapter != null) {
            if (state == PlayerConstants.PlayerState.PLAYING)
                rvBranchs.setAdapter(recyclerViewDataAdapter);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint%s", isVisibleToUser);
        if (!isVisibleToUser) {
            stopVideo();
        }
    }

    @OnClick({
            R.id.linearLayout,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout:
                break;
        }
    }


    private void handlePaging() {

        // Fires at the very bottom, where scrollY equals the content height minus the view height;
        // for example, content 4000 tall and a view 1500 high fire at scrollY 2500. Scrolling
        // stays locked until getHome's reply, failure or offline branch unlocks it.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // if diff is zero, then the bottom has been reached
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight()) - (v.getMeasuredHeight())) {
                    log("END");
                    if (pagesCount > page) {
                        // With page 3 of pagesCount 10, lastPageToLoad is 5, so page becomes 4 and
                        // getHome fetches it.
                        int lastPreLoadPage = page + 2;
                        int lastPageToLoad = Math.min(pagesCount, lastPreLoadPage);
                        if (page < lastPageToLoad) {
                            startRefreshing();
                            requestFromScroll = true;
                            nestedScrollView.setScrollingEnabled(false);
                            page += 1;
                            getHome();
                            log("END |  page > count");
                        }
                    }
                }
            }
        });
        Timber.d("handlePaging");
    }

}
