/*
 * Gives typed, non-null access to the views of the fragment_sign_up layout, so callers do not look
 * each one up by id. Either inflate overload builds the tree from that layout and hands its root
 * to bind, and bind can also be called directly on a root that already exists. bind resolves
 * twenty-four child ids in a fixed order and calls the private constructor only when every lookup
 * succeeds, so the constructor just stores references. A missing id ends binding with a
 * NullPointerException naming that id, so no instance ever holds a null view.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The constructor is private, so bind is the only way to get an instance. Because every field is
 * final, a binding stays tied to one view tree, and a newly inflated tree needs a new inflate or
 * bind call.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, narrowed to FrameLayout by bind's cast; every other field
   * was found inside this view's subtree.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is non-null because bind never reaches the constructor when any lookup
   * returns null.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView btnCondations;

  @NonNull
  public final LinearLayout btnSignUp;

  @NonNull
  public final LinearLayout countryButton;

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
  public final ImageView imgSignInIcon;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final LinearLayout layoutWelcom;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final NoChangingBackgroundTextInputLayout nameLayout;

  @NonNull
  public final RelativeLayout nameView;

  @NonNull
  public final RelativeLayout passwordView;

  @NonNull
  public final NoChangingBackgroundTextInputLayout phoneLayout;

  @NonNull
  public final FrameLayout phoneView;

  @NonNull
  public final TextView prefixTxt;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final NoChangingBackgroundTextInputLayout testinputlayoutpassword;

  /**
   * Only stores references, and bind passes the views in parameter order. Adding a view to this
   * binding means adding a field, a parameter, an assignment here and a matching lookup in bind,
   * all kept in step.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView btnCondations, @NonNull LinearLayout btnSignUp,
      @NonNull LinearLayout countryButton, @NonNull TextInputEditText editEmailAddress,
      @NonNull NoChangingBackgroundTextInputLayout editEmailLayout,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editPassword,
      @NonNull TextInputEditText editPhone, @NonNull RelativeLayout emailView,
      @NonNull CircleImageView flagImg, @NonNull ImageView imgSignInIcon,
      @NonNull LinearLayout layout1, @NonNull ImageView layoutBack,
      @NonNull LinearLayout layoutWelcom, @NonNull TextView lblTitle,
      @NonNull NoChangingBackgroundTextInputLayout nameLayout, @NonNull RelativeLayout nameView,
      @NonNull RelativeLayout passwordView,
      @NonNull NoChangingBackgroundTextInputLayout phoneLayout, @NonNull FrameLayout phoneView,
      @NonNull TextView prefixTxt, @NonNull MaterialProgressBar progressBar,
      @NonNull NoChangingBackgroundTextInputLayout testinputlayoutpassword) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnCondations = btnCondations;
    this.btnSignUp = btnSignUp;
    this.countryButton = countryButton;
    this.editEmailAddress = editEmailAddress;
    this.editEmailLayout = editEmailLayout;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.emailView = emailView;
    this.flagImg = flagImg;
    this.imgSignInIcon = imgSignInIcon;
    this.layout1 = layout1;
    this.layoutBack = layoutBack;
    this.layoutWelcom = layoutWelcom;
    this.lblTitle = lblTitle;
    this.nameLayout = nameLayout;
    this.nameView = nameView;
    this.passwordView = passwordView;
    this.phoneLayout = phoneLayout;
    this.phoneView = phoneView;
    this.prefixTxt = prefixTxt;
    this.progressBar = progressBar;
    this.testinputlayoutpassword = testinputlayoutpassword;
  }

  /**
   * Returns the same root object on every call, typed as FrameLayout rather than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching: no parent is used to create the root's
   * layout params, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
   * than the parent, which is the view bind needs; a non-null parent still supplies the root's
   * layout params.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // Attaching is done here by hand after inflating; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids, whether it was inflated here or
   * elsewhere. findViewById searches rootView and its descendants, and each result is assigned to
   * a typed local. A view under a matching id but of an incompatible class therefore fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first is reported:
      // with both arrowIcon and flagImg absent, the break happens here with id still
      // R.id.arrowIcon, and the message names arrowIcon.
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_condations;
      TextView btnCondations = rootView.findViewById(id);
      if (btnCondations == null) {
        break missingId;
      }

      id = R.id.btn_signUp;
      LinearLayout btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.countryButton;
      LinearLayout countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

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

      id = R.id.img_signInIcon;
      ImageView imgSignInIcon = rootView.findViewById(id);
      if (imgSignInIcon == null) {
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

      id = R.id.layout_welcom;
      LinearLayout layoutWelcom = rootView.findViewById(id);
      if (layoutWelcom == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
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

      id = R.id.phoneLayout;
      NoChangingBackgroundTextInputLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phoneView;
      FrameLayout phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.prefixTxt;
      TextView prefixTxt = rootView.findViewById(id);
      if (prefixTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.testinputlayoutpassword;
      NoChangingBackgroundTextInputLayout testinputlayoutpassword = rootView.findViewById(id);
      if (testinputlayoutpassword == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast still throws
      // ClassCastException if rootView is not a FrameLayout, even though every child was found.
      return new FragmentSignUpBinding((FrameLayout) rootView, arrowIcon, btnCondations, btnSignUp,
          countryButton, editEmailAddress, editEmailLayout, editName, editPassword, editPhone,
          emailView, flagImg, imgSignInIcon, layout1, layoutBack, layoutWelcom, lblTitle,
          nameLayout, nameView, passwordView, phoneLayout, phoneView, prefixTxt, progressBar,
          testinputlayoutpassword);
    }
    // Only a break reaches this line, and id then holds the failing id. getResourceName turns it
    // into a package:type/entry name, so a missing progressBar gives a message ending in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
