package sa.eldarel.matajer.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.AccountTabFragments.Nav5_AccountFragment;
import sa.eldarel.matajer.fragments.CallBackListener;
import sa.eldarel.matajer.fragments.HomeTabFragments.DisplayCategoryProductsFragment;
import sa.eldarel.matajer.fragments.HomeTabFragments.FilterFragment;
import sa.eldarel.matajer.fragments.HomeTabFragments.FilterItemsFragment;
import sa.eldarel.matajer.fragments.HomeTabFragments.FilterResultFragment;
import sa.eldarel.matajer.fragments.HomeTabFragments.Nav_Home_products;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav1_HomeFragment;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav2_CategoryFragment;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav3_CartFragment;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav4_FavouritFragment;
import sa.eldarel.matajer.fragments.ProductFragments.ProductDetailsFragment;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.models.Slider;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.MyPreferences;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.utility.language.LanguageUtils;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * The launcher: five bottom-navigation tabs, each kept alive and switched by hide/show, and a
 * back stack of the screens the tabs open through callback codes and EventBus events. Opened
 * screens are added on top of the hidden one (not replaced), so the screen below stays started
 * and keeps its EventBus subscriptions (FilterFragment waits for FilterItemsFragment's result).
 */
public class MainActivity extends AppCompatActivity implements CallBackListener {

    /**
     * Suggestions of the last product opened; written by ProductDetailsFragment.
     */
    public static ArrayList<Product> suggestedProducts = new ArrayList<>();

    /**
     * True from the end of onCreate until onDestroy, so fragments restored inside super.onCreate
     * do not touch the toolbar before it exists.
     */
    public boolean mIsRunning;

    private MaterialToolbar toolbar;
    private BottomNavigationView bottomNav;
    /**
     * The shown tab; null on a fresh start until the first tab is shown, or recovered from the
     * restored fragments.
     */
    private Fragment activeTab;
    private MyPreferences preferences;
    /**
     * Set once the store-settings request answers, on success or failure.
     */
    private boolean settingsAnswered;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity wraps its context this way so resources load in the saved language.
        super.attachBaseContext(localized(newBase));
    }

    /**
     * Applies the language saved by LanguageUtils (under Language.KEY()) to an activity's context.
     */
    public static Context localized(Context base) {
        LanguageUtils languageUtils = MyApp.get(base).getComponent().languageUtils();
        String lang = languageUtils.getCurrentLang();
        // With no saved language the device locale stays.
        if (TextUtils.isEmpty(lang))
            return base;
        return languageUtils.setLocale(base, lang);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        preferences = MyApp.get(this).getComponent().preferences();

        toolbar = findViewById(R.id.main_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The arrow takes the same path as device Back, popping the top screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.inflateMenu(R.menu.bottom_nav);
        bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        bottomNav.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });

        FragmentManager manager = getSupportFragmentManager();
        // Title and visibility follow every push and pop.
        manager.addOnBackStackChangedListener(this::syncToolbar);
        // Restored tabs keep their "tab_" tags; the one not hidden is the active tab, so showTab
        // hides the right one.
        if (savedInstanceState != null)
            for (Fragment fragment : manager.getFragments())
                if (fragment.getTag() != null && fragment.getTag().startsWith("tab_") && !fragment.isHidden())
                    activeTab = fragment;
        // Runs before mIsRunning is set, once the toolbar exists.
        syncToolbar();
        mIsRunning = true;

        // Registered for the whole life of the activity, paired with onDestroy.
        EventBus.getDefault().register(this);
        getStoreContents();
    }

    /**
     * Tabs hide the toolbar when they start (Nav1_HomeFragment), also under an opened screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        syncToolbar();
        // Retried here because the settings may answer while state is saved.
        openHomeWhenReady();
    }

    /**
     * A fresh start opens the home tab once the store settings have been answered, so that its
     * prices have the store's currency.
     */
    private void openHomeWhenReady() {
        // showTab uses commitNow, which is not allowed once state is saved; onResume calls this
        // again.
        if (activeTab == null && settingsAnswered && !getSupportFragmentManager().isStateSaved())
            showTab(R.id.nav_home);
    }

    @Override
    protected void onDestroy() {
        mIsRunning = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The store settings every screen reads through MyPreferences.getAppSettingContent().
     */
    private void getStoreContents() {
        WebServiceFunctions.getStoreContents(this, new OnFetchDataListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On a false status the stored settings are left as they were.
                    if (jsonObject.getBoolean("status"))
                        preferences.setAppSettingContent(jsonObject.getJSONObject("items").toString());
                } catch (Exception e) {
                    Timber.e(e, "storeContents");
                }
                // A bad reply still opens home, so the screen does not stay empty.
                settingsAnswered = true;
                openHomeWhenReady();
            }

            @Override
            public void onFail(String error) {
                Timber.d("storeContents %s", error);
                settingsAnswered = true;
                openHomeWhenReady();
            }
        });
    }

    /* ********************************* toolbar ********************************* */

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar (title and back arrow) belongs to opened screens; tabs and product details
     * draw their own header.
     */
    private void syncToolbar() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // No entries means a tab root is on screen.
        if (count == 0 || visibleScreen() instanceof ProductDetailsFragment) {
            hideToolbar();
        } else {
            // The entry name is the title given to openScreen, trimmed, or "".
            toolbar.setTitle(manager.getBackStackEntryAt(count - 1).getName());
            showToolbar();
        }
    }

    /* ********************************* tabs ********************************* */

    private void showTab(int itemId) {
        FragmentManager manager = getSupportFragmentManager();
        // A tab always opens on its own root screen.
        if (manager.getBackStackEntryCount() > 0)
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        String tag = "tab_" + itemId;
        Fragment tab = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Choosing the active tab again only shows it.
        if (activeTab != null && activeTab != tab)
            transaction.hide(activeTab);
        if (tab == null) {
            tab = newTab(itemId);
            // Created once per tab; later selections find it by tag and keep its state.
            transaction.add(R.id.main_container, tab, tag);
        } else {
            transaction.show(tab);
        }
        // commitNow keeps activeTab in step with the fragment manager at once.
        transaction.commitNow();
        activeTab = tab;
        hideToolbar();
    }

    private Fragment newTab(int itemId) {
        if (itemId == R.id.nav_categories)
            return new Nav2_CategoryFragment();
        if (itemId == R.id.nav_cart)
            return new Nav3_CartFragment();
        if (itemId == R.id.nav_favourites)
            return new Nav4_FavouritFragment();
        if (itemId == R.id.nav_account)
            return new Nav5_AccountFragment();
        return new Nav1_HomeFragment();
    }

    public void goToHomeFragment() {
        // Runs the item listener, which clears opened screens and shows home.
        bottomNav.setSelectedItemId(R.id.nav_home);
    }

    /**
     * Called by the tabs when they are shown or hidden: the keyboard of the previous tab is
     * closed.
     */
    public void closeKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null)
            Utility.closeKeyboard(this, focus.getWindowToken());
    }

    /* ********************************* opened screens ********************************* */

    private Fragment visibleScreen() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Newest first: the top screen is the last fragment in the container that is not hidden,
        // or the active tab when nothing is open.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getId() == R.id.main_container && !fragment.isHidden())
                return fragment;
        }
        return null;
    }

    /**
     * Puts a screen on top of the visible one; Back (or the toolbar arrow) returns to it.
     */
    public void openScreen(Fragment fragment, Bundle args, String title) {
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hidden, not removed; Back reverses the hide.
        Fragment current = visibleScreen();
        if (current != null)
            transaction.hide(current);
        transaction.add(R.id.main_container, fragment)
                .addToBackStack(title == null ? "" : title.trim())
                .commit();
    }

    /**
     * Opens the screen a fragment asked for. AppConst.FRAGMENT_TYPE_OnePageActivity is sent by the
     * cart before it starts checkout in OnePageActivity, so nothing opens here for it.
     */
    public void ChangeFragment(int type, Object data) {
        if (type == AppConst.FRAGMENT_TYPE_OnePageActivity) {
            closeKeyboard();
            return;
        }
        Bundle args = new Bundle();
        switch (type) {
            case 7: {
                // products of a trade mark
                Intent intent = (Intent) data;
                // The id is 0 when the intent lacks "DATA".
                openCategoryProducts(intent.getIntExtra("DATA", 0), intent.getStringExtra("TYPE"), intent.getStringExtra("TITLE"));
                break;
            }
            case 8:
                // product search
                args.putBoolean("SEARCH", true);
                args.putString("DATA", (String) data);
                // The search text doubles as the toolbar title.
                openScreen(new Nav_Home_products(), args, (String) data);
                break;
            case 11:
                // search in favourites
                args.putBoolean("SEARCH_FAV", true);
                args.putString("DATA", (String) data);
                openScreen(new Nav_Home_products(), args, (String) data);
                break;
            case 33: {
                Bundle extras = ((Intent) data).getExtras();
                // The intent's extras become the filter screen's arguments; without extras it gets
                // an empty bundle.
                openScreen(new FilterFragment(), extras != null ? extras : args, getString(R.string.title_filter));
                break;
            }
            case 34: {
                OptionFilter filter = (OptionFilter) data;
                args.putParcelable("DATA", filter);
                openScreen(new FilterItemsFragment(), args, filter.getName());
                break;
            }
            case 35:
                // checkout came back with a result: the order is placed, back to the home tab
                goToHomeFragment();
                break;
            case 42: {
                ArrayList<Parcelable> options = new ArrayList<>();
                // A Serializable list whose items must also be Parcelable, or the cast throws.
                Object list = ((Intent) data).getSerializableExtra("options");
                if (list != null)
                    for (Object option : (List<?>) list)
                        options.add((Parcelable) option);
                args.putParcelableArrayList("DATA", options);
                args.putString("searhKeyword", ((Intent) data).getStringExtra("searhKeyword"));
                openScreen(new FilterResultFragment(), args, getString(R.string.title_filter_results));
                break;
            }
        }
    }

    @Override
    public void onCallBack(int code, Object data) {
        ChangeFragment(code, data);
    }

    private void openProduct(int productId) {
        Bundle args = new Bundle();
        args.putInt("DATA", productId);
        // Empty title; syncToolbar hides the toolbar over product details anyway.
        openScreen(new ProductDetailsFragment(), args, "");
    }

    private void openCategoryProducts(int id, String type, String title) {
        Bundle args = new Bundle();
        args.putInt("DATA", id);
        args.putString("TYPE", type);
        args.putString("TITLE", title);
        openScreen(new DisplayCategoryProductsFragment(), args, title);
    }

    /**
     * A product tapped in any list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer productId) {
        openProduct(productId);
    }

    /**
     * "More" of a category: "<name>_<id>_mainCategory" (Nav2_CategoryFragment) or
     * "<name>_<id>_subCategory_<mainId>" (ParentCategoryAdapter). The name may itself contain '_',
     * so the parts are read from the end. Other strings on the bus are not for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String key) {
        // E.g. "Red_Shoes_12_mainCategory" gives id 12 and name "Red_Shoes";
        // "Bags_7_subCategory_3" gives id 7 and name "Bags".
        List<String> parts = Arrays.asList(key.split("_"));
        int size = parts.size();
        try {
            if (size >= 3 && parts.get(size - 1).equals("mainCategory")) {
                openCategoryProducts(Integer.parseInt(parts.get(size - 2)), "mainCategory",
                        TextUtils.join("_", parts.subList(0, size - 2)));
            } else if (size >= 4 && parts.get(size - 2).equals("subCategory")) {
                openCategoryProducts(Integer.parseInt(parts.get(size - 3)), "subCategory",
                        TextUtils.join("_", parts.subList(0, size - 3)));
            }
        } catch (NumberFormatException e) {
            Timber.d("not a category key %s", key);
        }
    }

    /**
     * A tapped slider or banner image opens what it links to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Slider slider) {
        // Both are needed: the id is unboxed when opened, and the type chooses the screen; unknown
        // types do nothing.
        if (slider.getItemId() == null || slider.getType() == null)
            return;
        switch (slider.getType()) {
            case "product":
                openProduct(slider.getItemId());
                break;
            case "category":
                openCategoryProducts(slider.getItemId(), "mainCategory", slider.getInnerText());
                break;
            case "tradeMark":
                openCategoryProducts(slider.getItemId(), "tradeMark", slider.getInnerText());
                break;
        }
    }
}
