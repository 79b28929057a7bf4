/*
 * Holds typed references to the four views the fragment_filter layout must contain, with its
 * LinearLayout root exposed through getRoot. inflate builds the tree from the layout resource,
 * optionally attaches it, and passes it to bind. bind checks each id in turn and throws on the
 * first one it cannot find.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnMakeFilter;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView lblNumberOfProducts;

  @NonNull
  public final RecyclerView rvFilter;

  /**
   * Private so instances only come from bind, after every view was found.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMakeFilter, @NonNull TextView btnReset,
      @NonNull TextView lblNumberOfProducts, @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.btnMakeFilter = btnMakeFilter;
    this.btnReset = btnReset;
    this.lblNumberOfProducts = lblNumberOfProducts;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below; a non-null parent still supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_make_filter;
      LinearLayout btnMakeFilter = rootView.findViewById(id);
      if (btnMakeFilter == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.lbl_number_of_products;
      TextView lblNumberOfProducts = rootView.findViewById(id);
      if (lblNumberOfProducts == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's top view is another class, this throws
      // ClassCastException.
      return new FragmentFilterBinding((LinearLayout) rootView, btnMakeFilter, btnReset,
          lblNumberOfProducts, rvFilter);
    }
    // Example: with btn_make_filter present and btn_reset missing, id holds R.id.btn_reset, and
    // the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
