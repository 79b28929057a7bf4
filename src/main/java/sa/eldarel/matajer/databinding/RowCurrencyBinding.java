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

/**
 * Binds row_currency. The root LinearLayout is also exposed as item (the row's tap target), and
 * the image, title and radio button are found by id under it.
 */
public final class RowCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * item refers to the same object as rootView, so a listener set on item is set on the whole row.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RadioButton radioButton;

  private RowCurrencyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout item, @NonNull TextView lblTitle, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.lblTitle = lblTitle;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row's own root is returned; RecyclerView attaches it.
    View root = inflater.inflate(R.layout.row_currency, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the casts below; the three child ids are checked first,
   * in field order.
   */
  @NonNull
  public static RowCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself rather than a lookup, so it can never be missing.
      LinearLayout item = (LinearLayout) rootView;

      // lbl_title is looked up only after the item cast. A root that is not a LinearLayout
      // therefore fails with ClassCastException before a missing title or radio button would be
      // reported.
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

      // By this point the root has already been cast once for item, so this cast cannot fail.
      return new RowCurrencyBinding((LinearLayout) rootView, image, item, lblTitle, radioButton);
    }
    // Reports only the first missing id in lookup order, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
