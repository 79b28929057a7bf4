/*
 * Builds the home screen: it fetches a home payload, then shows a tab bar with a fixed home tab
 * followed by one tab per main category, and swaps child fragments inside layout_content as tabs
 * change. getHome parses the response into sectionList, mainCatrgories and count, then calls
 * setupFragmentHome and setupMainCategory. The tab listener reads mainCatrgories, so category tabs
 * only work once a load has filled that list. The field active tracks the visible child fragment
 * so each switch can hide it. The fragment also shows an optional dismissible banner and a
 * store-rating bottom sheet, and passes search text to the callback listener.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.fragments.HomeTabFragments.DisplayCategoryProductsFragment;
import sa.eldarel.matajer.fragments.HomeTabFragments.Nav_Home_Index;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.Banner;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.ProductDetails.Review;
import sa.eldarel.matajer.models.User.Section;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

public class Nav1_HomeFragment extends MyCallBackBasicFragment {


    @BindView(R.id.homeTabLayout)
    TabLayout homeTabLayout;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    @BindView(R.id.edit_search)
    TextInputEditText editSearch;
    /**
     * Child fragment manager, assigned in onCreateView; setupFragmentHome uses it to add the home
     * child.
     */
    FragmentManager manager;
    @BindView(R.id.bannerLayout)
    FrameLayout bannerLayout;

    @BindView(R.id.banner_txt)
    TextView bannerTxt;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.page_content)
    FrameLayout pageContent;
    @BindView(R.id.closeButton)
    ImageView closeButton;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Home child fragment. It is added once with tag "1" and kept alive; later switches only hide
     * or show it.
     */
    Nav_Home_Index fragment1 = new Nav_Home_Index();
    Fragment fragment2 = null;
    /**
     * Child currently shown in layout_content. Every tab switch hides this one before showing the
     * next, so it must always point at an added fragment.
     */
    Fragment active = fragment1;
    public boolean isHomeVisible;

    ArrayList<Section> sectionList;
    List<Category> mainCatrgories;
    /**
     * Page number sent with the home request; pull-to-refresh resets it to 1.
     */
    private int page = 1;
    private int lastPage;
    private boolean firstRefresh;
    /**
     * Filled from the lastPage value of sections_pagination_data and passed to the home child as
     * "count".
     */
    private int count;

    /**
     * Shows the banner only when is_banner_active equals 1; otherwise the layout keeps its current
     * visibility. getHome calls this 2000 ms after a successful load.
     */
    public void setupBanner(Banner banner) {
        Timber.d("setupBanner");
        if (banner.getIs_banner_active() == 1) {
            Timber.d("setupBanner 1");
            bannerLayout.setVisibility(View.VISIBLE);
            bannerTxt.setText(banner.getBanner_content());
            // The stored color has no leading '#', so one is added before conversion; a null or
            // empty color keeps the layout's default background.
            if (banner.getBanner_color()!=null&&!banner.getBanner_color().isEmpty()) {
                bannerLayout.setBackgroundColor(Utility.getHexColor("#" + banner.getBanner_color()));
            }
            bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null, empty or "#" link leaves the banner clickable but with no effect.
                    if (banner.getBanner_link() != null && !banner.getBanner_link().isEmpty() && !banner.getBanner_link().equals("#")) {
                        String url = banner.getBanner_link();

                        // add a scheme only when the link has none
                        if (!url.startsWith("https") && !url.startsWith("http://")) {
                            url = "http://" + url;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                }
            });

        }
    }

    public Nav1_HomeFragment() {
        // Required empty public constructor
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_nav1_home, container, false);
        // Binding must happen before any bound view is touched below; otherwise the fields are
        // still null.
        ButterKnife.bind(this, rootView);
        Timber.d("onCreateView");
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_bg_toolbar_home, null);
        appBarLayout.setBackground(drawable);
        // The child manager scopes the tab fragments to this fragment, not the activity.
        manager = getChildFragmentManager();
        AppConst.applyFont(false, getActivity(), container);

        setupInternetConnection();
        setupSearch();
        // Starts the asynchronous load that fills sections and categories and builds the tabs.
        getHome();

        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is always the home tab added first by setupMainCategory, so it maps
                // to fragment1.
                if (tab.getPosition() == 0) {
                    getChildFragmentManager().beginTransaction().hide(active).show(fragment1)
                            .commit();
                    active = fragment1;

                } else {
                    // Category tabs use tag position + 1 because the home child holds tag "1"; for
                    // example, tab 2 maps to mainCatrgories index 1 and tag "3".
                    fragment2 = getChildFragmentManager().findFragmentByTag(String.valueOf(tab.getPosition() + 1));
                    Bundle args = new Bundle();
                    args.putInt("DATA", mainCatrgories.get(tab.getPosition() - 1).getId());
                    args.putString("TYPE", "mainCategory");

                    // The first visit to a category tab creates and adds its fragment, which makes
                    // the container show it. Later visits reuse the cached fragment found by tag
                    // and just show it again.
                    if (getChildFragmentManager().findFragmentByTag(String.valueOf(tab.getPosition() + 1)) == null) {
                        fragment2 = new DisplayCategoryProductsFragment();
                        fragment2.setArguments(args);
                        getChildFragmentManager().beginTransaction().add(R.id.layout_content, fragment2,
                                String.valueOf(tab.getPosition() + 1)).hide(active).commit();
                    } else {
                        fragment2.setArguments(args);
                        getChildFragmentManager().beginTransaction().hide(active).show(fragment2)
                                .commit();
                    }

                    active = fragment2;
                    isHomeVisible = false; //tab clicked, not home page tab

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Toolbar and keyboard calls are made only when the host is MainActivity and reports
        // itself running.
        if (getActivity() != null && getActivity() instanceof MainActivity) {

            if (((MainActivity) getActivity()).mIsRunning) {
                ((MainActivity) getActivity()).hideToolbar();
                ((MainActivity) getActivity()).closeKeyboard();
            }
        }
        AppConst.applyFont(false, getActivity(), homeTabLayout);
        // Each time the fragment starts, the search box is emptied and loses focus.
        clearEditTextFocus();
    }

    /**
     * Null check covers calls made before the view is bound or after it is gone.
     */
    public void clearEditTextFocus() {
        if (editSearch != null) {
            editSearch.setText("");
            editSearch.clearFocus();
        }

    }

    private void setupSearch() {

        // Searching fires when a tap lands on a compound drawable. The right drawable takes
        // priority over the left one.
        editSearch.setOnTouchListener((view, motionEvent) -> {
            Timber.d("editSearch onclick");
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Timber.d("editSearch1");
                if (editSearch.getCompoundDrawables()[2] != null) {
                    Timber.d("editSearch2");
                    // The hit test is in view coordinates: with a width of 600 px and a 48 px
                    // right drawable, touches at x >= 552 trigger a search.
                    if (motionEvent.getX() >= (editSearch.getRight() - editSearch.getLeft() - editSearch.getCompoundDrawables()[2].getBounds().width())) {
                        doSearch();
                    }
                } else if (editSearch.getCompoundDrawables()[0] != null) {
                    Timber.d("editSearch2");
                    // touch must land on the left drawable
                    if (motionEvent.getX() <= (editSearch.getPaddingLeft() + editSearch.getCompoundDrawables()[0].getBounds().width())) {
                        doSearch();
                    }
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Passing ACTION_UP through performClick keeps the click reported for
                // accessibility.
                view.performClick();
            }
            // Returning false lets the EditText still handle the touch itself, so focus and cursor
            // placement keep working.
            return false;
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("editSearch", "out");
                // Only the keyboard's search action is consumed; other editor actions fall through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("editSearch", "in");
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The fade runs for 1000 ms and animates only the view with id image inside parent; the given
     * view's visibility change is applied within that transition.
     */
    private void toggle(View view, boolean show) {
        Transition transition = new Fade();
        transition.setDuration(1000);
        transition.addTarget(R.id.image);

        TransitionManager.beginDelayedTransition(parent, transition);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Both branches pin recycler to the parent's sides and top and to 5 px above bottomView. They
     * differ in sizing: a height of 0 makes recycler fill that constrained space, while
     * WRAP_CONTENT sizes it to its items.
     */
    private void setLayoutH(FrameLayout fram, RecyclerView recycler, ConstraintLayout constraintLayout, boolean isVideoVisable) {
        fram.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = getScreenHeight();

        if (isVideoVisable) {
            ConstraintSet constraintSet = new ConstraintSet();

            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.recycler, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.BOTTOM, R.id.bottomView, ConstraintSet.TOP, 5);
            constraintSet.applyTo(constraintLayout);

            recycler.getLayoutParams().height = 0;
            recycler.requestLayout();

            // Integer math trims 40% from the screen height, rounded per hundred: 2000 px gives
            // 2000 - 20*40 = 1200 px, and 1999 px gives 1999 - 19*40 = 1239 px.
            height = height - height / 100 * 40;
            fram.getLayoutParams().height = height;

        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.recycler, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.recycler, ConstraintSet.BOTTOM, R.id.bottomView, ConstraintSet.TOP, 5);
            constraintSet.applyTo(constraintLayout);

            recycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recycler.requestLayout();

            fram.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        fram.requestLayout();

    }

    public static int getScreenHeight() {
        // Uses system resources, so the value is the full display height in pixels, not this
        // fragment's container height.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Empty text does nothing. Otherwise the keyboard is closed and the query is sent with code 8
     * to the callback listener, if one is set.
     */
    private void doSearch() {
        if (!editSearch.getText().toString().isEmpty()) {
            Utility.closeKeyboard(getActivity(), editSearch.getWindowToken());
            if (getCallBackListener() != null) {
                getCallBackListener().onCallBack(8, editSearch.getText().toString());
            }
        }
    }

    private void setupInternetConnection() {
        // Retry hides both the no-internet layout and the content, shows the refresh indicator and
        // reloads.
        btnReconnect.setOnClickListener((View v) -> {
            layoutNoInternet.setVisibility(View.GONE);
            pageContent.setVisibility(View.GONE);
            startRefreshing();
            getHome();
        });
    }

    private void setupPullToRefresh() {
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting firstRefresh tells setupFragmentHome to rebuild the existing home child
                // with the new data instead of skipping it.
                firstRefresh = true;
                page = 1;
                getHome();
            }
        });
    }



    /**
     * Runs on the main thread after a successful load. The first load adds fragment1 with the
     * sections, lastPage and count arguments.
     */
    final void setupFragmentHome() {
        //send data to fragment Home
        if (!fragment1.isAdded()) {
            Bundle args = new Bundle();
            args.putSerializable("sections", sectionList);
            args.putInt("lastPage", lastPage);
            args.putInt("count", count);
            fragment1.setArguments(args);
            manager.beginTransaction().add(R.id.layout_content, fragment1, "1").commit();
            active = fragment1;
        }
        // Detach followed by attach in one transaction recreates the home child's view so it
        // rebuilds from the replaced arguments.
        if (firstRefresh) {
            Fragment fragment = this.getChildFragmentManager().findFragmentByTag("1");
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putSerializable("sections", sectionList);
            args.putInt("lastPage", lastPage);
            args.putInt("count", count);
            fragment.setArguments(args);
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();
        }
        // Hiding the shimmer and showing the content happens on every successful load, whether or
        // not a child was added.
        shimmerFrameLayout.setVisibility(View.GONE);
        pageContent.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog each time and keeps it in bottomSheet, so addReview can dismiss the one
     * that is open.
     */
    final void showReviewStoreButtomSheet() {
        Timber.d("showReviewStoreButtomSheet");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        View view = inflater.inflate(R.layout.bottomsheet_review_store, null);
        bottomSheet.setContentView(view);
        View parent = (View) view.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Opens fully expanded so the rating bar, note and buttons are all visible without
        // dragging.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        MaterialRatingBar ratingBar = view.findViewById(R.id.rating_bar);

        EditText note = view.findViewById(R.id.note);

        Review review = new Review();
        View btnReview = view.findViewById(R.id.btn_review);
        View btnClose = view.findViewById(R.id.close_btn);

        btnReview.setOnClickListener(v -> {
            // Float ratings round to the nearest whole number, with halves going up: 3.5 becomes 4
            // and 2.4 becomes 2.
            review.setRateValue(Math.round(ratingBar.getRating()));
            review.setComment(note.getText().toString());
            // The same Review object is reused across presses, so a second submit resends the
            // updated values.
            addReview(review);
        });
        btnClose.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        });
        bottomSheet.show();
    }

    /**
     * The bottom sheet is dismissed only when the server returns status true. A false status shows
     * the server message and leaves the sheet open for another try.
     */
    void addReview(Review review) {
        WebServiceFunctions.addReview(getActivity(), review, new OnFetchDataListener() {
            @Override
            public void onSuccess(String response) {
                Log.e("addReview", response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    Boolean status = responseObject.getBoolean("status");
                    if (status) {
                        String message = responseObject.getString("message");
                        Utility.showSuccsesDialog(getActivity(), "" + message);
                        bottomSheet.dismiss();
                    } else {
                        //failed
                        String message = responseObject.getString("message");
                        Utility.showAlertDialog(getActivity(), "" + message);
                    }
                } catch (Exception e) {
                    Timber.e(e, "error");
                    Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
                }
            }

            @Override
            public void onFail(String error) {
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
                Timber.d("////2**onError %s", error);
            }
        });
    }

    private void getHome() {

        // Connectivity is checked before the request; when offline, only the no-internet layout is
        // shown and nothing else changes.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), (success) -> {
            if (success) {
                WebServiceFunctions.getHome(getActivity(), page, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String response) {
                        Timber.d("MainCategory_onSuccess %s", response);

                        try {
                            JSONObject responseObject = new JSONObject(response);
                            Boolean status = responseObject.getBoolean("status");
                            if (status) {
                                JSONObject itemsObject = responseObject.getJSONObject("items");


                                JSONObject pagination_data = itemsObject.getJSONObject("sections_pagination_data");
                                // The pagination's lastPage value is stored in count, not in
                                // lastPage.
                                count = pagination_data.getInt("lastPage");

                                Gson gson = new Gson();

                                //load sections
                                JSONArray sectionArray = itemsObject.getJSONArray("sections");
                                sectionList = gson.fromJson(sectionArray.toString(), new TypeToken<List<Section>>() {
                                }.getType());

                                //load main categories to tab bar
                                JSONArray catArray = itemsObject.getJSONArray("main_categories");
                                //load banner
                                if (itemsObject.has("banner") && preferencesHelper.isCanShow()) {
                                    JSONObject bannerObject = itemsObject.getJSONObject("banner");
                                    Banner banner = gson.fromJson(bannerObject.toString(), Banner.class);
                                    new Handler().postDelayed(() -> Nav1_HomeFragment.this.setupBanner(banner), 2000);

                                }

                                mainCatrgories = gson.fromJson(catArray.toString(), new TypeToken<List<Category>>() {
                                }.getType());
                                // Home content is set up before the tabs so that fragment1 is
                                // already added when setupMainCategory selects tab 0 and the
                                // listener shows it.
                                setupFragmentHome();
                                setupMainCategory();
                                // If show_rate_popup is missing, getInt throws after the tabs are
                                // already built, and the catch block shows the server error.
                                int showRatePopup= responseObject.getJSONObject("items").getInt("show_rate_popup");
                                Log.e("#### ","show_rate_popup: "+showRatePopup);
                                if (showRatePopup==1){
                                    Timber.d("show_rate_popup");
                                    showReviewStoreButtomSheet();
                                }

                            } else {
                                //failed
                                String message = responseObject.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }
                        } catch (Exception e) {
                            Timber.e(e.getMessage(), "error");
                            stopShimmer();
                            // The isAdded check keeps getString from running on a detached
                            // fragment.
                            if (isAdded()) Utility.showAlertDialog(getActivity(), getString(R.string.errorFromServer));
                        }

                        // The loading dialog closes 1000 ms after any response that reaches
                        // onSuccess, whether parsing succeeded or not.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onFail(String error) {
                        Timber.d("////2**onError %s", error);
                        stopShimmer();

                        dismissDialog();
                    }

                });
            } else {
                stopShimmer();
                layoutNoInternet.setVisibility(View.VISIBLE);

                dismissDialog();
            }
        });

    }

    //setup tabbar with categories and select the home tab
    final void setupMainCategory() {

        Timber.d("setupMainCategory %s", mainCatrgories.size());
        // Tabs are rebuilt from scratch on every load, so a refresh doesn't duplicate them.
        homeTabLayout.removeAllTabs();
        homeTabLayout.addTab(homeTabLayout.newTab().setText(getString(R.string.lbl_home_tab1)));
        // Category tabs follow list order after the home tab, which the listener's position - 1
        // lookup relies on.
        for (Category category : mainCatrgories) {
            homeTabLayout.addTab(homeTabLayout.newTab().setText(category.getName()));
        }
        homeTabLayout.setSmoothScrollingEnabled(true);
        // Selecting tab 0 after a 100 ms delay returns the user to home after each load;
        // requireNonNull cannot fail here because tab 0 was just added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(homeTabLayout.getTabAt(0)).select();
            }
        }, 100);


    }

    /**
     * Lets other code switch back to the home tab. Unlike setupMainCategory, it checks the tab
     * layout and the tab for null before selecting.
     */
    public void setToHome() {
        Timber.d("home setToHome");
        homeTabLayout.setSmoothScrollingEnabled(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeTabLayout != null && homeTabLayout.getTabAt(0) != null) {
                    try {
                        homeTabLayout.getTabAt(0).select();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 100);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the rating dialog most recently built by showReviewStoreButtomSheet, which addReview
     * dismisses on success.
     */
    private BottomSheetDialog bottomSheet;

    @OnClick(R.id.closeButton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeButton:
                bannerLayout.setVisibility(View.GONE);
                // Saving the preference as false stops getHome from showing the banner again on
                // later loads.
                preferencesHelper.setCanShow(false);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChangedb%s", hidden);
        // The hidden state is always forwarded to the home child, even when a category tab is the
        // one visible.
        fragment1.onHiddenChanged(hidden);

    }
}
