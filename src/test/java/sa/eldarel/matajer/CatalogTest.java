/*
 * Drives the catalog screens through AppDriver's helpers, starting each test from the launcher
 * activity against the store server that StoreServerRule provides. Two private helpers find views
 * by their visible text and read product titles out of a list, so each assertion compares the
 * product names shown, in order. Tests switch between tabs, the search box, the sort sheet and the
 * filter screens, and two of them cut the network through Robolectric's ConnectivityManager shadow
 * and restore it before tapping reconnect.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.root;
import static sa.eldarel.matajer.AppDriver.settle;
import static sa.eldarel.matajer.AppDriver.shownById;
import static sa.eldarel.matajer.AppDriver.tap;
import static sa.eldarel.matajer.AppDriver.withText;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sa.eldarel.matajer.activites.MainActivity;

/** Categories and brands (J4), search with sort, grid/list and paging (J3), filter (J5), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogTest {
    /**
     * JUnit applies the rule around each test method, so every test gets its own StoreServerRule.
     */
    @Rule
    public StoreServerRule server = new StoreServerRule();

    /** Taps the text as a finger does: the innermost clickable view around it gets the click. */
    private static void press(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** The product names shown in a list, in order. */
    private static List<String> products(View list) {
        List<String> names = new ArrayList<>();
        // A null list yields an empty list, so callers can assert isEmpty when no product list is
        // on screen.
        if (list != null)
            for (View v : AppDriver.allShownById(list, R.id.lbl_product_title)) names.add(((TextView) v).getText().toString());
        return names;
    }

    private static void search(MainActivity activity, String word) throws InterruptedException {
        EditText edit = (EditText) shownById(root(activity), R.id.edit_search);
        AppDriver.type(edit, word);
        // The search key's editor action sends the typed word; settle runs before any caller reads
        // the list.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static View products(MainActivity activity) {
        return shownById(root(activity), R.id.rv_products);
    }

    @Test
    public void categoriesShowSubCategoriesAndProducts() throws Exception {
        MainActivity activity = AppDriver.start();
        tap(activity.findViewById(R.id.nav_categories));
        View screen = root(activity);
        // the first main category is selected: its sub-categories and its brands
        assertNotNull(withText(screen, "Men"));
        assertNotNull(withText(screen, "Women"));
        assertNotNull(withText(screen, "Northwind"));
        press(screen, "Men");
        assertTrue(products(shownById(screen, R.id.rv_parent_category)).contains("Slim Fit Jeans"));
        // a category without sub-categories shows its own products
        press(screen, "Beauty");
        List<String> beauty = products(shownById(screen, R.id.rv_parent_category));
        assertTrue(beauty.toString(), beauty.containsAll(List.of("Rose Perfume 100 ml", "Face Cream", "Lip Balm Set")));
        // Tapping Beauty replaces the earlier list, so the jeans from Men must no longer be there.
        assertFalse(beauty.contains("Slim Fit Jeans"));
        assertNotNull(withText(screen, "Contoso"));
        // The brand row follows the selected main category: Contoso appears and Northwind goes.
        assertTrue(withText(screen, "Northwind") == null);
        // two sub-categories of one main category in turn: a row of the second opens its own product
        press(screen, "Shoes");
        press(screen, "Sneakers");
        assertTrue(products(shownById(screen, R.id.rv_parent_category)).contains("Running Sneakers"));
        press(screen, "Formal");
        press(screen, "Leather Oxford Shoes");
        // AppDriver.top returns the screen opened by the row, whose title must be the tapped
        // product.
        assertEquals("Leather Oxford Shoes", ((TextView) AppDriver.top(activity).findViewById(R.id.lbl_product_title)).getText().toString());
    }

    @Test
    public void searchSortsByPriceAndSwitchesLayout() throws Exception {
        MainActivity activity = AppDriver.start();
        search(activity, "smart");
        // The expected order is the server's own order for "smart", before any sort is chosen.
        assertEquals(List.of("Smartphone X10", "Smartphone Lite", "Smart Watch"), products(products(activity)));
        tap(shownById(root(activity), R.id.btn_sort));
        // The sort sheet is found by the tag "sorting" it was shown under.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sorting");
        tap(sheet.requireView().findViewById(R.id.rb_sort_price_asc));
        assertEquals(List.of("Smart Watch", "Smartphone Lite", "Smartphone X10"), products(products(activity)));
        // Three matches fit on one page of 10, so the end text shows at once.
        assertNotNull(withText(root(activity), "No more products"));
        tap(shownById(root(activity), R.id.layout_reArrange));
        // Switching between grid and list must keep the sorted order.
        assertEquals(List.of("Smart Watch", "Smartphone Lite", "Smartphone X10"), products(products(activity)));
    }

    @Test
    public void filterByBrandShowsOnlyItsProducts() throws Exception {
        MainActivity activity = AppDriver.start();
        search(activity, "smart");
        tap(shownById(root(activity), R.id.btn_filter));
        // The filter sections are found by their string resources; this one holds the brand
        // Litware.
        press(root(activity), activity.getString(R.string.lbl_filter_type3));
        press(root(activity), "Litware");
        tap(shownById(root(activity), R.id.btn_apply_filter_items));
        assertNotNull(withText(root(activity), "Litware"));
        tap(shownById(root(activity), R.id.btn_make_filter));
        // the search word goes on with the filter: Litware's earbuds do not match "smart"
        assertEquals(List.of("Smartphone X10", "Smartphone Lite", "Smart Watch"), products(products(activity)));
    }

    @Test
    public void searchOfflineWithoutResultsAndToItsLastPage() throws Exception {
        MainActivity activity = AppDriver.start();
        // offline: the no-connection panel; back online, reconnect shows the results
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With a null active network the app sees no connection, so the search shows no products.
        shadowOf(network).setActiveNetworkInfo(null);
        search(activity, "smart");
        assertTrue(products(products(activity)).isEmpty());
        // The saved network info is put back before reconnect is tapped.
        shadowOf(network).setActiveNetworkInfo(online);
        tap(shownById(root(activity), R.id.btn_reconnect));
        assertEquals(List.of("Smartphone X10", "Smartphone Lite", "Smart Watch"), products(products(activity)));
        search(activity, "zzz");
        assertNotNull(shownById(root(activity), R.id.layout_no_result));
        assertTrue(products(products(activity)).isEmpty());
        // words are sent URL-encoded: '%' is a word like any other, an Arabic one finds the Arabic names
        search(activity, "100%");
        assertNotNull(shownById(root(activity), R.id.layout_no_result));
        search(activity, "\u062c\u0648\u0627\u0644");
        assertEquals(List.of("Smartphone X10", "Smartphone Lite", "Phone Case"), products(products(activity)));
        // 23 products match "e": 10 a page, the end text only once the last page is shown
        search(activity, "e");
        assertEquals(10, products(products(activity)).size());
        NestedScrollView scroll = (NestedScrollView) shownById(root(activity), R.id.nested_scroll);
        // With 23 matches and pages of 10: 10 shown at first, 20 after the first scroll, 23 after
        // the second, and the end text only once all 23 are shown.
        for (int shown : new int[]{20, 23}) {
            assertTrue(withText(root(activity), "No more products") == null);
            // Scrolling to the content's full height reaches the bottom, which asks for the next
            // page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            settle();
            assertEquals(shown, products(products(activity)).size());
        }
        assertNotNull(withText(root(activity), "No more products"));
    }

    @Test
    public void brandListOpensTheBrandsProducts() throws Exception {
        MainActivity activity = AppDriver.start();
        tap(activity.findViewById(R.id.nav_categories));
        press(root(activity), "Contoso");
        assertEquals(List.of("Linen Summer Dress", "Wool Scarf", "Rose Perfume 100 ml", "Face Cream", "Perfume Consultation"),
                products(products(activity)));
        assertNotNull(withText(root(activity), "Contoso"));
    }

    @Test
    public void filterBySubCategoryAndWithoutMatches() throws Exception {
        MainActivity activity = AppDriver.start();
        search(activity, "s");
        tap(shownById(root(activity), R.id.btn_filter));
        press(root(activity), activity.getString(R.string.lbl_filter_type2));
        // Electronics only expands its sub-categories; Phones is what gets ticked.
        press(root(activity), "Electronics"); // opens its sub-categories
        press(root(activity), "Phones");
        tap(shownById(root(activity), R.id.btn_apply_filter_items));
        assertNotNull(withText(root(activity), "Phones")); // the group names what was ticked
        tap(shownById(root(activity), R.id.btn_make_filter));
        // Only the two phones of the "s" results fall under the Phones sub-category.
        assertEquals(List.of("Smartphone X10", "Smartphone Lite"), products(products(activity)));
        // back on the filter screen, one rating more leaves nothing
        activity.onBackPressed();
        settle();
        press(root(activity), activity.getString(R.string.lbl_filter_type4));
        press(root(activity), "1");
        tap(shownById(root(activity), R.id.btn_apply_filter_items));
        tap(shownById(root(activity), R.id.btn_make_filter));
        assertNotNull(shownById(root(activity), R.id.layout_no_result));
        assertTrue(products(products(activity)).isEmpty());
    }

    @Test
    public void filterResultsPageOnAfterReconnect() throws Exception {
        MainActivity activity = AppDriver.start();
        search(activity, "e");
        tap(shownById(root(activity), R.id.btn_filter));
        press(root(activity), activity.getString(R.string.lbl_filter_type4));
        press(root(activity), "4");
        tap(shownById(root(activity), R.id.btn_apply_filter_items));
        tap(shownById(root(activity), R.id.btn_make_filter));
        // A full first page of 10 shows there are more filtered results to page through.
        assertEquals(10, products(products(activity)).size());
        // the next page is asked for offline: the no-connection panel; back online, reconnect shows both pages
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        NestedScrollView scroll = (NestedScrollView) shownById(root(activity), R.id.nested_scroll);
        // The scroll asks for page two while the network is cut.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle();
        shadowOf(network).setActiveNetworkInfo(online);
        tap(shownById(root(activity), R.id.btn_reconnect));
        // More than 10 after reconnect means the second page was appended to the first.
        assertTrue(products(products(activity)).size() > 10);
    }
}
