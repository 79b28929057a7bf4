/*
 * Stores the user's chosen UI language and applies it to Android resources. setLocale(String)
 * saves the language key in MyPreferences and then applies it, while setLocale(Context, String)
 * only applies it. Both take one path on Android N and later, which returns a new Context built
 * from an updated Configuration, and another on older releases, which changes the shared Resources
 * in place and returns the same Context. initLocal runs the first-run and restore logic on top of
 * getCurrentLang and setLocale.
 */
package sa.eldarel.matajer.utility.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import sa.eldarel.matajer.injection.ApplicationContext;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.MyPreferences;

import timber.log.Timber;

@Singleton
public class LanguageUtils {

    MyPreferences mPreferencesHelper;
    /**
     * This is the injected application context, so setLocale(String) reconfigures the application
     * context and not any Activity.
     */
    private Context context;

    @Inject
    public LanguageUtils(@ApplicationContext Context context, MyPreferences myPreferencesHelper) {
        this.context = context;
        this.mPreferencesHelper = myPreferencesHelper;
    }

    public void setEnglishLocale() {
        setLocale(Language.ENGLISH());
    }

    public void setArabicLocale() {
        setLocale(Language.ARABIC());
    }

    public boolean isArabic() {
        // Appending "" turns Language.ARABIC() into its string form, so the check is a plain
        // string comparison against the stored key.
        return getCurrentLang().equals(Language.ARABIC() + "");
    }

    /**
     * The result must be used by the caller: on N and later the passed context is not switched,
     * and only the returned one carries the new locale.
     */
    public Context setLocale(Context context, String lang_key) {
        Timber.d("lang init to  %s", lang_key);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Timber.d("updateResources");
            return updateResources(lang_key, context);
        } else {
            Timber.d("updateResourcesLegacy");
            return updateResourcesLegacy(lang_key, context);
        }
    }

    public Context setLocale(String lang_key) {

        Timber.d("lang init to  %s", lang_key);
        // The key is saved before the locale is applied, so getCurrentLang already returns the new
        // value while resources are being updated.
        mPreferencesHelper.addWithKey(Language.KEY(), lang_key);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Timber.d("updateResources");
            return updateResources(lang_key, context);
        } else {
            Timber.d("updateResourcesLegacy");
            return updateResourcesLegacy(lang_key, context);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResources(String language, Context context) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the process-wide default, so date and number formatting that
        // relies on the default locale follows the app language too.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Setting the layout direction from the locale makes layouts flip to right-to-left for a
        // right-to-left language such as Arabic.
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }


    @SuppressWarnings("deprecation")
    private Context updateResourcesLegacy(String language, Context context) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);

        // updateConfiguration rewrites the existing Resources in place, which is why this branch
        // can return the same context it was given.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * An empty stored key means no choice has been saved yet. In that case the device locale is
     * adopted and saved. Otherwise a stored Arabic or English key is written back and applied
     * again, and any other stored value is left as it is and not applied.
     */
    public void initLocal() {

        // check local
        if (getCurrentLang().equals("")) {

            //get current local
            Locale locale = context.getResources().getConfiguration().locale;
            // Only the first two characters are kept, so a device locale such as "ar_SA" becomes
            // "ar" and "en_US" becomes "en".
            Timber.d("lang init %s", locale.toString());

            // set local
            setLocale(locale.toString().substring(0, 2));
        } else {
            // The key is committed synchronously through the AppConst editor, and setLocale then
            // stores it again through MyPreferences.
            if (getCurrentLang().equals(Language.ARABIC())) {

                // get pref editor
                AppConst.getEditor(context).putString(Language.KEY(), Language.ARABIC()).commit();

                // set arabic
                setLocale(Language.ARABIC());

            } else if (getCurrentLang().equals(Language.ENGLISH())) {

                // get pref editor
                AppConst.getEditor(context).putString(Language.KEY(), Language.ENGLISH()).commit();

                // set English
                setLocale(Language.ENGLISH());
            }
        }
    }

    /**
     * The stored preference value is returned unchanged, and initLocal treats "" as no language
     * saved yet.
     */
    public String getCurrentLang() {
        Timber.d("getCurrentLang %s", mPreferencesHelper.getWithKey(Language.KEY()));

        return mPreferencesHelper.getWithKey(Language.KEY());
    }
}
