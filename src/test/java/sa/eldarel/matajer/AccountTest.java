/*
 * Robolectric tests that use the app through AppDriver, as a shopper would, on the account tab and
 * the screens it opens, against the fake store server from StoreServerRule. Each test starts
 * MainActivity with accountTab, after AppDriver.signIn when it needs a session. It checks both
 * what the screen shows and what the server holds, by calling the server directly with the
 * session's token. dialogRoot and alert read the newest dialog, tapText finds a label and taps its
 * clickable ancestor, and later advances the main looper past the second the app waits after a
 * server reply.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.next;
import static sa.eldarel.matajer.AppDriver.root;
import static sa.eldarel.matajer.AppDriver.settle;
import static sa.eldarel.matajer.AppDriver.tap;
import static sa.eldarel.matajer.AppDriver.texts;
import static sa.eldarel.matajer.AppDriver.type;
import static sa.eldarel.matajer.AppDriver.withText;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.utility.MyApp;

/** The account tab (J15) and the screens it opens: profile (J16), addresses (J17), contact us (J18), settings (J19). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Tests reach this server through StoreServerRule.server() and AppDriver.call, for example to
     * read the last SMS code it issued.
     */
    @Rule
    public StoreServerRule server = new StoreServerRule();

    /**
     * Starts the app and switches to the account tab. Any session must already be stored, because
     * the tab reads it when it is first shown.
     */
    private static MainActivity accountTab() throws Exception {
        MainActivity main = AppDriver.start();
        tap(main.findViewById(R.id.nav_account));
        return main;
    }

    /**
     * The newest dialog's decor view, so findViewById looks inside the dialog and not in the
     * activity behind it.
     */
    private static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Fails unless a dialog is showing, then returns its message text and dismisses it. After the
     * dismiss, a later alert() with no new dialog finds only this closed one and fails instead of
     * reading the old text again.
     */
    private static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no alert shown", d != null && d.isShowing());
        TextView message = d.findViewById(android.R.id.message);
        String text = message.getText().toString();
        d.dismiss();
        return text;
    }

    /**
     * The label itself often has no click listener, so the loop climbs parents until it finds one.
     * The text must therefore sit inside a view with a click listener.
     */
    private static void tapText(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull(text + " not shown in:\n" + texts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent(); // a list row's label
        tap(view);
    }

    /** Runs what the app delayed (the forms close a second after the server's reply). */
    private static void later() throws Exception {
        // Two seconds covers the app's one-second wait after a reply, and settle then answers any
        // request the delayed step sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    @Test
    public void accountTabSignedOutThenSignedIn() throws Exception {
        MainActivity main = accountTab();
        assertTrue(main.findViewById(R.id.layout_sign_in).isShown());
        assertFalse(main.findViewById(R.id.layout_logout).isShown());
        assertFalse(main.findViewById(R.id.layout_orders).isShown());
        tap(main.findViewById(R.id.layout_sign_in));
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppDriver.signIn();
        tap(main.findViewById(R.id.nav_home));
        tap(main.findViewById(R.id.nav_account));
        assertEquals("Test Shopper", ((TextView) main.findViewById(R.id.lbl_userName)).getText().toString());
        assertFalse(main.findViewById(R.id.layout_sign_in).isShown());
        assertTrue(main.findViewById(R.id.layout_addresses).isShown());
    }

    @Test
    public void editNameInProfile() throws Exception {
        AppDriver.signIn();
        MainActivity main = accountTab();
        tap(main.findViewById(R.id.lbl_myAccount));
        assertEquals("shopper@example.com", ((TextView) main.findViewById(R.id.lbl_email)).getText().toString());
        tap(main.findViewById(R.id.layout_fname));
        type(dialogRoot().findViewById(R.id.edit), "Renamed Shopper");
        tap(dialogRoot().findViewById(R.id.btn_ok));
        assertEquals("Your profile has been updated.", alert());
        assertEquals("Renamed Shopper", ((TextView) main.findViewById(R.id.lbl_fname)).getText().toString());
        JSONObject again = AppDriver.call("POST", "login", "username=shopper%40example.com&password=secret123", null);
        assertEquals("Renamed Shopper", again.getJSONObject("items").getString("name"));
    }

    /** From the profile: a new mobile, then the code the server sent for it, digit by digit; returns the code dialog. */
    private static View typeCodeForNewMobile(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.lbl_myAccount));
        tap(main.findViewById(R.id.layout_mobile));
        type(dialogRoot().findViewById(R.id.edit_phone), "509998887");
        tap(dialogRoot().findViewById(R.id.btn_ok));
        String code = StoreServerRule.server().lastMobileCode("509998887");
        View pins = dialogRoot();
        for (int i = 0; i < 4; i++)
            type(pins.findViewById(new int[]{R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4}[i]), code.substring(i, i + 1));
        return pins;
    }

    @Test
    public void changeMobileWithCode() throws Exception {
        AppDriver.signIn();
        MainActivity main = accountTab();
        typeCodeForNewMobile(main);
        later();
        assertEquals("Your mobile number has been changed.", alert());
        assertEquals("509998887", ((TextView) main.findViewById(R.id.lbl_mobile)).getText().toString());
        assertEquals("509998887", MyApp.USER.getMobile());
    }

    /** The account tab's addresses, then the add button's form. */
    private static OnePageActivity addressForm(MainActivity main) throws Exception {
        // The add button opens the form as a new activity, which next builds from the started
        // intent.
        tap(main.findViewById(R.id.layout_addresses));
        tap(main.findViewById(R.id.btn_add_address2));
        return next(main, OnePageActivity.class);
    }

    /** The map picker's centre, then the form's add button. */
    private static void pickOnMapAndAdd(OnePageActivity form) throws Exception {
        // The map picker is a second OnePageActivity. Its result is handed to the form by hand
        // with receiveResult, and settle lets the form show the picked location before it is
        // submitted.
        tap(form.findViewById(R.id.lbl_add_addressFromMap));
        OnePageActivity picker = next(form, OnePageActivity.class);
        tap(picker.findViewById(R.id.btn_next));
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        tap(form.findViewById(R.id.btn_add));
        assertEquals("The address has been added.", alert());
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        AppDriver.signIn();
        MainActivity main = accountTab();
        OnePageActivity form = addressForm(main);

        tap(form.findViewById(R.id.choose_city_layout));
        tapText(dialogRoot(), "Jeddah");
        tap(dialogRoot().findViewById(R.id.btn_save));
        tap(form.findViewById(R.id.choose_neighborhoods_layout));
        tapText(dialogRoot(), "Al Safa");
        tap(dialogRoot().findViewById(R.id.btn_save));
        type(form.findViewById(R.id.lbl_address_details), "Palestine Street 4");
        tapText(root(form), form.getString(R.string.work));
        pickOnMapAndAdd(form);
        later();
        assertTrue(form.isFinishing());

        String token = MyApp.USER.getApiToken();
        // User 1 already has one saved address, so the list now has two, and the new one comes
        // first at index 0.
        JSONArray items = AppDriver.call("GET", "deliveryAddresses?page=1", null, token).getJSONArray("items");
        assertEquals(2, items.length());
        JSONObject added = items.getJSONObject(0);
        assertEquals("Jeddah", added.getJSONObject("city").getString("name"));
        assertEquals("Al Safa", added.getJSONObject("neighborhood").getString("name"));

        // the list, opened again, shows it; edit it
        tap(main.findViewById(R.id.nav_account));
        tap(main.findViewById(R.id.layout_addresses));
        assertTrue(texts(root(main)).contains("Saudi Arabia - Jeddah - Al Safa - Palestine Street 4"));
        assertTrue(texts(root(main)).contains("\n+966501234567\n")); // the dialling code once
        tapText(root(main), main.getString(R.string.address_edit));
        OnePageActivity edit = next(main, OnePageActivity.class);
        assertEquals("Al Safa", ((TextView) edit.findViewById(R.id.lbl_address_neighborhoods)).getText().toString());
        type(edit.findViewById(R.id.lbl_address_details), "Palestine Street 9");
        tap(edit.findViewById(R.id.choose_neighborhoods_layout)); // the city's other neighbourhoods are offered
        tapText(dialogRoot(), "Al Rawdah");
        tap(dialogRoot().findViewById(R.id.btn_save));
        tap(edit.findViewById(R.id.btn_add));
        assertEquals("The address has been updated.", alert());
        later();
        // Read again after later() so the update request has finished; the type is checked to have
        // stayed work.
        added = AppDriver.call("GET", "deliveryAddresses?page=1", null, token).getJSONArray("items").getJSONObject(0);
        assertEquals("Palestine Street 9", added.getString("details"));
        assertEquals("Al Rawdah", added.getJSONObject("neighborhood").getString("name"));
        assertEquals("work", added.getString("type")); // kept without touching the toggle

        // Deleting brings the server list back to the one original address and removes the text
        // from the screen.
        tapText(root(main), main.getString(R.string.address_delete));
        assertEquals(1, AppDriver.call("GET", "deliveryAddresses?page=1", null, token).getJSONArray("items").length());
        assertFalse(texts(root(main)).contains("Palestine Street"));
    }

    @Test
    public void sendContactMessage() throws Exception {
        MainActivity main = accountTab();
        tap(main.findViewById(R.id.lbl_contactUs));
        type(main.findViewById(R.id.txt_name), "Guest Shopper");
        type(main.findViewById(R.id.txt_email), "guest@example.com");
        type(main.findViewById(R.id.edit_phone), "512345678");
        type(main.findViewById(R.id.txt_content), "Where is my parcel?");
        tap(main.findViewById(R.id.btn_send));
        assertEquals("Thank you, your message has been sent.", alert());
        // back during the second the form waits before it clears
        main.getOnBackPressedDispatcher().onBackPressed();
        later();
        assertTrue(main.findViewById(R.id.lbl_contactUs).isShown());
    }

    @Test
    public void contactFormOfAnAccountWithoutEmail() throws Exception {
        // Creates an account through the mobile-code route, which gives a user without an email,
        // and stores it as the session before the app starts. The contact form then fills the name
        // and leaves the email empty.
        AppDriver.call("POST", "check-user-account", "username=507654321&country_id=1", null);
        String code = StoreServerRule.server().lastMobileCode("507654321");
        AppDriver.keepSession(AppDriver.call("POST", "check-mobile-code",
                "username=507654321&country_id=1&mobile_code=" + code, null).getJSONObject("items").toString());
        MainActivity main = accountTab();
        tap(main.findViewById(R.id.lbl_contactUs));
        assertEquals("Sms Shopper", ((TextView) main.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.txt_email)).getText().toString());
    }

    @Test
    public void switchLanguageToArabic() throws Exception {
        MainActivity main = accountTab();
        Activity recreated = chooseLanguage(main, 0);
        assertTrue(recreated != main);
        tap(recreated.findViewById(R.id.nav_account));
        assertNotNull(withText(recreated.findViewById(R.id.layout_sign_in), "تسجيل الدخول"));
        tap(recreated.findViewById(R.id.nav_categories));
        String shown = texts(root(recreated));
        assertTrue(shown, shown.contains("ملابس"));

        tap(recreated.findViewById(R.id.nav_account));
        Activity english = chooseLanguage(recreated, 1);
        tap(english.findViewById(R.id.nav_account));
        assertNotNull(withText(english.findViewById(R.id.layout_sign_in), "Sign in"));
    }

    /** Settings on the account tab, then the language at the given row; returns the activity shown after it. */
    private static Activity chooseLanguage(Activity account, int row) throws Exception {
        // After the change the old activity is replaced, so the resumed activity is taken from the
        // lifecycle monitor instead of from a reference held by the test.
        tap(account.findViewById(R.id.layout_settings));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, row, row);
        settle();
        return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
    }

    @Test
    public void logout() throws Exception {
        AppDriver.signIn();
        String token = MyApp.USER.getApiToken();
        MainActivity main = accountTab();
        tap(main.findViewById(R.id.layout_logout));
        assertTrue(main.findViewById(R.id.layout_sign_in).isShown());
        assertFalse(AppDriver.preferences().isUserLogin());
        assertEquals(401, AppDriver.call("GET", "deliveryAddresses?page=1", null, token).getInt("status_code"));
    }

    @Test
    public void formsRefuseMissingAndMalformedFields() throws Exception {
        AppDriver.signIn();
        MainActivity main = accountTab();
        tap(main.findViewById(R.id.lbl_myAccount));
        // profile: an empty name, an invalid e-mail, a mobile of the wrong length
        tap(main.findViewById(R.id.layout_fname));
        type(dialogRoot().findViewById(R.id.edit), "");
        tap(dialogRoot().findViewById(R.id.btn_ok));
        assertEquals(main.getString(R.string.error_field_required), alert());
        tap(main.findViewById(R.id.layout_email));
        type(dialogRoot().findViewById(R.id.edit), "not-an-email");
        tap(dialogRoot().findViewById(R.id.btn_ok));
        assertEquals(main.getString(R.string.signuperr4), alert());
        tap(main.findViewById(R.id.layout_mobile));
        type(dialogRoot().findViewById(R.id.edit_phone), "5012");
        tap(dialogRoot().findViewById(R.id.btn_ok));
        assertEquals(main.getString(R.string.signuperr9, "9"), alert());

        // address form without a neighbourhood (the first city is chosen for the shopper)
        tap(main.findViewById(R.id.nav_account));
        tap(main.findViewById(R.id.layout_addresses));
        tap(main.findViewById(R.id.btn_add_address2));
        OnePageActivity form = next(main, OnePageActivity.class);
        tap(form.findViewById(R.id.btn_add));
        assertEquals(main.getString(R.string.addAddresErr6), alert());

        // contact form without a name
        tap(main.findViewById(R.id.nav_account));
        tap(main.findViewById(R.id.lbl_contactUs));
        type(main.findViewById(R.id.txt_name), "");
        tap(main.findViewById(R.id.btn_send));
        assertEquals(main.getString(R.string.contactUsErr1), alert());
        assertEquals("Test Shopper", MyApp.USER.getFirstName());
    }

    /** The code dialog closed while its code is being checked: the changed mobile is still kept. */
    @Test
    public void closeCodeDialogWhileTheCodeIsChecked() throws Exception {
        AppDriver.signIn();
        MainActivity main = accountTab();
        View pins = typeCodeForNewMobile(main);
        // the fourth digit sends the code a moment later; the dialog is closed right after, before the reply
        View close = pins.findViewById(R.id.closeButton);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            close.performClick();
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                f.getChildFragmentManager().executePendingTransactions();
        }, 10);
        later();
        assertEquals("509998887", MyApp.USER.getMobile());
    }

    /** Back on the address form during the second it waits after adding. */
    @Test
    public void leaveAddressFormRightAfterAdding() throws Exception {
        // AppDriver.back finishes and destroys the form during the wait after adding. After
        // later(), the server must still list two addresses.
        AppDriver.signIn();
        MainActivity main = accountTab();
        OnePageActivity form = addressForm(main);
        tap(form.findViewById(R.id.choose_neighborhoods_layout));
        tapText(dialogRoot(), "Al Malqa");
        tap(dialogRoot().findViewById(R.id.btn_save));
        type(form.findViewById(R.id.lbl_address_details), "Olaya Street 7");
        pickOnMapAndAdd(form);
        AppDriver.back(form);
        later();
        assertEquals(2, AppDriver.call("GET", "deliveryAddresses?page=1", null, MyApp.USER.getApiToken())
                .getJSONArray("items").length());
    }
}
