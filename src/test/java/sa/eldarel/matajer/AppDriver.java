package sa.eldarel.matajer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sa.eldarel.matajer.activites.MainActivity;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.MyPreferences;

/** Drives the app as a shopper does: starts it, taps, types, and reads what the screen shows. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The app's start: the launcher activity, after the server's first replies are shown. */
    public static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume; settle() then waits until
        // the first server replies are drawn.
        MainActivity activity = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        settle();
        return activity;
    }

    /**
     * Holds every activity built here, so back() and finishAll() can destroy it. It is static and
     * shared by all tests; only finishAll() empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /** Runs the main looper until the requests in flight have been answered and shown. */
    public static void settle() throws InterruptedException {
        StoreServerRule.settle();
    }

    public static void tap(View view) throws InterruptedException {
        // The message makes a failed lookup fail plainly here instead of as a NullPointerException
        // inside performClick.
        assertNotNull("nothing to tap", view);
        view.performClick();
        // Waits for whatever requests the click started, so the caller reads the screen after
        // their replies.
        settle();
    }

    /**
     * Sends nothing and does not settle. Callers trigger the action that uses the text, then
     * settle.
     */
    public static void type(EditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Robolectric removes this intent from its record of started intents, so the same intent
        // is not returned twice. Null means nothing was started since the last call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Built from the started intent so its extras reach the new activity. It is tracked so
        // back() and finishAll() destroy it.
        T activity = track(Robolectric.buildActivity(type, intent)).setup().get();
        settle();
        return activity;
    }

    /** The shown view whose text equals the given one, or null. */
    public static View withText(View root, String text) {
        // Returns the first match in traversal order, parent before children. contentEquals
        // compares characters, so styled text still matches.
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
        // A view that is INVISIBLE or GONE drops its whole subtree, even children that are
        // themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
    }

    /** The screen on top of the main container (an opened product, or the shown tab). */
    public static View top(MainActivity a) {
        View top = null;
        // Later matches overwrite earlier ones, so the last non-hidden fragment listed in the
        // container wins. Returns null when none is shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.main_container && !f.isHidden()) top = f.getView();
        return top;
    }

    /** The shown view with the given id that was added last (the screen on top; hidden tabs keep theirs), or null. */
    public static View shownById(View root, int id) {
        List<View> all = allShownById(root, id);
        // Takes the last one in traversal order. Hidden screens are skipped by shown(), and a
        // hidden tab's views stay in the tree.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The shown views with the given id, in the order they were added. */
    public static List<View> allShownById(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View view : shown(root))
            if (view.getId() == id) found.add(view);
        return found;
    }

    /** The server's answer to a request sent as the app sends it: a form body, the session's token when given. */
    public static JSONObject call(String method, String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StoreServerRule.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Sent only when a token is given. Without one the request goes out as a signed-out
        // client's would.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            // Must come before getOutputStream(). The body is written as given, so it must already
            // be form-encoded, as in signIn's "%40" for '@'.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream() throws on an HTTP error status, so an error reply fails the caller
        // rather than coming back as JSON. The body must be a JSON object.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Signs in user 1 (shopper@example.com, one saved address) the way the app keeps a session: the server's login
     * reply stored with MyPreferences.setUserProfile and read back into MyApp.USER. Call it before start().
     * Returns the session's token.
     */
    public static String signIn() throws Exception {
        // The user sits under "items" in the login reply. That whole object, token included, is
        // what gets stored.
        JSONObject user = call("POST", "login", "username=shopper%40example.com&password=secret123", null)
                .getJSONObject("items");
        keepSession(user.toString());
        return user.getString("api_token");
    }

    /** Stores a user as the app does after a login reply. */
    public static void keepSession(String userJson) {
        preferences().setUserProfile(userJson);
        // The returned value is unused. The read back is the step that signIn's description names
        // as filling MyApp.USER.
        preferences().getUserProfile();
    }

    public static MyPreferences preferences() {
        return MyApp.get(RuntimeEnvironment.getApplication()).getComponent().preferences();
    }

    /** Back on an activity's last screen: it finishes, and the system destroys it. */
    public static void back(Activity activity) throws InterruptedException {
        // Robolectric does not run the rest of the lifecycle after finish, so the controller is
        // paused, stopped and destroyed here.
        activity.onBackPressed();
        for (Iterator<ActivityController<?>> it = started.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                // Removing through the iterator avoids a ConcurrentModificationException. It also
                // keeps finishAll() from destroying the activity twice.
                it.remove();
            }
        }
        settle();
    }

    /** Closes the activities a test started, so that they leave the event bus. */
    static void finishAll() {
        for (ActivityController<?> controller : started) {
            try {
                // An activity the app already finished or recreated throws here. The loop goes on
                // so the remaining activities still leave the bus.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or recreated by the app itself
            }
        }
        started.clear();
    }
}
