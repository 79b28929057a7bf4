/*
 * Binds the profile layout resource to thirteen typed view fields: seven LinearLayouts and six
 * TextViews under a LinearLayout root. inflate builds the tree and hands it to bind. bind finds
 * each view by id in a fixed order and stops at the first one missing. An instance exists only
 * when all thirteen were found, so every field is non-null.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class FragmentNav5AccountMyProfileBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final LinearLayout layoutDOB;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFname;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutLname;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final TextView lblDOB;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblFname;

  @NonNull
  public final TextView lblGender;

  @NonNull
  public final TextView lblLname;

  @NonNull
  public final TextView lblMobile;

  /**
   * Reached only from bind. Seven LinearLayout and six TextView parameters share types, so a
   * swapped argument would compile and bind the wrong view; the order must match the fields.
   */
  private FragmentNav5AccountMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutChangePassword, @NonNull LinearLayout layoutDOB,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutFname,
      @NonNull LinearLayout layoutGender, @NonNull LinearLayout layoutLname,
      @NonNull LinearLayout layoutMobile, @NonNull TextView lblDOB, @NonNull TextView lblEmail,
      @NonNull TextView lblFname, @NonNull TextView lblGender, @NonNull TextView lblLname,
      @NonNull TextView lblMobile) {
    this.rootView = rootView;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutDOB = layoutDOB;
    this.layoutEmail = layoutEmail;
    this.layoutFname = layoutFname;
    this.layoutGender = layoutGender;
    this.layoutLname = layoutLname;
    this.layoutMobile = layoutMobile;
    this.lblDOB = lblDOB;
    this.lblEmail = lblEmail;
    this.lblFname = lblFname;
    this.lblGender = lblGender;
    this.lblLname = lblLname;
    this.lblMobile = lblMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav5AccountMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the resource's root layout attributes are not applied as
    // LayoutParams and the caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav5AccountMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; the parent, when given, only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_nav5_account_my_profile, parent, false);
    // Attaching needs a real parent: true with a null parent throws NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen ids one by one in field order and breaks at the first that findViewById
   * cannot resolve under rootView. If layout_email and lbl_mobile are both missing, for example,
   * only layout_email is named.
   */
  @NonNull
  public static FragmentNav5AccountMyProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First check, so a missing layout_change_password is reported before any other lookup is
      // tried.
      id = R.id.layout_change_password;
      LinearLayout layoutChangePassword = rootView.findViewById(id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layout_DOB;
      LinearLayout layoutDOB = rootView.findViewById(id);
      if (layoutDOB == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_fname;
      LinearLayout layoutFname = rootView.findViewById(id);
      if (layoutFname == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_lname;
      LinearLayout layoutLname = rootView.findViewById(id);
      if (layoutLname == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      LinearLayout layoutMobile = rootView.findViewById(id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.lbl_DOB;
      TextView lblDOB = rootView.findViewById(id);
      if (lblDOB == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextView lblEmail = rootView.findViewById(id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lbl_fname;
      TextView lblFname = rootView.findViewById(id);
      if (lblFname == null) {
        break missingId;
      }

      id = R.id.lbl_gender;
      TextView lblGender = rootView.findViewById(id);
      if (lblGender == null) {
        break missingId;
      }

      id = R.id.lbl_lname;
      TextView lblLname = rootView.findViewById(id);
      if (lblLname == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen required views were found.
      id = R.id.lbl_mobile;
      TextView lblMobile = rootView.findViewById(id);
      if (lblMobile == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; another root type throws ClassCastException here
      // instead of the missing-view exception.
      return new FragmentNav5AccountMyProfileBinding((LinearLayout) rootView, layoutChangePassword,
          layoutDOB, layoutEmail, layoutFname, layoutGender, layoutLname, layoutMobile, lblDOB,
          lblEmail, lblFname, lblGender, lblLname, lblMobile);
    }
    // Reached only by a break, with id still set to the lookup that failed; its resource name goes
    // into the message so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
