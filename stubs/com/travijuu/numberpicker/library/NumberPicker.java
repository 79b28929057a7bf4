/* Stand-in for the NumberPicker widget (com.travijuu.numberpicker), which no registry here serves: the app names the type only. */
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows no buttons or value, unlike the library's picker.
 */
public class NumberPicker extends LinearLayout {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
