/*
 * Wraps a layout whose root is itself an ImageView and gives callers typed access to it. Both
 * inflate overloads inflate the layout and pass the result to bind, which casts the root and
 * stores it twice: once as the root and once as imgPhoto.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class RowHomeBannerWideBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView imgPhoto;

    private RowHomeBannerWideBinding(@NonNull ImageView rootView,
            @NonNull ImageView imgPhoto) {
        this.rootView = rootView;
        this.imgPhoto = imgPhoto;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowHomeBannerWideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowHomeBannerWideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters only. Attaching is done separately,
        // so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.row_home_banner_wide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowHomeBannerWideBinding bind(@NonNull View rootView) {
        // The annotations are not checked at runtime, so a null root is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // imgPhoto and rootView are the same object. A root that is not an ImageView throws
        // ClassCastException here.
        ImageView imgPhoto = (ImageView) rootView;

        return new RowHomeBannerWideBinding((ImageView) rootView, imgPhoto);
    }
}
