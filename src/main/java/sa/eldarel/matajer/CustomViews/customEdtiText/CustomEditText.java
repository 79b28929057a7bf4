package sa.eldarel.matajer.CustomViews.customEdtiText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field of the list screens (a plain edit text; the screens handle its icons and
 * search action).
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * The three constructors allow creation in code and inflation from layouts, with or without a
     * style attribute.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
