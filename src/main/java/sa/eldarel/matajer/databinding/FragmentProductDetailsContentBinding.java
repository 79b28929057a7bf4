/*
 * Holds direct references to the views of the product-details content layout so callers look each
 * one up only once. The inflate methods build the view tree from that layout and pass its root to
 * bind, which finds every required child by id and hands them to the private constructor. A
 * missing child makes bind throw instead of leaving a null field. The root must be a LinearLayout,
 * since bind casts it to one.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class FragmentProductDetailsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView lblProductDescription;

  @NonNull
  public final TextView lblProductDescriptionHint;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView rvSpecification;

  @NonNull
  public final CardView tabbyCard;

  @NonNull
  public final TextView tabbyTextView;

  /**
   * Private, so every instance comes from bind, after each view has been found non-null.
   */
  private FragmentProductDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView lblProductDescription, @NonNull TextView lblProductDescriptionHint,
      @NonNull TextView moreButton, @NonNull RecyclerView rvSpecification,
      @NonNull CardView tabbyCard, @NonNull TextView tabbyTextView) {
    this.rootView = rootView;
    this.lblProductDescription = lblProductDescription;
    this.lblProductDescriptionHint = lblProductDescriptionHint;
    this.moreButton = moreButton;
    this.rvSpecification = rvSpecification;
    this.tabbyCard = tabbyCard;
    this.tabbyTextView = tabbyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's layout_* attributes are dropped, because there is no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root itself comes back for bind; the parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_product_details_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; a null one makes
      // this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lbl_product_description;
      WebView lblProductDescription = rootView.findViewById(id);
      if (lblProductDescription == null) {
        break missingId;
      }

      id = R.id.lbl_product_description_hint;
      TextView lblProductDescriptionHint = rootView.findViewById(id);
      if (lblProductDescriptionHint == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TextView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.rv_specification;
      RecyclerView rvSpecification = rootView.findViewById(id);
      if (rvSpecification == null) {
        break missingId;
      }

      id = R.id.tabbyCard;
      CardView tabbyCard = rootView.findViewById(id);
      if (tabbyCard == null) {
        break missingId;
      }

      id = R.id.tabbyTextView;
      TextView tabbyTextView = rootView.findViewById(id);
      if (tabbyTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentProductDetailsContentBinding((LinearLayout) rootView,
          lblProductDescription, lblProductDescriptionHint, moreButton, rvSpecification, tabbyCard,
          tabbyTextView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
