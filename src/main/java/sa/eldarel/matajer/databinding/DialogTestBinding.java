/*
 * Binds the dialog_test layout to eight typed view references so callers can reach its views
 * without further lookups. Both inflate methods end in bind, which can also be given a root
 * inflated elsewhere. bind finds each child by id in a fixed order and builds the instance only
 * when every lookup succeeds; otherwise it throws, naming the first absent id. Each reference is
 * final and set once by the private constructor.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import sa.eldarel.matajer.R;

public final class DialogTestBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot. bind casts the given root to LinearLayout, so a
   * root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGoToCart;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView lblCurrentPrice;

  @NonNull
  public final TextView lblProductTitle;

  @NonNull
  public final TextView lblSuggestTitle;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProducts;

  private DialogTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnGoToCart, @NonNull LinearLayout layoutMore,
      @NonNull TextView lblCurrentPrice, @NonNull TextView lblProductTitle,
      @NonNull TextView lblSuggestTitle, @NonNull MaterialProgressBar progressBar,
      @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToCart = btnGoToCart;
    this.layoutMore = layoutMore;
    this.lblCurrentPrice = lblCurrentPrice;
    this.lblProductTitle = lblProductTitle;
    this.lblSuggestTitle = lblSuggestTitle;
    this.progressBar = progressBar;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is always the layout's own
    // root and not the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_test, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still set to that view's id. For example, if
    // btn_close is found but btn_go_to_cart is not, the message names btn_go_to_cart and the later
    // ids are never checked.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_to_cart;
      Button btnGoToCart = rootView.findViewById(id);
      if (btnGoToCart == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.lbl_current_price;
      TextView lblCurrentPrice = rootView.findViewById(id);
      if (lblCurrentPrice == null) {
        break missingId;
      }

      id = R.id.lbl_product_title;
      TextView lblProductTitle = rootView.findViewById(id);
      if (lblProductTitle == null) {
        break missingId;
      }

      id = R.id.lbl_suggest_title;
      TextView lblSuggestTitle = rootView.findViewById(id);
      if (lblSuggestTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      return new DialogTestBinding((LinearLayout) rootView, btnClose, btnGoToCart, layoutMore,
          lblCurrentPrice, lblProductTitle, lblSuggestTitle, progressBar, rvProducts);
    }
    // getResourceName returns the package-qualified entry name, and that name is what the
    // exception text carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
