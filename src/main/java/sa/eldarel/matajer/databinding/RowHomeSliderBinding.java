/*
 * Binds the home slider row, whose LinearLayout root holds a PagerIndicator and a SliderLayout.
 * inflate builds the view tree and bind resolves the two children by id, indicator first and then
 * viewPager, before building the binding. The first id that is not found stops binding and is
 * named in the thrown exception.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import sa.eldarel.matajer.R;

public final class RowHomeSliderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PagerIndicator indicator;

    /**
     * This is not looked up by id: bind fills it with the root itself, so it and getRoot return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout sliderLayout;

    @NonNull
    public final SliderLayout viewPager;

    private RowHomeSliderBinding(@NonNull LinearLayout rootView, @NonNull PagerIndicator indicator,
            @NonNull LinearLayout sliderLayout, @NonNull SliderLayout viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.sliderLayout = sliderLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowHomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowHomeSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters. When attachToParent is true the caller must pass
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_home_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowHomeSliderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.indicator;
            PagerIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            LinearLayout sliderLayout = (LinearLayout) rootView;

            id = R.id.viewPager;
            SliderLayout viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new RowHomeSliderBinding((LinearLayout) rootView, indicator, sliderLayout,
                    viewPager);
        }
        // Example: if indicator is found but viewPager is not, id equals R.id.viewPager and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
