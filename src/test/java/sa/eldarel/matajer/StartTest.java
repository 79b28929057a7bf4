/*
 * Robolectric tests of the app's start and its home tab against a StoreServerRule server, reading
 * everything on screen as one string through AppDriver.texts and finding visible views with
 * shownById and allShownById. They cover the store's data on the home tab, a closed banner across
 * starts, a category tab's paging, the store rating sheet, offline start and reconnect, sign-out
 * on an unknown token, and paging that resumes once the network is back. A lost connection is made
 * by setting the shadow ConnectivityManager's active network to null; it is restored by setting
 * back the NetworkInfo saved before.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.utility.MyApp;

/** J1 the start, J2 the home tab, J20 the session ending on an unknown token. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A fresh rule for each test, as JUnit makes a new instance per test method.
     */
    @Rule
    public StoreServerRule server = new StoreServerRule();

    @Test
    public void startOpensTheHomeTabWithTheStoresData() throws Exception {
        MainActivity main = AppDriver.start();
        String shown = AppDriver.texts(AppDriver.root(main));
        assertTrue(shown, shown.contains("Free shipping on orders over 300"));
        // A section title followed directly by its More link in the shown text.
        assertTrue(shown, shown.contains("Clothing\nMore"));
        assertTrue(shown, shown.contains("Classic Cotton T-Shirt"));
        // Five bottom navigation items and six home tabs are expected.
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getMenu().size());
        assertEquals(6, ((TabLayout) main.findViewById(R.id.homeTabLayout)).getTabCount());
        // the store's settings are kept for every screen
        assertEquals(1, (int) AppDriver.preferences().getAppSettingContent().getCurrentCountry().getId());
    }

    @Test
    public void aClosedBannerStaysClosedAfterANewStart() throws Exception {
        MainActivity main = AppDriver.start();
        AppDriver.tap(main.findViewById(R.id.closeButton));
        main = AppDriver.start();
        // Three seconds of main-looper time let any delayed banner display run before checking
        // that the closed banner stays away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(AppDriver.texts(AppDriver.root(main)).contains("Free shipping on orders over 300"));
    }

    @Test
    public void aCategoryTabListsItsProductsPageByPage() throws Exception {
        MainActivity main = AppDriver.start();
        TabLayout tabs = main.findViewById(R.id.homeTabLayout);
        AppDriver.tap(tabs.getTabAt(3).view);
        assertEquals("Electronics", tabs.getTabAt(3).getText().toString());
        RecyclerView products = (RecyclerView) AppDriver.shownById(AppDriver.root(main), R.id.rv_products);
        // Index 3 is the Electronics tab; its first page holds 10 products and none from Clothing.
        assertEquals(10, products.getAdapter().getItemCount());
        String shown = AppDriver.texts(products);
        assertTrue(shown, shown.contains("Smartphone X10"));
        assertFalse(shown, shown.contains("Classic Cotton T-Shirt"));

        NestedScrollView scroll = (NestedScrollView) AppDriver.shownById(AppDriver.root(main), R.id.nested_scroll);
        // Scrolling by the content's height reaches the bottom, which loads the next page, so 10
        // items become 11.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppDriver.settle();
        assertEquals(11, products.getAdapter().getItemCount());
    }

    @Test
    public void aSignedInShopperRatesTheStoreOnce() throws Exception {
        AppDriver.signIn();
        AppDriver.start();
        // For a signed-in shopper the rating sheet opens at start; the rating bar's root view is
        // the sheet's window.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar).getRootView();
        ((MaterialRatingBar) sheet.findViewById(R.id.rating_bar)).setRating(4);
        AppDriver.type((EditText) sheet.findViewById(R.id.note), "Fast delivery");
        AppDriver.tap(sheet.findViewById(R.id.btn_review));
        String thanks = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(thanks, thanks.contains("Thank you for rating the store."));
        // the next start does not ask again
        int shown = ShadowDialog.getShownDialogs().size();
        AppDriver.start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutAConnectionTheHomeOffersToReconnect() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the connection later.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = AppDriver.start();
        View reconnect = AppDriver.shownById(AppDriver.root(main), R.id.btn_reconnect);
        assertNotNull(reconnect);
        assertFalse(AppDriver.texts(AppDriver.root(main)).contains("Classic Cotton T-Shirt"));

        shadowOf(manager).setActiveNetworkInfo(network);
        AppDriver.tap(reconnect);
        // With the network back, the reconnect tap removes the button and loads the products.
        assertNull(AppDriver.shownById(AppDriver.root(main), R.id.btn_reconnect));
        assertTrue(AppDriver.texts(AppDriver.root(main)), AppDriver.texts(AppDriver.root(main)).contains("Classic Cotton T-Shirt"));
    }

    @Test
    public void anUnknownTokenSignsTheShopperOut() throws Exception {
        // Saves a session whose token the server does not know, so the app starts signed in.
        AppDriver.keepSession("{\"id\":1,\"name\":\"Shopper\",\"email\":\"shopper@example.com\",\"api_token\":\"expired\"}");
        assertTrue(AppDriver.preferences().isUserLogin());
        MainActivity main = AppDriver.start();
        // The favourites request with the unknown token clears both MyApp.USER and the saved
        // login.
        AppDriver.tap(main.findViewById(R.id.nav_favourites));
        assertNull(MyApp.USER);
        assertFalse(AppDriver.preferences().isUserLogin());
    }

    @Test
    public void homePagingHitOfflineGoesOnOnceBackOnline() throws Exception {
        MainActivity main = AppDriver.start();
        NestedScrollView scroll = null;
        for (View v : AppDriver.allShownById(AppDriver.root(main), R.id.page_content))
            if (v instanceof NestedScrollView) scroll = (NestedScrollView) v;
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppDriver.settle();
        // Reaching the bottom while offline must not load the Gifts section.
        assertFalse(AppDriver.texts(scroll).contains("Gifts\nMore"));

        shadowOf(manager).setActiveNetworkInfo(network);
        int bottom = scroll.getScrollY();
        // A downward finger drag of 300 px must scroll the page up from the bottom.
        swipe(scroll, 300); // the finger moves down: the page scrolls back up
        assertTrue(scroll.getScrollY() < bottom);
        // A long upward drag returns to the bottom with the network back, and this time the next
        // section loads.
        swipe(scroll, -3000);
        AppDriver.settle();
        assertTrue(AppDriver.texts(scroll).contains("Gifts\nMore"));
    }

    /** A finger drags over the view by dy pixels, slowly enough not to fling. */
    private static void swipe(View view, int dy) throws InterruptedException {
        // Downward drags start 10 px from the top edge and upward ones 10 px from the bottom, so a
        // drag of up to the view's height stays inside it.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        // The finger lifts at the full distance, y + dy, one second after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppDriver.settle();
    }
}
