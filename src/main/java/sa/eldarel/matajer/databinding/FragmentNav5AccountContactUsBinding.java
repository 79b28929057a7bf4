/*
 * Gives the contact-us screen typed handles on its nine form views by inflating
 * fragment_nav5_account_contact_us and looking each view up once. Both public inflate methods end
 * in bind, and bind is the sole caller of the private constructor, so a binding is never built
 * with a missing field. If the layout lacks a view, bind throws a NullPointerException carrying
 * that view's resource name. The fields never change after construction.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.CustomViews.CircleImageView;
import sa.eldarel.matajer.R;

/**
 * Holds the views of the contact-us form: name, e-mail, mobile with its country picker, the
 * message, and the send button. The root is a ScrollView.
 */
public final class FragmentNav5AccountContactUsBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the layout's root, so getRoot hands callers a ScrollView with no
   * cast on their side.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final CircleImageView flagImg;

  @NonNull
  public final TextView prefixTxt;

  @NonNull
  public final EditText txtContent;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtName;

  private FragmentNav5AccountContactUsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView arrowIcon, @NonNull Button btnSend, @NonNull LinearLayout countryButton,
      @NonNull EditText editPhone, @NonNull CircleImageView flagImg, @NonNull TextView prefixTxt,
      @NonNull EditText txtContent, @NonNull EditText txtEmail, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnSend = btnSend;
    this.countryButton = countryButton;
    this.editPhone = editPhone;
    this.flagImg = flagImg;
    this.prefixTxt = prefixTxt;
    this.txtContent = txtContent;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav5AccountContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root comes back detached, and its XML layout params are
    // not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav5AccountContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind receives the ScrollView root itself; a given parent
    // only supplies layout params here and is attached to just below.
    View root = inflater.inflate(R.layout.fragment_nav5_account_contact_us, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null; the root must be a ScrollView for the
   * cast at the end.
   */
  @NonNull
  public static FragmentNav5AccountContactUsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.countryButton;
      LinearLayout countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.flagImg;
      CircleImageView flagImg = rootView.findViewById(id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.prefixTxt;
      TextView prefixTxt = rootView.findViewById(id);
      if (prefixTxt == null) {
        break missingId;
      }

      id = R.id.txt_content;
      EditText txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ScrollView then fails
      // here with a ClassCastException rather than the missing-view error.
      return new FragmentNav5AccountContactUsBinding((ScrollView) rootView, arrowIcon, btnSend,
          countryButton, editPhone, flagImg, prefixTxt, txtContent, txtEmail, txtName);
    }
    // id still holds the failed lookup's value, for example txt_email when the e-mail field is
    // absent, and getResourceName turns it into its full "package:id/txt_email" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
