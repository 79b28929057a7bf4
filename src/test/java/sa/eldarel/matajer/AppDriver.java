package sa.eldarel.matajer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import sa.eldarel.matajer.activites.MainActivity;

/** Drives the app as a shopper does: starts it, taps, types, and reads what the screen shows. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The app's start: the launcher activity, after the server's first replies are shown. */
    public static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the requests in flight have been answered and shown. */
    public static void settle() throws InterruptedException {
        StoreServerRule.settle();
    }

    public static void tap(View view) throws InterruptedException {
        assertNotNull("nothing to tap", view);
        view.performClick();
        settle();
    }

    public static void type(EditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The shown view whose text equals the given one, or null. */
    public static View withText(View root, String text) {
        for (View view : shown(root))
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        return null;
    }

    /** The texts of the shown views, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : shown(root))
            if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                out.append(((TextView) view).getText()).append('\n');
        return out.toString();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
    }

    /** The shown view with the given id, or null. */
    public static View shownById(View root, int id) {
        for (View view : shown(root))
            if (view.getId() == id) return view;
        return null;
    }

    /**
     * Signs in user 1 (shopper@example.com) the way the app keeps a session: the server's login reply stored with
     * MyPreferences.setUserProfile and read back into MyApp.USER. Call it before start().
     */
    public static void signIn() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(StoreServerRule.server().baseUrl() + "login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("username=shopper@example.com&password=secret123".getBytes("UTF-8"));
        org.json.JSONObject reply = new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        sa.eldarel.matajer.utility.MyPreferences preferences = sa.eldarel.matajer.utility.MyApp
                .get(org.robolectric.RuntimeEnvironment.getApplication()).getComponent().preferences();
        preferences.setUserProfile(reply.getJSONObject("items").toString());
        preferences.getUserProfile();
    }
}
