/*
 * Holds typed references to nine views of the fragment_forget_password layout. Among them are an
 * email text field, its enclosing NoChangingBackgroundTextInputLayout and a progress bar. inflate
 * builds the view tree from the layout resource, optionally adds it to a parent and passes it to
 * bind. bind finds every view by id below the root before calling the private constructor. A
 * missing id stops bind with a NullPointerException naming that id, so no field of a returned
 * binding is null; the root must be a FrameLayout for the cast in bind to succeed.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.utility.NoChangingBackgroundTextInputLayout;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final TextInputEditText editEmail;

  /**
   * The view found at edit_email_layout must be of this class or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final NoChangingBackgroundTextInputLayout editEmailLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final TextView lblSignUp;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView textHintEmail;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private FragmentForgetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnSend, @NonNull TextInputEditText editEmail,
      @NonNull NoChangingBackgroundTextInputLayout editEmailLayout,
      @NonNull LinearLayout layout1, @NonNull ImageView layoutBack, @NonNull TextView lblSignUp,
      @NonNull TextView lblTitle, @NonNull MaterialProgressBar progressBar,
      @NonNull TextView textHintEmail) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editEmail = editEmail;
    this.editEmailLayout = editEmailLayout;
    this.layout1 = layout1;
    this.layoutBack = layoutBack;
    this.lblSignUp = lblSignUp;
    this.lblTitle = lblTitle;
    this.progressBar = progressBar;
    this.textHintEmail = textHintEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout parameters, and the
    // branch below adds the view.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control leaves this block normally only through the return at its end; every break lands on
    // the throw below, with id naming the failed lookup.
    missingId: {
      id = R.id.btn_send;
      LinearLayout btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // The generic findViewById result is cast on assignment, so a view of another class at this
      // id fails with ClassCastException rather than being skipped.
      TextInputEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_layout;
      NoChangingBackgroundTextInputLayout editEmailLayout = rootView.findViewById(id);
      if (editEmailLayout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.lbl_SignUp;
      TextView lblSignUp = rootView.findViewById(id);
      if (lblSignUp == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_hint_email;
      TextView textHintEmail = rootView.findViewById(id);
      if (textHintEmail == null) {
        break missingId;
      }

      return new FragmentForgetPasswordBinding((FrameLayout) rootView, btnSend, editEmail,
          editEmailLayout, layout1, layoutBack, lblSignUp, lblTitle, progressBar, textHintEmail);
    }
    // Example: if btn_send and edit_email are found but edit_email_layout is not, id holds
    // R.id.edit_email_layout and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
