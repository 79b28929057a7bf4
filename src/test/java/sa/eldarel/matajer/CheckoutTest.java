/*
 * Walks a signed-in shopper through the cart, the one-page checkout, Tabby payment and the placed
 * order's bill, checking shown totals, the local cart table through DbOperation and the order the
 * server stores. signedIn must come first: it keeps the session token that the test later uses to
 * call the server's API directly as the same user. Each product is opened by posting its id on
 * EventBus, added, then left with back, and checkout fills the cart with products 2 and 11 before
 * opening OnePageActivity. Results of activities started by the checkout page are handed back by
 * hand through Robolectric's receiveResult.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.root;
import static sa.eldarel.matajer.AppDriver.settle;
import static sa.eldarel.matajer.AppDriver.shownById;
import static sa.eldarel.matajer.AppDriver.tap;
import static sa.eldarel.matajer.AppDriver.texts;
import static sa.eldarel.matajer.AppDriver.withText;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sa.eldarel.matajer.Db.DbOperation;
import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.fragments.CartTabFragments.TabbyWebViewActivity;

/** Cart, checkout, Tabby and the order bill (J8-J11), as a signed-in shopper goes through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {
    @Rule
    public final StoreServerRule server = new StoreServerRule();

    /**
     * Set by signedIn; reading orders and deleting addresses through AppDriver.call needs it.
     */
    private String token;

    /** Stores the session the way the app does after a login reply, for seed user 1 (one saved address). */
    private MainActivity signedIn() throws Exception {
        // The sign-in comes before start so the app starts with the session already stored.
        token = AppDriver.signIn();
        return AppDriver.start();
    }

    /** Opens the product as a tap in a list does, and adds one to the cart. */
    private static void addToCart(MainActivity main, int productId) throws InterruptedException {
        EventBus.getDefault().post(productId);
        settle();
        tap(shownById(root(main), R.id.btn_addToCart));
        // Waiting a full second lets the 0.8 s progress end before going back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's progress runs 0.8 s
        // Back leaves the product screen, so the next addToCart or openCart starts from the main
        // screen.
        main.onBackPressed();
        settle();
    }

    private static void openCart(MainActivity main) throws InterruptedException {
        tap(main.findViewById(R.id.nav_cart));
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View view = withText(root(activity), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String text(Activity activity, int id) {
        View view = shownById(root(activity), id);
        assertNotNull("not shown", view);
        return ((TextView) view).getText().toString();
    }

    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown, so an expected message then fails the comparison.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Jeans (150) and a charger (89) in the cart, then the cart's complete-order button. */
    private OnePageActivity checkout(MainActivity main) throws Exception {
        addToCart(main, 2);
        addToCart(main, 11);
        openCart(main);
        tap(main.findViewById(R.id.btn_complete));
        // AppDriver.next returns the OnePageActivity that the complete-order tap started from
        // main.
        return AppDriver.next(main, OnePageActivity.class);
    }

    private static void choose(OnePageActivity page, String shipping, String payment) throws InterruptedException {
        // Shipping and payment options are tapped by their shown labels, shipping first.
        tap(withText(root(page), shipping));
        tap(withText(root(page), payment));
    }

    @Test
    public void cartChangesQuantitiesAndTotals() throws Exception {
        MainActivity main = signedIn();
        addToCart(main, 2);
        addToCart(main, 11);
        openCart(main);
        assertEquals("2", text(main, R.id.lbl_noOfproducts));
        // 150 + 89 = 239.
        assertEquals("239 SAR", text(main, R.id.lbl_price));
        // 61.00 is 300 less the 239 total.
        assertEquals("61.00 SAR", text(main, R.id.free_price_tv));

        tap(row(main, "Slim Fit Jeans").findViewById(R.id.plus));
        // 2 × 150 + 89 = 389, and the progress layout now shows.
        assertEquals("389 SAR", text(main, R.id.lbl_price));
        assertEquals(View.VISIBLE, main.findViewById(R.id.completed_progress_layout).getVisibility());

        tap(row(main, "Fast Charger 30W").findViewById(R.id.lbl_remove));
        assertNull(withText(root(main), "Fast Charger 30W"));
        assertEquals("1", text(main, R.id.lbl_noOfproducts));
        // Removing the charger leaves 2 × 150 = 300 and one product line.
        assertEquals("300 SAR", text(main, R.id.lbl_price));
        // The removal reaches the local cart table too, not only the list on screen.
        assertEquals(1, new DbOperation(main).getCartProducts().size());
    }

    @Test
    public void cashOnDeliveryOrderIsPlacedAndEmptiesTheCart() throws Exception {
        MainActivity main = signedIn();
        OnePageActivity page = checkout(main);
        assertTrue(texts(root(page)).contains("King Fahd Road"));
        choose(page, "Standard delivery (25.00 SAR)", "Cash on delivery");
        AppDriver.type(page.findViewById(R.id.note_edittext), "Ring twice");
        // 239 + 25 shipping + 10 cash on delivery = 274, plus 15 % tax
        assertEquals("274.00 SAR", text(page, R.id.lbl_total_price_withoutTax));
        // 274 × 1.15 = 315.10.
        assertEquals("315.10 SAR", text(page, R.id.lbl_total_price_withTax));

        tap(page.findViewById(R.id.btn_confirm));
        // The first order the server creates in a test gets number 1001.
        assertEquals("#1001", text(page, R.id.order_no_tv));
        assertTrue(new DbOperation(page).getCartProducts().isEmpty());
        // The order read back from the server must carry the same total and the typed note.
        JSONObject order = AppDriver.call("GET", "order/1001", null, token).getJSONObject("items");
        assertEquals("315.10", order.get("grand_total").toString());
        assertEquals("Ring twice", order.getString("note"));

        tap(page.findViewById(R.id.btn_back_home));
        assertTrue(page.isFinishing());
        // Robolectric does not return the result by itself, so main is given the page's result
        // code and intent.
        shadowOf(main).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
        assertEquals(R.id.nav_home, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                main.findViewById(R.id.bottom_nav)).getSelectedItemId());
        openCart(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty_cart).getVisibility());
    }

    @Test
    public void couponValidAndInvalid() throws Exception {
        OnePageActivity page = checkout(signedIn());
        AppDriver.type(page.findViewById(R.id.txt_promo), "save10");
        tap(page.findViewById(R.id.btn_check_promo));
        // A 10 % coupon on 239 takes 23.90, leaving 215.10.
        assertEquals("-23.90 SAR", text(page, R.id.lbl_promo_price));
        assertEquals("215.10 SAR", text(page, R.id.lbl_total_price_withoutTax));

        AppDriver.type(page.findViewById(R.id.txt_promo), "NOPE");
        tap(page.findViewById(R.id.btn_check_promo));
        assertEquals("The coupon is not valid.", text(page, R.id.coupon_note));
        // A refused coupon hides the discount row and the total goes back to 239.00.
        assertEquals(View.GONE, page.findViewById(R.id.layout_promo).getVisibility());
        assertEquals("239.00 SAR", text(page, R.id.lbl_total_price_withoutTax));
    }

    @Test
    public void tabbyRefusesThenGoToPaymentPaysTheSameOrder() throws Exception {
        OnePageActivity page = checkout(signedIn());
        choose(page, "Express delivery (45.00 SAR)", "Tabby - pay in 4");
        tap(page.findViewById(R.id.btn_confirm));
        assertEquals("#1001", text(page, R.id.order_no_tv));
        // The order is created even though Tabby refuses, and it stays unpaid.
        assertTrue(texts(root(page)).contains("Tabby did not accept this payment"));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) // the buyer's details sent to Tabby stay out of the log
            assertFalse(log.msg, log.msg.contains("shopper@example.com"));
        assertEquals("unpaid", AppDriver.call("GET", "order/1001", null, token).getJSONObject("items").getString("payment_status"));

        // From here the server's Tabby approves, so the next attempt can succeed.
        StoreServerRule.server().setTabbyApproves(true);
        tap(shownById(root(page), R.id.btn_go_to_payment));
        Intent tabby = shadowOf(page).getNextStartedActivity();
        // A cancelled result leaves the order unpaid and shows the not-completed message.
        shadowOf(page).receiveResult(tabby, Activity.RESULT_CANCELED, null); // the shopper closes Tabby's page
        settle();
        assertTrue(texts(root(page)).contains("The payment with Tabby was not completed"));

        tap(shownById(root(page), R.id.btn_go_to_payment));
        tabby = shadowOf(page).getNextStartedActivity();
        assertEquals(TabbyWebViewActivity.class.getName(), tabby.getComponent().getClassName());
        // Tabby's page reports the authorised payment's id (the stand-in's page address ends with it)
        String paymentId = Uri.parse(tabby.getStringExtra("url")).getLastPathSegment();
        // Returning RESULT_OK with the payment id marks order 1001 as paid, and the go-to-payment
        // button goes away.
        shadowOf(page).receiveResult(tabby, Activity.RESULT_OK, new Intent().putExtra("id", paymentId));
        settle();
        assertEquals("#1001", text(page, R.id.order_no_tv));
        assertNull(shownById(root(page), R.id.btn_go_to_payment));
        assertEquals("paid", AppDriver.call("GET", "order/1001", null, token).getJSONObject("items").getString("payment_status"));
    }

    @Test
    public void billOfTheNewOrder() throws Exception {
        OnePageActivity page = checkout(signedIn());
        choose(page, "Store pickup (0.00 SAR)", "Cash on delivery");
        tap(page.findViewById(R.id.btn_confirm));
        // Cash on delivery needs no further payment, so there is no go-to-payment button.
        assertNull(shownById(root(page), R.id.btn_go_to_payment));
        tap(page.findViewById(R.id.btn_orders));
        String bill = texts(root(page));
        assertTrue(bill, bill.contains("Slim Fit Jeans") && bill.contains("Fast Charger 30W"));
        assertTrue(bill, bill.contains("Store pickup") && bill.contains("Cash on delivery") && bill.contains("New"));
        assertTrue(bill, bill.contains("Products total\n239.00 SAR"));
        assertEquals("10.00 SAR", text(page, R.id.lbl_priceOnDelivery));
        // 239 + 10 cash on delivery, plus 15 % tax
        assertEquals("286.35 SAR", text(page, R.id.lbl_total_price_withTax));
        // a placed order's address cannot be changed
        assertNull(shownById(root(page), R.id.change_address));
        // No assertion follows; the test only requires this tap to complete without an exception.
        tap(shownById(root(page), R.id.radio_button));
    }

    @Test
    public void refusedBelowMinimumWithoutAddressAndAtStock() throws Exception {
        MainActivity main = signedIn();
        addToCart(main, 12); // 39, the minimum is 50
        openCart(main);
        tap(main.findViewById(R.id.btn_complete));
        assertEquals("The order total must be at least 50 before you can check out.", alert());
        // The refusal happens in the cart, so no checkout activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        addToCart(main, 7); // 8 in stock
        openCart(main);
        View oxford = row(main, "Leather Oxford Shoes");
        // Starting from 1, seven taps reach 8; the eighth is refused with the stock toast.
        for (int i = 0; i < 8; i++) tap(oxford.findViewById(R.id.plus));
        assertEquals("Only 8 left in stock.", ShadowToast.getTextOfLatestToast());
        // Index 1 is the shoes, the second product added, whose count stops at 8.
        assertEquals(8.0, new DbOperation(main).getCartProducts().get(1).getCount(), 0);

        // The saved address is deleted on the server, so the checkout page has none to offer.
        AppDriver.call("DELETE", "deliveryAddresses/1", null, token);
        tap(main.findViewById(R.id.btn_complete));
        OnePageActivity page = AppDriver.next(main, OnePageActivity.class);
        tap(page.findViewById(R.id.btn_confirm));
        assertEquals("Add a delivery address first", alert());
        // Without an address the no-address panel shows instead of shipping methods.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_address_shipping_method).getVisibility());
    }
}
