package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.R;

/**
 * Holds the views of fragment_dialog_verify. The four code fields come from the included
 * layout_pin, kept as the nested binding inputView.
 */
public final class FragmentDialogVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView counterLbl;

  /**
   * This is a nested binding built from the included pin layout, not a View. Its own bind call
   * checks that layout's four fields.
   */
  @NonNull
  public final LayoutPinBinding inputView;

  @NonNull
  public final TextView phoneSentTxt;

  /**
   * This is a MaterialProgressBar from the external progress-bar library, not a framework
   * ProgressBar. The lookup casts to that type.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView resendBtn;

  private FragmentDialogVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView counter, @NonNull TextView counterLbl,
      @NonNull LayoutPinBinding inputView, @NonNull TextView phoneSentTxt,
      @NonNull MaterialProgressBar progressBar, @NonNull TextView resendBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.counter = counter;
    this.counterLbl = counterLbl;
    // This holds the pin binding, not the included view. Its root is available through
    // inputView.getRoot().
    this.inputView = inputView;
    this.phoneSentTxt = phoneSentTxt;
    this.progressBar = progressBar;
    this.resendBtn = resendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root's type stays known as the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dialog_verify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null; the root must be a LinearLayout for
   * the cast at the end.
   */
  @NonNull
  public static FragmentDialogVerifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several views are missing.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counterLbl;
      TextView counterLbl = rootView.findViewById(id);
      if (counterLbl == null) {
        break missingId;
      }

      // This id belongs to an included layout, so it is looked up as a plain View and wrapped by
      // its own binding rather than stored as a widget.
      id = R.id.inputView;
      View inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }
      // LayoutPinBinding.bind checks the views inside the included layout; a view missing there
      // throws from that call with its own message instead of breaking out of this block.
      LayoutPinBinding inputViewBinding = LayoutPinBinding.bind(inputView);

      // The lookups below run only if the included pin layout bound fully. A pin failure means
      // these views are never checked.
      id = R.id.phoneSentTxt;
      TextView phoneSentTxt = rootView.findViewById(id);
      if (phoneSentTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendBtn;
      TextView resendBtn = rootView.findViewById(id);
      if (resendBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all the
      // lookups and the nested bind have succeeded.
      return new FragmentDialogVerifyBinding((LinearLayout) rootView, closeButton, counter,
          counterLbl, inputViewBinding, phoneSentTxt, progressBar, resendBtn);
    }
    // Only reachable through a break, so the message names the first missing view and not later
    // ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
