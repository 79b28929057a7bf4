package sa.eldarel.matajer.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Static helpers for dialogs, the keyboard, decimal text and colours.
 */
public class Utility {

    /**
     * A message with an OK button. Nothing is shown without a context or for a finishing
     * activity (a reply that arrives after the screen has gone).
     */
    public static void showAlertDialog(Context context, String message) {
        if (context == null) return;
        // Showing a dialog on a finishing activity fails with a window token error.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The same message, over a dialog (a DialogFragment's getDialog()).
     */
    public static void showAlertDialog(Dialog dialog, String message) {
        if (dialog == null) return;
        // The dialog's context puts the alert on top of that dialog.
        showAlertDialog(dialog.getContext(), message);
    }

    public static void showSuccsesDialog(Context context, String message) {
        showAlertDialog(context, message);
    }

    public static void closeKeyboard(Context context, IBinder windowToken) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Two decimals with a dot, whatever the device locale: "12.5" gives "12.50". Text that is not
     * a number comes back unchanged.
     */
    public static String formatDecimal(String value) {
        try {
            return formatDecimal(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            // A null value comes back as null, since parseDouble throws NullPointerException for
            // it.
            return value;
        }
    }

    public static String formatDecimal(double value) {
        // US symbols keep a dot and Latin digits under the Arabic locale. Rounding is half-even:
        // 0.125 gives "0.12".
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    /**
     * "#rrggbb" (or "#aarrggbb") to a colour int.
     */
    public static int getHexColor(String color) {
        // Throws IllegalArgumentException for text it cannot parse.
        return Color.parseColor(color);
    }
}
