/*
 * Holds a typed, final reference to each named child view of the layout fragment_nav3_cart, so
 * callers reach those views as fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind looks up every required id under the given root in a fixed order and then either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. The toolbar include is bound to a nested ToolbarBinding during that same pass. Instances
 * keep no state beyond these references, and getRoot returns the root the lookups started from.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

/**
 * Only bind creates instances, because the constructor is private, so each field holds a view that
 * bind found under the same root.
 */
public final class FragmentNav3CartBinding implements ViewBinding {
  /**
   * The root passed to bind, after bind has cast it to LinearLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnShop;

  @NonNull
  public final ConstraintLayout completedProgressLayout;

  @NonNull
  public final ConstraintLayout freeLayout;

  @NonNull
  public final TextView freePriceTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layoutCartContent;

  @NonNull
  public final LinearLayout layoutEmptyCart;

  @NonNull
  public final TextView lbl;

  @NonNull
  public final TextView lbl11;

  @NonNull
  public final TextView lblNoOfproducts;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final TextView lblProducts;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout notCompletedProgressLayout;

  @NonNull
  public final TextView percentTv;

  @NonNull
  public final ProgressBar progressReview;

  @NonNull
  public final RecyclerView rvProductsInCart;

  @NonNull
  public final LinearLayout supportedCitiesLayout;

  @NonNull
  public final TextView supportedLbl;

  /**
   * Holds the result of ToolbarBinding.bind on the view found at R.id.toolbarLay, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLay;

  @NonNull
  public final LinearLayout toolbarLayoutCart;

  /**
   * Takes the root and the child references in the order bind passes them and stores them without
   * further checks, because bind has already rejected nulls.
   */
  private FragmentNav3CartBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
      @NonNull Button btnShop, @NonNull ConstraintLayout completedProgressLayout,
      @NonNull ConstraintLayout freeLayout, @NonNull TextView freePriceTv, @NonNull ImageView iv,
      @NonNull LinearLayout layoutCartContent, @NonNull LinearLayout layoutEmptyCart,
      @NonNull TextView lbl, @NonNull TextView lbl11, @NonNull TextView lblNoOfproducts,
      @NonNull TextView lblPrice, @NonNull TextView lblProducts, @NonNull TextView lblTotal,
      @NonNull LinearLayout notCompletedProgressLayout, @NonNull TextView percentTv,
      @NonNull ProgressBar progressReview, @NonNull RecyclerView rvProductsInCart,
      @NonNull LinearLayout supportedCitiesLayout, @NonNull TextView supportedLbl,
      @NonNull ToolbarBinding toolbarLay, @NonNull LinearLayout toolbarLayoutCart) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnShop = btnShop;
    this.completedProgressLayout = completedProgressLayout;
    this.freeLayout = freeLayout;
    this.freePriceTv = freePriceTv;
    this.iv = iv;
    this.layoutCartContent = layoutCartContent;
    this.layoutEmptyCart = layoutEmptyCart;
    this.lbl = lbl;
    this.lbl11 = lbl11;
    this.lblNoOfproducts = lblNoOfproducts;
    this.lblPrice = lblPrice;
    this.lblProducts = lblProducts;
    this.lblTotal = lblTotal;
    this.notCompletedProgressLayout = notCompletedProgressLayout;
    this.percentTv = percentTv;
    this.progressReview = progressReview;
    this.rvProductsInCart = rvProductsInCart;
    this.supportedCitiesLayout = supportedCitiesLayout;
    this.supportedLbl = supportedLbl;
    this.toolbarLay = toolbarLay;
    this.toolbarLayoutCart = toolbarLayoutCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentNav3CartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent itself when attachToParent is
   * true, so bind receives the layout's own root rather than the parent. Passing true requires a
   * non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static FragmentNav3CartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets the inflater build layout parameters that
    // fit the parent's type.
    View root = inflater.inflate(R.layout.fragment_nav3_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child id resolves under rootView; rootView must
   * itself be a LinearLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static FragmentNav3CartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with btn_complete found and btn_shop absent, control leaves at the second check
    // holding R.id.btn_shop, and none of the remaining twenty lookups runs.
    missingId: {
      id = R.id.btn_complete;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type on assignment. A view of another class under this id therefore throws
      // ClassCastException here instead of being reported as missing.
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_shop;
      Button btnShop = rootView.findViewById(id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.completed_progress_layout;
      ConstraintLayout completedProgressLayout = rootView.findViewById(id);
      if (completedProgressLayout == null) {
        break missingId;
      }

      id = R.id.free_layout;
      ConstraintLayout freeLayout = rootView.findViewById(id);
      if (freeLayout == null) {
        break missingId;
      }

      id = R.id.free_price_tv;
      TextView freePriceTv = rootView.findViewById(id);
      if (freePriceTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layout_cart_content;
      LinearLayout layoutCartContent = rootView.findViewById(id);
      if (layoutCartContent == null) {
        break missingId;
      }

      id = R.id.layout_empty_cart;
      LinearLayout layoutEmptyCart = rootView.findViewById(id);
      if (layoutEmptyCart == null) {
        break missingId;
      }

      id = R.id.lbl;
      TextView lbl = rootView.findViewById(id);
      if (lbl == null) {
        break missingId;
      }

      id = R.id.lbl11;
      TextView lbl11 = rootView.findViewById(id);
      if (lbl11 == null) {
        break missingId;
      }

      id = R.id.lbl_noOfproducts;
      TextView lblNoOfproducts = rootView.findViewById(id);
      if (lblNoOfproducts == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = rootView.findViewById(id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.lbl_products;
      TextView lblProducts = rootView.findViewById(id);
      if (lblProducts == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = rootView.findViewById(id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.notCompleted_progress_layout;
      LinearLayout notCompletedProgressLayout = rootView.findViewById(id);
      if (notCompletedProgressLayout == null) {
        break missingId;
      }

      id = R.id.percent_tv;
      TextView percentTv = rootView.findViewById(id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.progress_review;
      ProgressBar progressReview = rootView.findViewById(id);
      if (progressReview == null) {
        break missingId;
      }

      id = R.id.rv_products_in_cart;
      RecyclerView rvProductsInCart = rootView.findViewById(id);
      if (rvProductsInCart == null) {
        break missingId;
      }

      id = R.id.supported_cities_layout;
      LinearLayout supportedCitiesLayout = rootView.findViewById(id);
      if (supportedCitiesLayout == null) {
        break missingId;
      }

      id = R.id.supported_lbl;
      TextView supportedLbl = rootView.findViewById(id);
      if (supportedLbl == null) {
        break missingId;
      }

      id = R.id.toolbarLay;
      // Fetched as a plain View because it goes straight to ToolbarBinding.bind, whose result is
      // kept. That call runs before toolbarLayoutCart is checked, so anything it throws surfaces
      // first.
      View toolbarLay = rootView.findViewById(id);
      if (toolbarLay == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLay = ToolbarBinding.bind(toolbarLay);

      id = R.id.toolbarLayoutCart;
      LinearLayout toolbarLayoutCart = rootView.findViewById(id);
      if (toolbarLayoutCart == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The LinearLayout cast comes after every check, so
      // a missing child is reported before a wrong root type could raise ClassCastException.
      return new FragmentNav3CartBinding((LinearLayout) rootView, btnComplete, btnShop,
          completedProgressLayout, freeLayout, freePriceTv, iv, layoutCartContent, layoutEmptyCart,
          lbl, lbl11, lblNoOfproducts, lblPrice, lblProducts, lblTotal, notCompletedProgressLayout,
          percentTv, progressReview, rvProductsInCart, supportedCitiesLayout, supportedLbl,
          binding_toolbarLay, toolbarLayoutCart);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // <package>:id/btn_shop, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws this exception with
    // the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
