/* Stand-in for the ToggleSwitch widget's button (see ToggleSwitch.java): holds one inflated button view. */
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ToggleSwitchButton extends FrameLayout {

    public interface ToggleSwitchButtonDecorator {
        void decorate(ToggleSwitchButton toggleSwitchButton, View view, int position);
    }

    public interface ViewDecorator {
        void decorate(View view, int position);
    }

    public ToggleSwitchButton(Context context) {
        super(context);
    }
}
