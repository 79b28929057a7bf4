/*
 * Stand-in for the ToggleSwitch widget (com.llollox.androidtoggleswitch), which no registry here serves: a row of
 * buttons made from one layout, one of them checked; only the members the app calls.
 */
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ToggleSwitch extends LinearLayout {

    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    private final List<ToggleSwitchButton> buttons = new ArrayList<>();
    private ToggleSwitchButton.ViewDecorator checkedDecorator;
    private ToggleSwitchButton.ViewDecorator uncheckedDecorator;
    private OnChangeListener onChangeListener;
    private int checkedPosition = -1;

    /**
     * Only the orientation is set here. The styling attributes that the library's ToggleSwitch
     * reads from XML, such as its colours, are ignored.
     */
    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setView(int layoutId, int numButtons, ToggleSwitchButton.ToggleSwitchButtonDecorator prepare,
                        ToggleSwitchButton.ViewDecorator checked, ToggleSwitchButton.ViewDecorator unchecked) {
        checkedDecorator = checked;
        uncheckedDecorator = unchecked;
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < numButtons; i++) {
            ToggleSwitchButton button = new ToggleSwitchButton(getContext());
            View view = LayoutInflater.from(getContext()).inflate(layoutId, button, false);
            button.addView(view);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            buttons.add(button);
            prepare.decorate(button, view, i);
            int position = i;
            button.setOnClickListener(v -> {
                if (position == checkedPosition) return;
                setCheckedPosition(position);
                if (onChangeListener != null) onChangeListener.onToggleSwitchChanged(position);
            });
        }
        setCheckedPosition(checkedPosition);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < buttons.size(); i++) {
            ToggleSwitchButton.ViewDecorator decorator = i == position ? checkedDecorator : uncheckedDecorator;
            decorator.decorate(buttons.get(i).getChildAt(0), i);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }
}
