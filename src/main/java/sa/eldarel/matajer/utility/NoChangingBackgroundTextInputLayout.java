/*
 * Keeps a text field's background free of the colour filter that TextInputLayout can set for error
 * and state changes. The filter is removed after each error change and after each drawable-state
 * change, so the error colour appears only in the error text.
 */
package sa.eldarel.matajer.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A TextInputLayout that leaves its field's background as it is: the error colour shows in the
 * error text only, not as a tint on the field.
 */
public class NoChangingBackgroundTextInputLayout extends TextInputLayout {

    public NoChangingBackgroundTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public NoChangingBackgroundTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangingBackgroundTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        // This has to run after super.setError, which may tint the field's background; run first,
        // the tint would come back.
        clearEditTextColorFilter();
    }

    @Override
    protected void drawableStateChanged() {
        // Focus and other state changes can make the layout tint the background again, so the
        // filter is cleared after each one.
        super.drawableStateChanged();
        clearEditTextColorFilter();
    }

    private void clearEditTextColorFilter() {
        EditText editText = getEditText();
        // getEditText is null until a field is added to the layout; there is then nothing to
        // clear.
        if (editText == null) return;
        Drawable background = editText.getBackground();
        if (background != null) background.clearColorFilter();
    }
}
