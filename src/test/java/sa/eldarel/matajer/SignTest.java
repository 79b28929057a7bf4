/*
 * Robolectric tests of the sign screen: each test opens SignActivity from the favourites tab,
 * fills fields, presses the shared continue button and checks which step shows, the alert text and
 * the static MyApp.USER. The server is steered per test through StoreServerRule.server():
 * setting("have_sms_login", n) runs before open() so the screen uses it, and lastMobileCode reads
 * the PIN the server issued for a mobile. open() sets the main and sign fields, so every helper
 * that reads sign needs open() first. alert() dismisses the alert it returns, so a later call
 * reports only a newer one. Delayed app work, such as the PIN auto-submit or the resend countdown,
 * runs only when later advances the main looper's clock.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.tap;
import static sa.eldarel.matajer.AppDriver.type;
import static sa.eldarel.matajer.AppDriver.withText;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.models.User.AuthLoginData;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.MyApp;

/** Sign-in, registration, sign-up and forgot password, each from the favourites tab's sign-in button. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * A fresh rule for each test, as JUnit makes a new instance per test method.
     */
    @Rule
    public StoreServerRule rule = new StoreServerRule();

    private MainActivity main;
    private SignActivity sign;

    private void open() throws Exception {
        main = AppDriver.start();
        tap(main.findViewById(R.id.nav_favourites));
        tap(main.findViewById(R.id.btn_login));
        // Takes the SignActivity that main started, so the tests can then work on the sign screen
        // directly.
        sign = AppDriver.next(main, SignActivity.class);
    }

    private EditText edit(int id) {
        View v = sign.findViewById(id);
        // Some ids name a TextInputLayout wrapper; its inner EditText is returned, and any other
        // view is cast to EditText directly.
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
    }

    private void go() throws Exception {
        tap(sign.findViewById(R.id.btnView));
    }

    private boolean shown(int id) {
        // isShown is true only if the view and all its ancestors are visible, so a field inside a
        // hidden step reports false.
        return sign.findViewById(id).isShown();
    }

    /** Runs what the app posted for later (PIN auto-submit, a list's tap, the resend countdown). */
    private static void later(long ms) throws Exception {
        // Advances the main looper's clock by ms, running tasks posted within that time, then
        // settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppDriver.settle();
    }

    private void pin(String code) throws Exception {
        int[] boxes = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4};
        // One character goes into each of the four boxes, so the code needs at least four
        // characters; "1234" types 1, 2, 3 and 4 in order.
        for (int i = 0; i < 4; i++) type(edit(boxes[i]), code.substring(i, i + 1));
        // 20 ms lets the submit that the app posts after the last digit run.
        later(20);
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d == null || !d.isShowing()) return null;
        // Dismissed before returning so the next alert() call does not read the same alert twice;
        // the message is still read from the shadow afterwards.
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    private void assertSignedIn(String name) {
        // When the screen did not finish, the failure message carries the alert, which explains
        // the refusal.
        assertTrue("sign screen still open; alert: " + alert(), sign.isFinishing());
        assertNotNull(MyApp.USER);
        assertEquals(name, MyApp.USER.getFirstName());
        assertNotNull(MyApp.USER.getApiToken());
    }

    /** Taps the row of the picker sheet that is showing. */
    private static void pickInSheet(String name) throws Exception {
        // Climbs from the text to the row with id R.id.item, which holds the click listener; the
        // name must show in the latest dialog.
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        while (row.getId() != R.id.item) row = (View) row.getParent();
        tap(row);
        // 100 ms lets the tap that the list posts run.
        later(100);
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        open();
        tap(sign.findViewById(R.id.radioEmail));
        type(edit(R.id.inputEmail), "shopper@example.com");
        go();
        // A known e-mail leads to the password step.
        assertTrue(shown(R.id.passwordView));
        type(edit(R.id.edit_password), "secret123");
        go();
        assertSignedIn("Test Shopper");
        // back on the favourites tab, which now loads the user's favourites with the token
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Stopping and starting main runs its lifecycle callbacks, so the favourites tab reloads
        // with the new token: no alert follows and the login button is gone.
        in.callActivityOnStop(main);
        in.callActivityOnStart(main);
        AppDriver.settle();
        assertNull(alert());
        assertNotNull(MyApp.USER);
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void signInWithMobileAndPinAfterResend() throws Exception {
        open();
        type(edit(R.id.inputMobile), "501234567");
        go();
        assertTrue(shown(R.id.pinView));
        // The first continue made the server record a code for this mobile.
        assertNotNull(StoreServerRule.server().lastMobileCode("501234567"));
        assertTrue(!shown(R.id.resendBtn));
        // The resend button is hidden at first; 61 s of clock time run past its countdown so it
        // can be tapped.
        later(61_000);
        tap(sign.findViewById(R.id.resendBtn));
        // The resend shows the code_sent alert and shows the counter again.
        assertEquals(sign.getString(R.string.code_sent), alert());
        assertTrue(shown(R.id.counter));
        // The latest code is read after the resend, since that is the one expected.
        pin(StoreServerRule.server().lastMobileCode("501234567"));
        assertSignedIn("Test Shopper");
    }

    @Test
    public void registerBySmsName() throws Exception {
        open();
        type(edit(R.id.inputMobile), "509999999");
        go();
        pin(StoreServerRule.server().lastMobileCode("509999999"));
        // An unknown mobile, after its PIN, goes to the name step to register.
        assertTrue(shown(R.id.nameView));
        type(edit(R.id.edit_name), "Nora Saleh");
        go();
        assertSignedIn("Nora Saleh");
        assertEquals("509999999", MyApp.USER.getMobile());
    }

    @Test
    public void registerNewEmail() throws Exception {
        open();
        tap(sign.findViewById(R.id.radioEmail));
        type(edit(R.id.inputEmail), "new@example.com");
        go();
        type(edit(R.id.edit_password), "newpass1");
        go();
        // A new e-mail, after a password, asks for both name and phone.
        assertTrue(shown(R.id.nameView) && shown(R.id.phoneView));
        type(edit(R.id.edit_name), "Sara Ali");
        type(edit(R.id.edit_phone), "508888888");
        go();
        assertSignedIn("Sara Ali");
        assertEquals("new@example.com", MyApp.USER.getEmail());
    }

    /** A country without SMS codes: the picked country's new mobile asks for a password, then name and e-mail. */
    @Test
    public void registerNewMobileInPickedCountry() throws Exception {
        open();
        tap(sign.findViewById(R.id.countryButton2));
        pickInSheet("United Arab Emirates");
        // Picking the country sets the mobile prefix, and the new user gets that country's id,
        // checked below as 2.
        assertEquals("+971", ((TextView) sign.findViewById(R.id.prefixTxt2)).getText().toString());
        type(edit(R.id.inputMobile), "501111111");
        go();
        assertTrue(shown(R.id.passwordView));
        type(edit(R.id.edit_password), "newpass1");
        go();
        type(edit(R.id.edit_name), "Omar Hadi");
        type(edit(R.id.edit_emailAddress), "omar@example.com");
        go();
        assertSignedIn("Omar Hadi");
        assertEquals(Integer.valueOf(2), MyApp.USER.getCountryID());
    }

    /** have_sms_login 2: an account without e-mail is completed after its PIN. */
    @Test
    public void completeAccountByPin() throws Exception {
        // Set before open() so the sign screen loads with the setting.
        StoreServerRule.server().setting("have_sms_login", 2);
        open();
        type(edit(R.id.inputMobile), "507654321");
        go();
        pin(StoreServerRule.server().lastMobileCode("507654321"));
        // After the PIN, this account is asked for both an e-mail and a password.
        assertTrue(shown(R.id.emailView) && shown(R.id.passwordView));
        type(edit(R.id.edit_emailAddress), "sms@example.com");
        type(edit(R.id.edit_password), "newpass1");
        go();
        assertSignedIn("Sms Shopper");
        assertEquals("sms@example.com", MyApp.USER.getEmail());
    }

    /**
     * have_sms_login 0: a mobile goes to the password; an account without e-mail or password and a wrong password are
     * refused, and Back brings the sign-up link back.
     */
    @Test
    public void passwordByMobileWhenSmsIsOff() throws Exception {
        StoreServerRule.server().setting("have_sms_login", 0);
        open();
        type(edit(R.id.inputMobile), "507654321");
        go();
        // With SMS off, a mobile goes straight to the password step, no PIN is shown, the sign-up
        // link hides, and the server issues no code.
        assertTrue(shown(R.id.passwordView) && !shown(R.id.pinView) && !shown(R.id.lbl_SignUp));
        assertNull(StoreServerRule.server().lastMobileCode("507654321"));
        type(edit(R.id.edit_password), "secret123");
        go();
        // This mobile's account has no e-mail or password, so the server refuses it with the
        // credentials message.
        assertEquals("These credentials do not match our records.", alert());
        // Back returns to the first step, where the sign-up link shows again.
        sign.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(R.id.lbl_SignUp));
        type(edit(R.id.inputMobile), "501234567");
        go();
        type(edit(R.id.edit_password), "wrong-one");
        go();
        assertEquals("These credentials do not match our records.", alert());
        // A wrong password leaves no user; retyping the right one in the same field then signs in.
        assertNull(MyApp.USER);
        type(edit(R.id.edit_password), "secret123");
        go();
        assertSignedIn("Test Shopper");
    }

    @Test
    public void signUpScreenAndItsTerms() throws Exception {
        StoreServerRule.server().setting("have_sms_login", 2); // 1 hides the sign-up link
        open();
        assertTrue(shown(R.id.lbl_SignUp));
        tap(sign.findViewById(R.id.lbl_SignUp));
        tap(sign.findViewById(R.id.btn_condations));
        // The terms open in OnePageActivity; the fields typed afterwards are still read from the
        // sign screen through edit.
        OnePageActivity terms = AppDriver.next(sign, OnePageActivity.class);
        assertEquals("Terms and conditions", ((TextView) terms.findViewById(R.id.page_title)).getText().toString());
        assertTrue(((TextView) terms.findViewById(R.id.page_body)).getText().toString().startsWith("Orders are delivered"));
        type(edit(R.id.edit_name), "Huda Nasser");
        type(edit(R.id.edit_emailAddress), "huda@example.com");
        type(edit(R.id.edit_phone), "507777777");
        type(edit(R.id.edit_password), "newpass1");
        tap(sign.findViewById(R.id.btn_signUp));
        assertSignedIn("Huda Nasser");
        assertEquals("507777777", MyApp.USER.getMobile());
    }

    @Test
    public void forgotPassword() throws Exception {
        open();
        tap(sign.findViewById(R.id.radioEmail));
        type(edit(R.id.inputEmail), "shopper@example.com");
        tap(sign.findViewById(R.id.lbl_forgetPassword));
        // The e-mail typed on sign-in carries over into the forgot-password form.
        assertEquals("shopper@example.com", edit(R.id.edit_email).getText().toString());
        tap(sign.findViewById(R.id.btn_send));
        assertEquals("We have e-mailed your password reset link.", alert());
        assertTrue(shown(R.id.btnView)); // back on sign-in
    }

    /** Refusals: an empty field, a mobile of the wrong length, a wrong PIN; then Back resets and closes. */
    @Test
    public void refusedInputsAndBack() throws Exception {
        open();
        go();
        // Continuing with an empty field shows signuperr5.
        assertEquals(sign.getString(R.string.signuperr5), alert());
        type(edit(R.id.inputMobile), "50123");
        go();
        // A five-digit mobile is refused with signuperr9, formatted with "9".
        assertEquals(sign.getString(R.string.signuperr9, "9"), alert());
        type(edit(R.id.inputMobile), "501234567");
        go();
        String code = StoreServerRule.server().lastMobileCode("501234567");
        // Picks a code sure to differ from the issued one: 2222 when the server issued 1111,
        // otherwise 1111.
        pin(code.equals("1111") ? "2222" : "1111");
        assertEquals("The verification code is not correct.", alert());
        assertNull(MyApp.USER);
        // The first Back leaves the PIN step for the mobile or e-mail step; the second closes the
        // sign screen.
        sign.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown(R.id.phoneEmailView) && !shown(R.id.pinView));
        sign.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(sign.isFinishing());
    }

    /** The stored sign-in is used when the fingerprint is accepted (Robolectric's shadow stands in for the sensor). */
    @Test
    public void fingerprintLogin() throws Exception {
        ShadowBiometricManager sensor = Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // The shadow manager reports that biometric checks can run; the Hawk flag and stored
        // credentials must be saved before open() so the screen can offer and use them.
        sensor.setCanAuthenticate(true);
        Hawk.put(AppConst.IS_FINGERPRINT_AUTH_ENABLED, true);
        Hawk.put(AppConst.FINGERPRINT_AUTH_DATA, new AuthLoginData("shopper@example.com", "secret123", 1));
        open();
        tap(sign.findViewById(R.id.biometricLoginView));
        // Completes the shadow prompt's session as a success, which leads to sign-in with the
        // stored credentials.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.settle();
        assertSignedIn("Test Shopper");
    }

    /** Forgot password tapped while the account check is in flight: its late reply finds the sign-in form gone. */
    @Test
    public void leaveWhileTheAccountIsChecked() throws Exception {
        open();
        tap(sign.findViewById(R.id.radioEmail));
        type(edit(R.id.inputEmail), "shopper@example.com");
        // performClick runs both clicks with nothing run in between, so the account check is still
        // pending when forgot password is pressed.
        sign.findViewById(R.id.btnView).performClick();
        sign.findViewById(R.id.lbl_forgetPassword).performClick();
        // Commits the fragment change before settle delivers the late reply.
        sign.getSupportFragmentManager().executePendingTransactions();
        AppDriver.settle();
        // The forgot-password form is still shown, so the late reply did not move the screen.
        assertTrue(shown(R.id.btn_send));
    }

    /** Back on sign-up while the registration is in flight: the account made is still kept. */
    @Test
    public void leaveSignUpWhileRegistering() throws Exception {
        StoreServerRule.server().setting("have_sms_login", 2);
        open();
        tap(sign.findViewById(R.id.lbl_SignUp));
        type(edit(R.id.edit_name), "Huda Nasser");
        type(edit(R.id.edit_emailAddress), "huda@example.com");
        type(edit(R.id.edit_phone), "507777777");
        type(edit(R.id.edit_password), "newpass1");
        // Back is clicked while the registration is pending; after the reply settles, the sign-in
        // form shows and the new user is set.
        sign.findViewById(R.id.btn_signUp).performClick();
        sign.findViewById(R.id.layout_back).performClick();
        sign.getSupportFragmentManager().executePendingTransactions();
        AppDriver.settle();
        assertTrue(shown(R.id.btnView));
        assertEquals("Huda Nasser", MyApp.USER.getFirstName());
    }
}
