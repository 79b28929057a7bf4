package sa.eldarel.matajer.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;
import javax.inject.Singleton;

import sa.eldarel.matajer.injection.ApplicationContext;
import sa.eldarel.matajer.models.Country;
import sa.eldarel.matajer.models.StoreContent;
import sa.eldarel.matajer.models.User.User;

/**
 * The app's stored state, in the preferences file that AppConst.getPreferences opens: the
 * signed-in user's profile, the store settings, and plain keyed strings (the language).
 */
@Singleton
public class MyPreferences {

    /**
     * These strings are the stored keys; renaming one loses what is already stored under it.
     */
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String APP_SETTING_CONTENT = "APP_SETTING_CONTENT";
    private static final String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";
    private static final String CAN_SHOW = "CAN_SHOW";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    @Inject
    public MyPreferences(@ApplicationContext Context context) {
        preferences = AppConst.getPreferences(context);
    }

    /**
     * True while a profile is stored, i.e. from sign-in until sign-out.
     */
    public boolean isUserLogin() {
        return !getWithKey(USER_PROFILE).isEmpty();
    }

    /**
     * Stores the "items" JSON of a sign-in or register reply; getUserProfile() reads it back.
     */
    public void setUserProfile(String itemsJson) {
        // MyApp.USER is not updated here; call getUserProfile() afterwards to parse the new
        // profile into it.
        preferences.edit().putString(USER_PROFILE, itemsJson).apply();
    }

    /**
     * Parses the stored profile into MyApp.USER (null when none is stored) and returns it.
     */
    public User getUserProfile() {
        String json = getWithKey(USER_PROFILE);
        // Gson returns null for the JSON text "null", which leaves USER null as for a guest.
        MyApp.USER = json.isEmpty() ? null : gson.fromJson(json, User.class);
        return MyApp.USER;
    }

    /**
     * Signs out: the stored profile and MyApp.USER are cleared.
     */
    public void removeUserProfile() {
        preferences.edit().remove(USER_PROFILE).apply();
        MyApp.USER = null;
    }

    /**
     * The stored store settings, or empty settings (all fields unset) before any were stored.
     */
    public StoreContent getAppSettingContent() {
        String json = getWithKey(APP_SETTING_CONTENT);
        // Stored text that parses to null falls through to the empty settings below.
        StoreContent content = json.isEmpty() ? null : gson.fromJson(json, StoreContent.class);
        return content != null ? content : new StoreContent();
    }

    /**
     * Stores the store settings (the "items" JSON of storeContents). The current country's
     * currency becomes the Hawk "currency" that CurrencyController shows beside prices.
     */
    public void setAppSettingContent(String itemsJson) {
        // apply() updates the in-memory values at once, so the read on the next line already sees
        // this JSON.
        preferences.edit().putString(APP_SETTING_CONTENT, itemsJson).apply();
        Country country = getAppSettingContent().getCurrentCountry();
        // Without a country or currency, the Hawk "currency" keeps its earlier value.
        if (country != null && country.getCurrency() != null) Hawk.put("currency", country.getCurrency());
    }

    /**
     * The push token sent with sign-in and register, or null when none is stored.
     */
    public String getNotificationToken() {
        return preferences.getString(NOTIFICATION_TOKEN, null);
    }

    /**
     * Whether the home banner may be shown; false once the user has closed it.
     */
    public void setCanShow(boolean canShow) {
        preferences.edit().putBoolean(CAN_SHOW, canShow).apply();
    }

    public boolean isCanShow() {
        // Defaults to true: the banner shows until setCanShow(false) is stored.
        return preferences.getBoolean(CAN_SHOW, true);
    }

    public void addWithKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The stored string, or "" when the key is unset.
     */
    public String getWithKey(String key) {
        // Never null, so callers test emptiness with isEmpty().
        return preferences.getString(key, "");
    }
}
