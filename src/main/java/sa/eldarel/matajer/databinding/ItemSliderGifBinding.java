package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

/**
 * Binding for item_slider_gif, whose root is itself the only bound view, so the root and imageView
 * are the same ImageView.
 */
public final class ItemSliderGifBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as rootView. Exposing it under a separate name gives callers a field
   * for the image.
   */
  @NonNull
  public final ImageView imageView;

  private ItemSliderGifBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderGifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent can still supply layout params.
    View root = inflater.inflate(R.layout.item_slider_gif, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderGifBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is marked @NonNull, because the annotation is not
    // enforced at runtime. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the root itself is the image. A root that is not an ImageView fails this
    // cast with a ClassCastException.
    ImageView imageView = (ImageView) rootView;

    // This second cast of the same object cannot fail once the cast above has passed.
    return new ItemSliderGifBinding((ImageView) rootView, imageView);
  }
}
