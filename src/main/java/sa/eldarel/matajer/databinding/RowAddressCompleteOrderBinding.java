/*
 * Holds typed references to the five child views of the row_address_complete_order layout, whose
 * root is a LinearLayout. inflate builds the layout, and bind resolves each id in order. It
 * creates the binding only when all five views are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class RowAddressCompleteOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeAddress;

  @NonNull
  public final ImageView imgDrop;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RadioButton radioButton;

  private RowAddressCompleteOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeAddress, @NonNull ImageView imgDrop, @NonNull TextView lblAddress,
      @NonNull TextView lblTitle, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.changeAddress = changeAddress;
    this.imgDrop = imgDrop;
    this.lblAddress = lblAddress;
    this.lblTitle = lblTitle;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddressCompleteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the row is returned unattached, for the caller to place; with true
   * it is added to parent at once, and parent must then be non-null.
   */
  @NonNull
  public static RowAddressCompleteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_address_complete_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException even after every
   * lookup succeeds.
   */
  @NonNull
  public static RowAddressCompleteOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order: with img_drop and radio_button both absent, the block is
      // left at img_drop and the error names it.
      id = R.id.change_address;
      LinearLayout changeAddress = rootView.findViewById(id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.img_drop;
      ImageView imgDrop = rootView.findViewById(id);
      if (imgDrop == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = rootView.findViewById(id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new RowAddressCompleteOrderBinding((LinearLayout) rootView, changeAddress, imgDrop,
          lblAddress, lblTitle, radioButton);
    }
    // Only a break reaches here, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
