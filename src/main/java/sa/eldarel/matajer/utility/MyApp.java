package sa.eldarel.matajer.utility;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sa.eldarel.matajer.injection.component.ApplicationComponent;
import sa.eldarel.matajer.injection.component.DaggerApplicationComponent;
import sa.eldarel.matajer.injection.module.ApplicationModule;
import sa.eldarel.matajer.models.User.User;
import sa.eldarel.matajer.webConnection.UserLogout;

import timber.log.Timber;

/**
 * The application: Hawk, logging, the Dagger component, the Volley queue, the language, and the
 * signed-in user, restored at start and cleared when the server rejects the api token.
 */
public class MyApp extends Application {

    /**
     * The signed-in user, or null for a guest. Set by MyPreferences.getUserProfile().
     */
    public static User USER;

    /**
     * Set at the start of onCreate; getInstance() returns null before the application has been
     * created.
     */
    private static MyApp instance;

    private ApplicationComponent component;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Hawk must be initialised before anything that reads or writes it, including
        // setAppSettingContent storing the currency.
        Hawk.init(this).build();
        // Timber's trees are static and outlive an Application instance, so a second DebugTree
        // would log every line twice.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        // Cleared first for the same reason: the adapters are static, and adding another would
        // duplicate every log line.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());

        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        component.languageUtils().initLocal();
        // Restores MyApp.USER from the stored profile, so the app starts signed in.
        component.preferences().getUserProfile();

        // Registered last: a sticky UserLogout is delivered at registration, and onUserLogout
        // needs the component.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static MyApp get(Context context) {
        return (MyApp) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue holds no activity.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * The server rejected the api token: the session ends (stored profile and USER cleared), and
     * the sticky event is removed so that it is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogout(UserLogout event) {
        EventBus.getDefault().removeStickyEvent(event);
        component.preferences().removeUserProfile();
    }
}
