package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

/**
 * Binds layout_pin, the row of four one-digit fields. It is included as inputView in
 * fragment_sign_in and fragment_dialog_verify, and all four fields are required.
 */
public final class LayoutPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pin fields are numbered in field and lookup order, pin1 first. Nothing here ties that
   * numbering to their on-screen order.
   */
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  private LayoutPinBinding(@NonNull LinearLayout rootView, @NonNull EditText pin1,
      @NonNull EditText pin2, @NonNull EditText pin3, @NonNull EditText pin4) {
    this.rootView = rootView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned.
    View root = inflater.inflate(R.layout.layout_pin, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is the root of the included layout (it carries the include's id, e.g. inputView) and
   * must be a LinearLayout for the cast in the return.
   */
  @NonNull
  public static LayoutPinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups go pin1 to pin4, so if several fields are missing, the lowest-numbered one is
      // reported.
      id = R.id.pin1;
      EditText pin1 = rootView.findViewById(id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      EditText pin2 = rootView.findViewById(id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      EditText pin3 = rootView.findViewById(id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      EditText pin4 = rootView.findViewById(id);
      if (pin4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the included root is not a LinearLayout. This
      // happens only after all four fields have been found.
      return new LayoutPinBinding((LinearLayout) rootView, pin1, pin2, pin3, pin4);
    }
    // Only reachable through a break, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
