/*
 * Gives typed access to ten child views of one inflated layout, with a ConstraintLayout at the
 * root. inflate builds the tree and passes it to bind, or a caller can bind an existing tree. bind
 * looks up each view by ID in a fixed order, throws on the first one it cannot find, and otherwise
 * builds an instance whose final fields hold the found views.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

/**
 * A view binding for {@code R.layout.fragment_order_success} that simplifies referencing
 * its views. The generated binding class implements {@link androidx.viewbinding.ViewBinding}; its
 * {@link #getRoot()} method returns the root view.
 */
public final class FragmentOrderSuccessBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so binding a tree whose root is another type throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackHome;

  @NonNull
  public final TextView btnGoToPayment;

  /**
   * btnOrders must be a Button, while btnBackHome and btnGoToPayment only need to be TextViews. A
   * Button passes a TextView check because Button extends TextView, but a plain TextView here
   * would fail with a ClassCastException.
   */
  @NonNull
  public final Button btnOrders;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView lblOrderStatus;

  @NonNull
  public final TextView lblOrderStatus2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final RelativeLayout relativ;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View view;

  private FragmentOrderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackHome, @NonNull TextView btnGoToPayment, @NonNull Button btnOrders,
      @NonNull TextView label1, @NonNull TextView lblOrderStatus, @NonNull TextView lblOrderStatus2,
      @NonNull ImageView logo, @NonNull TextView orderNoTv, @NonNull RelativeLayout relativ,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnGoToPayment = btnGoToPayment;
    this.btnOrders = btnOrders;
    this.label1 = label1;
    this.lblOrderStatus = lblOrderStatus;
    this.lblOrderStatus2 = lblOrderStatus2;
    this.logo = logo;
    this.orderNoTv = orderNoTv;
    this.relativ = relativ;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done below, so root stays the layout's own
    // root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSuccessBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_back_home;
      TextView btnBackHome = rootView.findViewById(id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btn_go_to_payment;
      TextView btnGoToPayment = rootView.findViewById(id);
      if (btnGoToPayment == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      Button btnOrders = rootView.findViewById(id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.lbl_order_status;
      TextView lblOrderStatus = rootView.findViewById(id);
      if (lblOrderStatus == null) {
        break missingId;
      }

      id = R.id.lbl_order_status2;
      TextView lblOrderStatus2 = rootView.findViewById(id);
      if (lblOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = rootView.findViewById(id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.relativ;
      RelativeLayout relativ = rootView.findViewById(id);
      if (relativ == null) {
        break missingId;
      }

      id = R.id.view;
      // This is the last lookup. Because findViewById also checks the view it is called on, a root
      // that itself had this ID would be returned here.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new FragmentOrderSuccessBinding((ConstraintLayout) rootView, btnBackHome,
          btnGoToPayment, btnOrders, label1, lblOrderStatus, lblOrderStatus2, logo, orderNoTv,
          relativ, view);
    }
    // The name has the form package:type/entry. For example, if only btn_orders were missing, the
    // message would end in ":id/btn_orders".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
