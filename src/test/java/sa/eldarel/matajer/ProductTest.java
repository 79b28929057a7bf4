/*
 * Robolectric tests that launch the app against a StoreServerRule server and drive the product
 * details and favourites screens by tapping list rows, picking options, adding to the cart and
 * checking hearts. Each test starts MainActivity through AppDriver.start, opens a product with
 * row(...), and then treats top(a) as the product screen. The private helpers find a row by
 * scrolling every visible list until its text appears, read the window of the latest dialog that
 * is still showing, and wait out the add-to-cart timer. addToCart must run before cart(a), because
 * cart(a) switches to the cart tab and returns that screen. Hearts are checked through the
 * resource id their drawable was created from, which Robolectric's shadow records.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.*;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.SignActivity;

/** J6 product details and J7 favourites, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule; the
     * tests reach its server through the static StoreServerRule.server().
     */
    @Rule
    public StoreServerRule server = new StoreServerRule();

    @Test
    public void openProductChooseOptionAndQuantityAddToCart() throws Exception {
        MainActivity a = start();
        // row taps the whole list row rather than the title text, so the row's own click listener
        // opens the product.
        tap(row(root(a), "Classic Cotton T-Shirt"));
        View product = top(a);
        assertNotNull(withText(product, "Men"));

        // The pager itself may have no click listener, so clickable descends to the first view,
        // depth first, that has one.
        tap(clickable(product.findViewById(R.id.viewPager)));
        assertNotNull("full-screen viewer", dialog().findViewById(R.id.btn_close_viewer));
        tap(dialog().findViewById(R.id.btn_close_viewer));
        // Once the viewer closes, the latest dialog is no longer showing, so dialog() returns
        // null.
        assertNull(dialog());

        tap(row(product, "L"));
        tap(row(product, "White"));
        // Size L and colour White together give 65 here; the cart shows the same price with two
        // decimals, as 65.00.
        assertEquals("65", text(product, R.id.lbl_current_price));
        tap(product.findViewById(R.id.count));
        // The quantity picker is a dialog whose rows hold numbers; the chosen number must reach
        // lbl_count on the product screen.
        tap(row(dialog(), "2"));
        assertEquals("2", text(product, R.id.lbl_count));

        assertNotNull(withText(product, "100% cotton")); // the details tab
        TabLayout tabs = product.findViewById(R.id.homeTabLayout);
        // The TabLayout's first child holds the tab views, so child 1 is the second tab, which
        // shows the ratings.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertNotNull(withText(product, "12 ratings"));

        tap(product.findViewById(R.id.img_share));
        // Sharing starts a chooser, and the send intent travels inside it as EXTRA_INTENT; its
        // text joins the title, " \n " and the server's base URL followed by product/1.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Classic Cotton T-Shirt \n " + StoreServerRule.server().baseUrl() + "product/1"));

        // The chosen options and quantity must already be set, since the cart row is checked for
        // price 65.00 and quantity 2.
        addToCart(a);
        View cart = cart(a);
        assertNotNull(withText(cart, "Classic Cotton T-Shirt"));
        assertEquals("65.00", text(cart, R.id.lbl_current_price));
        assertEquals("2", text(cart, R.id.value));
    }

    @Test
    public void aHomeRowOpensItsOwnProductAfterOtherSectionsScrolled() throws Exception {
        MainActivity a = start();
        // The returned row is ignored; the call only scrolls the lists until Laptop Stand shows,
        // so that the next lookup happens after other sections have moved.
        row(root(a), "Laptop Stand"); // swipes through the Electronics section
        tap(row(root(a), "Perfume Consultation"));
        // Checking the title proves the tapped row opened its own product, not the product at the
        // same position in another list.
        assertEquals("Perfume Consultation", text(top(a), R.id.lbl_product_title));
    }

    @Test
    public void variantSetsPriceAndStock() throws Exception {
        MainActivity a = start();
        tap(row(root(a), "Smartphone X10"));
        View product = top(a);
        tap(row(product, "256 GB"));
        assertEquals("2499", text(product, R.id.lbl_current_price));
        tap(product.findViewById(R.id.count));
        // The picker's item count is the number of quantities offered: 4 for the 256 GB variant,
        // and 10 for 128 GB below.
        assertEquals(4, ((RecyclerView) dialog().findViewById(R.id.rv_avaliableQuantity)).getAdapter().getItemCount());
        tap(row(dialog(), "4"));
        tap(row(product, "128 GB"));
        assertEquals("2199", text(product, R.id.lbl_current_price));
        // Switching the variant resets the chosen quantity of 4 back to 1.
        assertEquals("1", text(product, R.id.lbl_count));
        tap(product.findViewById(R.id.count));
        assertEquals(10, ((RecyclerView) dialog().findViewById(R.id.rv_avaliableQuantity)).getAdapter().getItemCount());
    }

    @Test
    public void reservableProductAsksForADate() throws Exception {
        MainActivity a = start();
        tap(row(root(a), "Rose Perfume 100 ml"));
        // The row is tapped on the perfume's screen, which opens the consultation on top; it is
        // then read again as the product.
        tap(row(top(a), "Perfume Consultation"));
        View product = top(a);
        addToCart(a);
        // Adding without a reservation date shows error_tv instead of adding.
        assertEquals(View.VISIBLE, product.findViewById(R.id.error_tv).getVisibility());

        tap(product.findViewById(R.id.reserv_layout));
        RecyclerView days = dialog().findViewById(R.id.rv_days);
        // Days from index 1 to 6 are tried in turn, and the loop stops as soon as a 13:00 slot
        // shows; if none has one, the row lookup below fails the test.
        for (int i = 1; i < 7 && withText(dialog(), "13:00") == null; i++) { // the first day that has times
            // findViewByPosition returns only views that are laid out, so the day is scrolled into
            // view and settled before it is tapped.
            days.scrollToPosition(i);
            settle();
            tap(days.getLayoutManager().findViewByPosition(i));
        }
        tap(row(dialog(), "13:00"));
        tap(dialog().findViewById(R.id.btn_save));
        String date = text(product, R.id.reserve_date_tv);
        // The date is checked only by its shape, four digits, two, two and then ", 13:00", because
        // the day depends on when the test runs.
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d, 13:00"));

        addToCart(a);
        View cart = cart(a);
        assertNotNull(withText(cart, "Perfume Consultation"));
        // The cart shows the same reservation text that the product screen showed.
        assertNotNull(withText(cart, date));
    }

    @Test
    public void favouriteFromListAndProductThenRemoveInFavouritesTab() throws Exception {
        // Signing in first matters: a guest's heart opens SignActivity instead, as the
        // out-of-stock test shows.
        signIn();
        MainActivity a = start();
        tap(row(root(a), "Classic Cotton T-Shirt").findViewById(R.id.img_fav));
        assertEquals(R.drawable.ic_like_filled, heart(row(root(a), "Classic Cotton T-Shirt")));
        tap(row(root(a), "Slim Fit Jeans"));
        // The product's own heart is looked up inside menu_linear, because findViewById returns
        // the first match and the similar-products rows have hearts too.
        tap(top(a).findViewById(R.id.menu_linear).findViewById(R.id.img_fav));

        tap(a.findViewById(R.id.nav_favourites));
        View favourites = top(a);
                assertNotNull(withText(favourites, "Classic Cotton T-Shirt"));
        assertNotNull(withText(favourites, "Slim Fit Jeans"));
        tap(row(favourites, "Classic Cotton T-Shirt").findViewById(R.id.img_fav));
                // Removing a favourite drops its row at once, while the other favourite stays.
                assertNull(withText(favourites, "Classic Cotton T-Shirt"));
        assertNotNull(withText(favourites, "Slim Fit Jeans"));

        tap(a.findViewById(R.id.nav_home)); // the home list follows
        // Two seconds of main-looper time let delayed work run before the home heart is checked,
        // which must be back to the outline ic_like.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.ic_like, heart(row(root(a), "Classic Cotton T-Shirt")));
    }

    @Test
    public void searchFavourites() throws Exception {
        signIn();
        MainActivity a = start();
        tap(row(root(a), "Classic Cotton T-Shirt").findViewById(R.id.img_fav));
        tap(row(root(a), "Slim Fit Jeans").findViewById(R.id.img_fav));
        tap(a.findViewById(R.id.nav_favourites));
        EditText search = top(a).findViewById(R.id.edit_search);
        type(search, "jeans");
        // The search runs on the keyboard's search action, not while typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNotNull(withText(top(a), "Slim Fit Jeans"));
        assertNull(withText(top(a), "Classic Cotton T-Shirt"));
    }

    @Test
    public void outOfStockQuantityAboveStockAndGuestHeart() throws Exception {
        MainActivity a = start();
        tap(row(root(a), "Wool Scarf"));
        View product = top(a);
        // Wool Scarf has no stock, so zero_qyt_tv shows and the product's own buy button is gone.
        assertEquals(View.VISIBLE, product.findViewById(R.id.buttonPanel).findViewById(R.id.zero_qyt_tv).getVisibility());
        assertEquals(View.GONE, buy(product).getVisibility());

        tap(product.findViewById(R.id.menu_linear).findViewById(R.id.img_fav)); // a guest goes to sign in
        // getNextStartedActivity consumes the intent it returns, so the check below sees the
        // second launch, not this one.
        assertEquals(SignActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(row(product, "Slim Fit Jeans").findViewById(R.id.img_fav));
        assertEquals(SignActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Back returns from the product to the home list before the next product is opened.
        a.onBackPressed();
        settle();
        tap(row(root(a), "Running Sneakers"));
        product = top(a);
        tap(row(product, "42")); // the variant of size 42 has none left
        assertEquals(View.VISIBLE, product.findViewById(R.id.buttonPanel).findViewById(R.id.zero_qyt_tv).getVisibility());
        assertEquals(View.GONE, buy(product).getVisibility());
        tap(row(product, "41")); // 4 left
        tap(product.findViewById(R.id.count));
        tap(row(dialog(), "4"));
        addToCart(a);
        // The second add asks for 4 more on top of the 4 already in the cart, which is refused
        // with an alert, and the cart keeps 4.
        addToCart(a);
        assertNotNull(withText(dialog(), "The quantity is more than the 4.0 in stock."));
        assertEquals("4", text(cart(a), R.id.value));
    }

    @Test
    public void heartBeforeTheProductHasLoaded() throws Exception {
        signIn();
        MainActivity a = start();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the product screen opens without loading its data.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(row(root(a), "Slim Fit Jeans"));
        View product = top(a);
        assertEquals(View.VISIBLE, product.findViewById(R.id.layout_no_internet).getVisibility());
        // The heart stays the outline ic_like, since there is no loaded product whose favourite
        // state could change.
        tap(product.findViewById(R.id.menu_linear).findViewById(R.id.img_fav)); // nothing to toggle yet
        assertEquals(R.drawable.ic_like, shadowOf(((android.widget.ImageView) product.findViewById(R.id.menu_linear)
                .findViewById(R.id.img_fav)).getDrawable()).getCreatedFromResId());
    }

    /** The list row (the RecyclerView's child) that shows the text; scrolls the shown lists to find it. */
    private static View row(View root, String text) throws InterruptedException {
        // The text is first looked for without scrolling.
        View v = withText(root, text);
        // Each visible list, including nested ones, is scrolled position by position from 0; once
        // v is found the inner condition fails at once, so no further list scrolls.
        for (RecyclerView list : lists(root, new ArrayList<>()))
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                settle();
                v = withText(root, text);
            }
        // Fails the test, naming the text, when no list holds it.
        assertNotNull(text + " not shown", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        // A view that is invisible or gone is skipped with its whole subtree, so lists on hidden
        // tabs are never scrolled.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Depth first: the view itself if it has click listeners, otherwise the first descendant that
     * does, or null if none has.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static int heart(View row) {
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_fav)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The window of the dialog shown last, while it shows (bottom sheets, alerts, the image viewer). */
    private static View dialog() {
        // Only the newest dialog counts: the method returns null once it is dismissed, even if an
        // older dialog still shows, and the decor view lets findViewById search the whole window.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The product's own add-to-cart button (the similar products' rows have one each too). */
    private static View buy(View product) {
        // Scoping to buttonPanel avoids the first btn_addToCart found in a similar-products row.
        return product.findViewById(R.id.buttonPanel).findViewById(R.id.btn_addToCart);
    }

    /** Add to cart waits 0.8 s (a timer) before it writes the row. */
    private static void addToCart(MainActivity a) throws InterruptedException {
        tap(buy(top(a)));
        // One second of main-looper time passes the 0.8 s timer, so the cart row exists before the
        // cart is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private static View cart(MainActivity a) throws InterruptedException {
        // Switches the bottom navigation to the cart; top(a) is then the cart screen.
        tap(a.findViewById(R.id.nav_cart));
        return top(a);
    }
}
