/*
 * Binds the account layout resource to twenty-seven typed view fields, rooted at a
 * NestedScrollView. inflate builds the tree and passes it to bind. bind finds twenty-six of the
 * views by id, one after another, stopping at the first one that is missing. The remaining field,
 * container, is not looked up but is the root itself, so getRoot and container refer to one
 * object. A returned instance therefore has every field non-null and all of them point into the
 * same tree.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sa.eldarel.matajer.R;

public final class FragmentNav5AccountBinding implements ViewBinding {
  /**
   * Same object as container; kept private and exposed through getRoot, whose declared type is
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView badgeNotificationCount;

  /**
   * Not found by id: bind assigns the root view itself, so changes made through container also
   * apply to the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView imgFb;

  @NonNull
  public final ImageView imgInsta;

  @NonNull
  public final ImageView imgNavIcon;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgSnap;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final LinearLayout layoutAddresses;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutOrders;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final LinearLayout layoutSignIn;

  @NonNull
  public final LinearLayout layoutUserFrom;

  @NonNull
  public final TextView lblContactUs;

  @NonNull
  public final TextView lblMyAccount;

  @NonNull
  public final TextView lblNavTitle;

  @NonNull
  public final TextView lblPages;

  @NonNull
  public final TextView lblUserFrom;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final TextView lblWelcom;

  @NonNull
  public final ImageView ma3roofLogo;

  @NonNull
  public final RecyclerView navMoreRecycle1;

  @NonNull
  public final RecyclerView navMoreRecycle2;

  @NonNull
  public final RecyclerView navPagesRecycle;

  @NonNull
  public final ImageView unreadIv;

  /**
   * The same NestedScrollView arrives twice, as rootView and container. Many parameters share a
   * type, such as ImageView, TextView and LinearLayout, so swapping two in a call would still
   * compile and silently bind the wrong views; the order must match the field list.
   */
  private FragmentNav5AccountBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView badgeNotificationCount, @NonNull NestedScrollView container,
      @NonNull ImageView imgFb, @NonNull ImageView imgInsta, @NonNull ImageView imgNavIcon,
      @NonNull ImageView imgNotifications, @NonNull ImageView imgSettings,
      @NonNull ImageView imgSnap, @NonNull ImageView imgTwitter,
      @NonNull LinearLayout layoutAddresses, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutOrders, @NonNull LinearLayout layoutSettings,
      @NonNull LinearLayout layoutSignIn, @NonNull LinearLayout layoutUserFrom,
      @NonNull TextView lblContactUs, @NonNull TextView lblMyAccount,
      @NonNull TextView lblNavTitle, @NonNull TextView lblPages, @NonNull TextView lblUserFrom,
      @NonNull TextView lblUserName, @NonNull TextView lblWelcom, @NonNull ImageView ma3roofLogo,
      @NonNull RecyclerView navMoreRecycle1, @NonNull RecyclerView navMoreRecycle2,
      @NonNull RecyclerView navPagesRecycle, @NonNull ImageView unreadIv) {
    this.rootView = rootView;
    this.badgeNotificationCount = badgeNotificationCount;
    this.container = container;
    this.imgFb = imgFb;
    this.imgInsta = imgInsta;
    this.imgNavIcon = imgNavIcon;
    this.imgNotifications = imgNotifications;
    this.imgSettings = imgSettings;
    this.imgSnap = imgSnap;
    this.imgTwitter = imgTwitter;
    this.layoutAddresses = layoutAddresses;
    this.layoutLogout = layoutLogout;
    this.layoutOrders = layoutOrders;
    this.layoutSettings = layoutSettings;
    this.layoutSignIn = layoutSignIn;
    this.layoutUserFrom = layoutUserFrom;
    this.lblContactUs = lblContactUs;
    this.lblMyAccount = lblMyAccount;
    this.lblNavTitle = lblNavTitle;
    this.lblPages = lblPages;
    this.lblUserFrom = lblUserFrom;
    this.lblUserName = lblUserName;
    this.lblWelcom = lblWelcom;
    this.ma3roofLogo = ma3roofLogo;
    this.navMoreRecycle1 = navMoreRecycle1;
    this.navMoreRecycle2 = navMoreRecycle2;
    this.navPagesRecycle = navPagesRecycle;
    this.unreadIv = unreadIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNav5AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root's layout attributes from the resource are
    // then not turned into LayoutParams, so a caller that adds the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNav5AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only lets it build LayoutParams for
    // the root before bind runs.
    View root = inflater.inflate(R.layout.fragment_nav5_account, parent, false);
    // Manual attach: passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path goes through bind, so a layout missing any of the twenty-six ids fails at
    // once.
    return bind(root);
  }

  /**
   * Walks the ids in field order, skipping container. It stops at the first id that findViewById
   * cannot resolve under rootView, so only that id is reported, even if others are also absent.
   */
  @NonNull
  public static FragmentNav5AccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the root cast below, so a missing badge_notification_count is reported even
      // when the root is not a NestedScrollView.
      id = R.id.badge_notification_count;
      TextView badgeNotificationCount = rootView.findViewById(id);
      if (badgeNotificationCount == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups; a root of another type throws
      // ClassCastException here, before img_fb or any later id is checked.
      NestedScrollView container = (NestedScrollView) rootView;

      // From here on each lookup follows the declared field order; for example, if img_fb and
      // unread_iv are both missing, the message names img_fb.
      id = R.id.img_fb;
      ImageView imgFb = rootView.findViewById(id);
      if (imgFb == null) {
        break missingId;
      }

      id = R.id.img_insta;
      ImageView imgInsta = rootView.findViewById(id);
      if (imgInsta == null) {
        break missingId;
      }

      id = R.id.img_nav_icon;
      ImageView imgNavIcon = rootView.findViewById(id);
      if (imgNavIcon == null) {
        break missingId;
      }

      id = R.id.img_notifications;
      ImageView imgNotifications = rootView.findViewById(id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = rootView.findViewById(id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_snap;
      ImageView imgSnap = rootView.findViewById(id);
      if (imgSnap == null) {
        break missingId;
      }

      id = R.id.img_twitter;
      ImageView imgTwitter = rootView.findViewById(id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.layout_addresses;
      LinearLayout layoutAddresses = rootView.findViewById(id);
      if (layoutAddresses == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_orders;
      LinearLayout layoutOrders = rootView.findViewById(id);
      if (layoutOrders == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = rootView.findViewById(id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_sign_in;
      LinearLayout layoutSignIn = rootView.findViewById(id);
      if (layoutSignIn == null) {
        break missingId;
      }

      id = R.id.layout_user_from;
      LinearLayout layoutUserFrom = rootView.findViewById(id);
      if (layoutUserFrom == null) {
        break missingId;
      }

      id = R.id.lbl_contactUs;
      TextView lblContactUs = rootView.findViewById(id);
      if (lblContactUs == null) {
        break missingId;
      }

      id = R.id.lbl_myAccount;
      TextView lblMyAccount = rootView.findViewById(id);
      if (lblMyAccount == null) {
        break missingId;
      }

      id = R.id.lbl_nav_title;
      TextView lblNavTitle = rootView.findViewById(id);
      if (lblNavTitle == null) {
        break missingId;
      }

      id = R.id.lbl_pages;
      TextView lblPages = rootView.findViewById(id);
      if (lblPages == null) {
        break missingId;
      }

      id = R.id.lbl_user_from;
      TextView lblUserFrom = rootView.findViewById(id);
      if (lblUserFrom == null) {
        break missingId;
      }

      id = R.id.lbl_userName;
      TextView lblUserName = rootView.findViewById(id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.lbl_welcom;
      TextView lblWelcom = rootView.findViewById(id);
      if (lblWelcom == null) {
        break missingId;
      }

      id = R.id.ma3roof_logo;
      ImageView ma3roofLogo = rootView.findViewById(id);
      if (ma3roofLogo == null) {
        break missingId;
      }

      id = R.id.nav_more_recycle1;
      RecyclerView navMoreRecycle1 = rootView.findViewById(id);
      if (navMoreRecycle1 == null) {
        break missingId;
      }

      id = R.id.nav_more_recycle2;
      RecyclerView navMoreRecycle2 = rootView.findViewById(id);
      if (navMoreRecycle2 == null) {
        break missingId;
      }

      id = R.id.nav_pages_recycle;
      RecyclerView navPagesRecycle = rootView.findViewById(id);
      if (navPagesRecycle == null) {
        break missingId;
      }

      // Last of the twenty-six lookups; reaching the return below means every one of them found a
      // view.
      id = R.id.unread_iv;
      ImageView unreadIv = rootView.findViewById(id);
      if (unreadIv == null) {
        break missingId;
      }

      // This cast repeats the one made for container on the same object, so it cannot fail once
      // execution gets here.
      return new FragmentNav5AccountBinding((NestedScrollView) rootView, badgeNotificationCount,
          container, imgFb, imgInsta, imgNavIcon, imgNotifications, imgSettings, imgSnap, imgTwitter,
          layoutAddresses, layoutLogout, layoutOrders, layoutSettings, layoutSignIn, layoutUserFrom,
          lblContactUs, lblMyAccount, lblNavTitle, lblPages, lblUserFrom, lblUserName, lblWelcom,
          ma3roofLogo, navMoreRecycle1, navMoreRecycle2, navPagesRecycle, unreadIv);
    }
    // Only a break leads here, and id still holds the failed lookup; getResourceName turns it into
    // a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
