package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.eldarel.matajer.AppDriver.tap;
import static sa.eldarel.matajer.AppDriver.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.utility.MyApp;

/** Sign-in, registration and forgot password, from the favourites tab's sign-in button. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    @Rule
    public StoreServerRule rule = new StoreServerRule();

    private MainActivity main;
    private SignActivity sign;

    private void open() throws Exception {
        main = AppDriver.start();
        tap(main.findViewById(R.id.nav_favourites));
        tap(main.findViewById(R.id.btn_login));
        sign = AppDriver.next(main, SignActivity.class);
    }

    private EditText edit(int id) {
        android.view.View v = sign.findViewById(id);
        return v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
    }

    private void go() throws Exception {
        tap(sign.findViewById(R.id.btnView));
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    private void assertSignedIn(String name) {
        assertTrue("sign screen still open; alert: " + alert(), sign.isFinishing());
        assertNotNull(MyApp.USER);
        assertEquals(name, MyApp.USER.getFirstName());
        assertNotNull(MyApp.USER.getApiToken());
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        open();
        tap(sign.findViewById(R.id.radioEmail));
        type(edit(R.id.inputEmail), "shopper@example.com");
        go();
        type(edit(R.id.edit_password), "secret123");
        go();
        assertSignedIn("Test Shopper");
    }
}
