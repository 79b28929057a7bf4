/*
 * Exposes the four child views of the row_filter_subcategory_items layout, rooted in a
 * LinearLayout, as non-null final fields. inflate creates the tree and defers to bind. bind looks
 * up each id in turn and constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException with the resource name of the first absent id.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import sa.eldarel.matajer.R;

public final class RowFilterSubcategoryItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandableChildLayout;

  @NonNull
  public final TextView label;

  /**
   * Declared as a CheckBox, so the view under R.id.radio_button in this layout must be a CheckBox
   * or a subclass; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox radioButton;

  @NonNull
  public final MaterialRatingBar ratingRate;

  private RowFilterSubcategoryItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandableChildLayout, @NonNull TextView label,
      @NonNull CheckBox radioButton, @NonNull MaterialRatingBar ratingRate) {
    this.rootView = rootView;
    this.expandableChildLayout = expandableChildLayout;
    this.label = label;
    this.radioButton = radioButton;
    this.ratingRate = ratingRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterSubcategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterSubcategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter_subcategory_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds all four ids; a wrong root type fails at
   * the final cast, and a missing id fails through the break.
   */
  @NonNull
  public static RowFilterSubcategoryItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Order matters for the error: if label and rating_rate are both missing, id is R.id.label
      // at the break, so the message names label.
      id = R.id.expandable_child_layout;
      LinearLayout expandableChildLayout = rootView.findViewById(id);
      if (expandableChildLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radio_button;
      CheckBox radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.rating_rate;
      MaterialRatingBar ratingRate = rootView.findViewById(id);
      if (ratingRate == null) {
        break missingId;
      }

      return new RowFilterSubcategoryItemsBinding((LinearLayout) rootView, expandableChildLayout,
          label, radioButton, ratingRate);
    }
    // id here is the one whose lookup returned null, since only a break leads to this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
