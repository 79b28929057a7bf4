/*
 * Binds one row_product_search row: inflate delegates to bind, which requires the price and title
 * texts and only then builds the binding around the LinearLayout root. A missing text view ends in
 * a NullPointerException naming it.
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

/**
 * Binds row_product_search, whose root is a LinearLayout, with the title and price texts required.
 */
public final class RowProductSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceTxv;

  @NonNull
  public final TextView titleTxv;

  private RowProductSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView priceTxv,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.priceTxv = priceTxv;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row gets no layout params from its XML until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row's own root is returned.
    View root = inflater.inflate(R.layout.row_product_search, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Price is looked up before title, so a row lacking both reports price_txv.
      id = R.id.price_txv;
      TextView priceTxv = rootView.findViewById(id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.title_txv;
      TextView titleTxv = rootView.findViewById(id);
      if (titleTxv == null) {
        break missingId;
      }

      // The cast runs only once both texts are found; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new RowProductSearchBinding((LinearLayout) rootView, priceTxv, titleTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
