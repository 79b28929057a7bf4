/*
 * Gives the sign-in screen typed, non-null access to the views of its layout, found once instead
 * of on each use. Either inflate method builds the tree from the sign-in layout and passes its
 * root to bind. bind looks up each required child in a fixed order, turns the inputView child into
 * a nested LayoutPinBinding, and passes everything to the private constructor. If any child is
 * absent, bind throws and names the first missing id, so a binding never holds a null view. The
 * root must be a FrameLayout because bind casts it.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.CustomViews.CircleImageView;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.utility.NoChangingBackgroundTextInputLayout;

/**
 * Each public field points at a view inside getRoot's tree; the fields are final, so a binding
 * stays tied to the one tree it was bound to.
 */
public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is not looked up by id but taken from the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup accountRadioGroup;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIcon2;

  @NonNull
  public final FrameLayout biometricLoginView;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView counterLbl;

  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final LinearLayout countryButton2;

  @NonNull
  public final TextInputEditText editEmailAddress;

  @NonNull
  public final NoChangingBackgroundTextInputLayout editEmailLayout;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final RelativeLayout emailView;

  @NonNull
  public final CircleImageView flagImg;

  @NonNull
  public final CircleImageView flagImg2;

  @NonNull
  public final ImageView imgSignInIcon;

  @NonNull
  public final NoChangingBackgroundTextInputLayout inputEmail;

  @NonNull
  public final NoChangingBackgroundTextInputLayout inputMobile;

  /**
   * Unlike the other fields this is a binding, not a view: the views of the included pin layout
   * are reached through it.
   */
  @NonNull
  public final LayoutPinBinding inputView;

  @NonNull
  public final TextView lblForgetPassword;

  @NonNull
  public final TextView lblSignUp;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final FrameLayout mainPhoneView;

  @NonNull
  public final NoChangingBackgroundTextInputLayout nameLayout;

  @NonNull
  public final RelativeLayout nameView;

  @NonNull
  public final RelativeLayout passwordView;

  @NonNull
  public final LinearLayout phoneEmailView;

  @NonNull
  public final NoChangingBackgroundTextInputLayout phoneLayout;

  @NonNull
  public final TextView phoneSentTxt;

  @NonNull
  public final FrameLayout phoneView;

  @NonNull
  public final LinearLayout pinView;

  @NonNull
  public final TextView prefixTxt;

  @NonNull
  public final TextView prefixTxt2;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioMobile;

  @NonNull
  public final LinearLayout registerNowView;

  @NonNull
  public final TextView resendBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final NoChangingBackgroundTextInputLayout testinputlayoutpassword;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the TextView
   * and NoChangingBackgroundTextInputLayout ones, so the order here must match the call in bind
   * exactly. Swapping two of them would still compile but store each view in the other's field.
   */
  private FragmentSignInBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup accountRadioGroup, @NonNull ImageView arrowIcon,
      @NonNull ImageView arrowIcon2, @NonNull FrameLayout biometricLoginView,
      @NonNull LinearLayout btnView, @NonNull TextView button, @NonNull ImageView closeButton,
      @NonNull TextView counter, @NonNull TextView counterLbl, @NonNull LinearLayout countryButton,
      @NonNull LinearLayout countryButton2, @NonNull TextInputEditText editEmailAddress,
      @NonNull NoChangingBackgroundTextInputLayout editEmailLayout,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editPassword,
      @NonNull TextInputEditText editPhone, @NonNull RelativeLayout emailView,
      @NonNull CircleImageView flagImg, @NonNull CircleImageView flagImg2,
      @NonNull ImageView imgSignInIcon,
      @NonNull NoChangingBackgroundTextInputLayout inputEmail,
      @NonNull NoChangingBackgroundTextInputLayout inputMobile, @NonNull LayoutPinBinding inputView,
      @NonNull TextView lblForgetPassword, @NonNull TextView lblSignUp, @NonNull TextView lblTitle,
      @NonNull FrameLayout mainPhoneView,
      @NonNull NoChangingBackgroundTextInputLayout nameLayout,
      @NonNull RelativeLayout nameView, @NonNull RelativeLayout passwordView,
      @NonNull LinearLayout phoneEmailView,
      @NonNull NoChangingBackgroundTextInputLayout phoneLayout, @NonNull TextView phoneSentTxt,
      @NonNull FrameLayout phoneView, @NonNull LinearLayout pinView, @NonNull TextView prefixTxt,
      @NonNull TextView prefixTxt2, @NonNull MaterialProgressBar progressBar,
      @NonNull RadioButton radioEmail, @NonNull RadioButton radioMobile,
      @NonNull LinearLayout registerNowView, @NonNull TextView resendBtn,
      @NonNull TextView subtitle, @NonNull NoChangingBackgroundTextInputLayout testinputlayoutpassword,
      @NonNull LinearLayout top) {
    // Only stores references; no view state is changed here, so the views keep whatever the layout
    // set until the caller changes them.
    this.rootView = rootView;
    this.accountRadioGroup = accountRadioGroup;
    this.arrowIcon = arrowIcon;
    this.arrowIcon2 = arrowIcon2;
    this.biometricLoginView = biometricLoginView;
    this.btnView = btnView;
    this.button = button;
    this.closeButton = closeButton;
    this.counter = counter;
    this.counterLbl = counterLbl;
    this.countryButton = countryButton;
    this.countryButton2 = countryButton2;
    this.editEmailAddress = editEmailAddress;
    this.editEmailLayout = editEmailLayout;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.emailView = emailView;
    this.flagImg = flagImg;
    this.flagImg2 = flagImg2;
    this.imgSignInIcon = imgSignInIcon;
    this.inputEmail = inputEmail;
    this.inputMobile = inputMobile;
    this.inputView = inputView;
    this.lblForgetPassword = lblForgetPassword;
    this.lblSignUp = lblSignUp;
    this.lblTitle = lblTitle;
    this.mainPhoneView = mainPhoneView;
    this.nameLayout = nameLayout;
    this.nameView = nameView;
    this.passwordView = passwordView;
    this.phoneEmailView = phoneEmailView;
    this.phoneLayout = phoneLayout;
    this.phoneSentTxt = phoneSentTxt;
    this.phoneView = phoneView;
    this.pinView = pinView;
    this.prefixTxt = prefixTxt;
    this.prefixTxt2 = prefixTxt2;
    this.progressBar = progressBar;
    this.radioEmail = radioEmail;
    this.radioMobile = radioMobile;
    this.registerNowView = registerNowView;
    this.resendBtn = resendBtn;
    this.subtitle = subtitle;
    this.testinputlayoutpassword = testinputlayoutpassword;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given, typed as FrameLayout rather than View so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the layout root's layout_* attributes are then dropped,
    // and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, which bind needs;
    // passing the parent still lets the root receive layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; a null one
      // makes this throw NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so an attached parent keeps the new view even if bind then throws
    // for a missing id.
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so when several views are absent
    // only the earliest is reported. For example, with both btnView and top missing, the message
    // names the btnView id and top is never checked.
    missingId: {
      id = R.id.accountRadioGroup;
      // findViewById is generic, so if the view under this id is of another class, the assignment
      // throws ClassCastException instead of breaking out to the missing-id message. The same
      // holds for each lookup below.
      RadioGroup accountRadioGroup = rootView.findViewById(id);
      if (accountRadioGroup == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.arrowIcon2;
      ImageView arrowIcon2 = rootView.findViewById(id);
      if (arrowIcon2 == null) {
        break missingId;
      }

      id = R.id.biometricLoginView;
      FrameLayout biometricLoginView = rootView.findViewById(id);
      if (biometricLoginView == null) {
        break missingId;
      }

      id = R.id.btnView;
      LinearLayout btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.countryButton;
      LinearLayout countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.countryButton2;
      LinearLayout countryButton2 = rootView.findViewById(id);
      if (countryButton2 == null) {
        break missingId;
      }

      // Field names do not always match the ids: edit_emailAddress is stored as editEmailAddress,
      // so search the layout by the id, not the field name.
      id = R.id.edit_emailAddress;
      TextInputEditText editEmailAddress = rootView.findViewById(id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.edit_email_layout;
      NoChangingBackgroundTextInputLayout editEmailLayout = rootView.findViewById(id);
      if (editEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      TextInputEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.emailView;
      RelativeLayout emailView = rootView.findViewById(id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.flagImg;
      CircleImageView flagImg = rootView.findViewById(id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.flagImg2;
      CircleImageView flagImg2 = rootView.findViewById(id);
      if (flagImg2 == null) {
        break missingId;
      }

      // img_signInIcon maps to imgSignInIcon; capitals inside an id are kept after its underscores
      // are dropped.
      id = R.id.img_signInIcon;
      ImageView imgSignInIcon = rootView.findViewById(id);
      if (imgSignInIcon == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      NoChangingBackgroundTextInputLayout inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputMobile;
      NoChangingBackgroundTextInputLayout inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputView;
      // The view itself is not stored, only the nested binding built next, so a plain View type is
      // enough for this lookup.
      View inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method at once, so the views after inputView are then never checked, and the error does
      // not come from the missing-id message below.
      LayoutPinBinding inputViewBinding = LayoutPinBinding.bind(inputView);

      // Another id that differs from its field: lbl_forgetPassword becomes lblForgetPassword, as
      // lbl_SignUp becomes lblSignUp next.
      id = R.id.lbl_forgetPassword;
      TextView lblForgetPassword = rootView.findViewById(id);
      if (lblForgetPassword == null) {
        break missingId;
      }

      id = R.id.lbl_SignUp;
      TextView lblSignUp = rootView.findViewById(id);
      if (lblSignUp == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.mainPhoneView;
      FrameLayout mainPhoneView = rootView.findViewById(id);
      if (mainPhoneView == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      NoChangingBackgroundTextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      RelativeLayout nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.passwordView;
      RelativeLayout passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.phoneEmailView;
      LinearLayout phoneEmailView = rootView.findViewById(id);
      if (phoneEmailView == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      NoChangingBackgroundTextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneSentTxt;
      TextView phoneSentTxt = rootView.findViewById(id);
      if (phoneSentTxt == null) {
        break missingId;
      }

      id = R.id.phoneView;
      FrameLayout phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.pinView;
      LinearLayout pinView = rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.prefixTxt;
      TextView prefixTxt = rootView.findViewById(id);
      if (prefixTxt == null) {
        break missingId;
      }

      id = R.id.prefixTxt2;
      TextView prefixTxt2 = rootView.findViewById(id);
      if (prefixTxt2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Declared as MaterialProgressBar, so the view under this id must be that class or a
      // subclass of it.
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioEmail;
      RadioButton radioEmail = rootView.findViewById(id);
      if (radioEmail == null) {
        break missingId;
      }

      id = R.id.radioMobile;
      RadioButton radioMobile = rootView.findViewById(id);
      if (radioMobile == null) {
        break missingId;
      }

      id = R.id.registerNowView;
      LinearLayout registerNowView = rootView.findViewById(id);
      if (registerNowView == null) {
        break missingId;
      }

      id = R.id.resendBtn;
      TextView resendBtn = rootView.findViewById(id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.testinputlayoutpassword;
      NoChangingBackgroundTextInputLayout testinputlayoutpassword = rootView.findViewById(id);
      if (testinputlayoutpassword == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout, otherwise
      // ClassCastException. inputViewBinding, not the raw included view, fills the inputView
      // field.
      return new FragmentSignInBinding((FrameLayout) rootView, accountRadioGroup, arrowIcon,
          arrowIcon2, biometricLoginView, btnView, button, closeButton, counter, counterLbl,
          countryButton, countryButton2, editEmailAddress, editEmailLayout, editName, editPassword,
          editPhone, emailView, flagImg, flagImg2, imgSignInIcon, inputEmail, inputMobile,
          inputViewBinding, lblForgetPassword, lblSignUp, lblTitle, mainPhoneView, nameLayout,
          nameView, passwordView, phoneEmailView, phoneLayout, phoneSentTxt, phoneView, pinView,
          prefixTxt, prefixTxt2, progressBar, radioEmail, radioMobile, registerNowView, resendBtn,
          subtitle, testinputlayoutpassword, top);
    }
    // Reached only by a break: id still holds the last id tried, which is the missing one, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking a required view fails at bind time rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
