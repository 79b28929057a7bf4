package sa.eldarel.matajer.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import sa.eldarel.matajer.R;

public class AppConst {

    /**
     * The one preferences file of the app, shared with MyPreferences.
     */
    public static final String PREFERENCES_NAME = "matajer_preferences";

    /**
     * Hawk keys of the fingerprint login.
     */
    public static final String FINGERPRINT_AUTH_DATA = "FINGERPRINT_AUTH_DATA";
    public static final String IS_FINGERPRINT_AUTH_ENABLED = "IS_FINGERPRINT_AUTH_ENABLED";

    /**
     * The checkout screen, the same FRAGMENT_TYPE that the cart gives OnePageActivity.
     */
    public static final int FRAGMENT_TYPE_OnePageActivity = 37;

    /**
     * Every call opens the same private file, readable only by this app.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor. Changes are saved only after apply() or commit().
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static boolean IsArabicLanguage(Context context) {
        return MyApp.get(context).getComponent().languageUtils().isArabic();
    }

    /**
     * Gives the view, or every TextView inside it, the app font: arabic_bold or arabic_medium. A
     * null context or view, or a font that can't be loaded, leaves the views as they are.
     */
    public static void applyFont(boolean bold, Context context, View view) {
        if (context == null || view == null) return;
        Typeface typeface;
        try {
            typeface = ResourcesCompat.getFont(context, bold ? R.font.arabic_bold : R.font.arabic_medium);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if (typeface != null) setTypeface(view, typeface);
    }

    private static void setTypeface(View view, Typeface typeface) {
        // TextView is tested first, so subclasses such as EditText and Button get the font. Other
        // non-group views are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into nested groups, so every TextView at any depth is reached.
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
