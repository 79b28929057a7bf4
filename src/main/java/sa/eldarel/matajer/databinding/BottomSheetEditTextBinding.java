/*
 * Wraps one inflated bottom_sheet_edit_text tree in an object whose public final fields give typed
 * access to its eleven child views, so callers need no lookups of their own. Control runs from the
 * one-argument inflate to the three-argument one and then to bind, which alone calls the private
 * constructor, so a binding exists only once every view has been found. A layout lacking any of
 * those views fails in bind with a NullPointerException naming the resource, instead of at that
 * view's first use. Nothing here changes after construction.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.CustomViews.CircleImageView;
import sa.eldarel.matajer.R;

/**
 * Holds the views of bottom_sheet_edit_text: one plain field (editView) and one mobile field with
 * its country picker (phoneView); the sheet shows one of the two.
 */
public final class BottomSheetEditTextBinding implements ViewBinding {
  /**
   * Private, unlike the child views, and read only through getRoot, whose return type narrows
   * ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout countryButton;

  @NonNull
  public final EditText edit;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final LinearLayout editView;

  @NonNull
  public final CircleImageView flagImg;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout phoneView;

  @NonNull
  public final TextView prefixTxt;

  private BottomSheetEditTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView btnClose, @NonNull Button btnOk, @NonNull LinearLayout countryButton,
      @NonNull EditText edit, @NonNull EditText editPhone, @NonNull LinearLayout editView,
      @NonNull CircleImageView flagImg, @NonNull TextView lblTitle, @NonNull LinearLayout phoneView,
      @NonNull TextView prefixTxt) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.countryButton = countryButton;
    this.edit = edit;
    this.editPhone = editPhone;
    this.editView = editView;
    this.flagImg = flagImg;
    this.lblTitle = lblTitle;
    this.phoneView = phoneView;
    this.prefixTxt = prefixTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's XML, so the
    // root's layout_width and layout_height are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_text, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null; the root must be a LinearLayout for the
   * cast at the end.
   */
  @NonNull
  public static BottomSheetEditTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.countryButton;
      LinearLayout countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_view;
      LinearLayout editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.flagImg;
      CircleImageView flagImg = rootView.findViewById(id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.phoneView;
      LinearLayout phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.prefixTxt;
      TextView prefixTxt = rootView.findViewById(id);
      if (prefixTxt == null) {
        break missingId;
      }

      // The cast comes after all eleven lookups, so a layout that is both missing a view and
      // rooted in another type reports the missing view, not a ClassCastException.
      return new BottomSheetEditTextBinding((LinearLayout) rootView, arrowIcon, btnClose, btnOk,
          countryButton, edit, editPhone, editView, flagImg, lblTitle, phoneView, prefixTxt);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // its full name, so a missing Ok button yields a message ending in "id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
