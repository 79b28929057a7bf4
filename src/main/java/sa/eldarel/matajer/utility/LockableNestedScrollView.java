/*
 * A scroll view whose touch handling and nested scrolling can be switched off and on. Three
 * overrides check one shared flag before calling super, so while it is off this view neither
 * scrolls nor claims gestures.
 */
package sa.eldarel.matajer.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose scrolling can be switched off (while the next page loads): touches
 * and the scrolls of nested children are then ignored.
 */
public class LockableNestedScrollView extends NestedScrollView {

    /**
     * Starts enabled; it stays off from setScrollingEnabled(false) until it is set to true again.
     */
    private boolean scrollingEnabled = true;

    public LockableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LockableNestedScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is checked first, so when it is off, super is never called and the event is
        // reported as not consumed.
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the children still receive touches while scrolling is off.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll keeps a scrolling child from moving this view while it is
        // locked.
        return scrollingEnabled && super.onStartNestedScroll(child, target, axes, type);
    }
}
