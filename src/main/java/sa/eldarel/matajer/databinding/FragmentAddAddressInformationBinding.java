/*
 * Binds the fragment_add_address_information layout, whose root is a ScrollView, to twenty-one
 * typed view references so calling code can read and fill those views directly. Callers go through
 * an inflate method, which ends in bind, or call bind on a root they inflated themselves. bind
 * looks up each view by id in declaration order and stops at the first one that is absent,
 * throwing with its resource name. Only when all twenty-one are present does it pass them to the
 * private constructor, which stores each in a final field.
 */
package sa.eldarel.matajer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

import sa.eldarel.matajer.CustomViews.CircleImageView;
import sa.eldarel.matajer.R;

public final class FragmentAddAddressInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to ScrollView, so the layout must keep a
   * ScrollView at its top.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CheckBox checkAddressDefault;

  @NonNull
  public final RelativeLayout chooseCityLayout;

  @NonNull
  public final RelativeLayout chooseNeighborhoodsLayout;

  @NonNull
  public final LinearLayout countryButton;

  /**
   * Held as a plain TextView, while lblAddressCity below is an EditText. Each is bound from its
   * own id, and both must be present.
   */
  @NonNull
  public final TextView editCity;

  @NonNull
  public final TextView editNeighborhoods;

  @NonNull
  public final CircleImageView flagImg;

  @NonNull
  public final LinearLayout layoutAddFromMap;

  @NonNull
  public final TextView lblAddAddressFromMap;

  @NonNull
  public final TextView lblAddFromMap;

  @NonNull
  public final EditText lblAddressCity;

  @NonNull
  public final EditText lblAddressDetails;

  @NonNull
  public final EditText lblAddressMobile;

  @NonNull
  public final EditText lblAddressNeighborhoods;

  @NonNull
  public final EditText lblAddressTitle;

  @NonNull
  public final TextInputLayout lblAddressTitleLayout;

  @NonNull
  public final TextView lblLocationOnMap;

  @NonNull
  public final TextView prefixTxt;

  @NonNull
  public final ToggleSwitch toggleSwitch;

  private FragmentAddAddressInformationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView arrowIcon, @NonNull Button btnAdd, @NonNull CheckBox checkAddressDefault,
      @NonNull RelativeLayout chooseCityLayout, @NonNull RelativeLayout chooseNeighborhoodsLayout,
      @NonNull LinearLayout countryButton, @NonNull TextView editCity,
      @NonNull TextView editNeighborhoods, @NonNull CircleImageView flagImg,
      @NonNull LinearLayout layoutAddFromMap, @NonNull TextView lblAddAddressFromMap,
      @NonNull TextView lblAddFromMap, @NonNull EditText lblAddressCity,
      @NonNull EditText lblAddressDetails, @NonNull EditText lblAddressMobile,
      @NonNull EditText lblAddressNeighborhoods, @NonNull EditText lblAddressTitle,
      @NonNull TextInputLayout lblAddressTitleLayout, @NonNull TextView lblLocationOnMap,
      @NonNull TextView prefixTxt, @NonNull ToggleSwitch toggleSwitch) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnAdd = btnAdd;
    this.checkAddressDefault = checkAddressDefault;
    this.chooseCityLayout = chooseCityLayout;
    this.chooseNeighborhoodsLayout = chooseNeighborhoodsLayout;
    this.countryButton = countryButton;
    this.editCity = editCity;
    this.editNeighborhoods = editNeighborhoods;
    this.flagImg = flagImg;
    this.layoutAddFromMap = layoutAddFromMap;
    this.lblAddAddressFromMap = lblAddAddressFromMap;
    this.lblAddFromMap = lblAddFromMap;
    this.lblAddressCity = lblAddressCity;
    this.lblAddressDetails = lblAddressDetails;
    this.lblAddressMobile = lblAddressMobile;
    this.lblAddressNeighborhoods = lblAddressNeighborhoods;
    this.lblAddressTitle = lblAddressTitle;
    this.lblAddressTitleLayout = lblAddressTitleLayout;
    this.lblLocationOnMap = lblLocationOnMap;
    this.prefixTxt = prefixTxt;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the ScrollView root itself. A non-null
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_add_address_information, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise a NullPointerException
      // is thrown before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps past this block with id naming the absent view. If arrowIcon is
    // present but btn_add is absent, only btn_add is reported and the remaining nineteen ids are
    // not looked up.
    missingId: {
      id = R.id.arrowIcon;
      // Each lookup assigns to a declared view type. An id that exists but belongs to a different
      // widget class therefore fails with ClassCastException and never reaches the missing-view
      // message.
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.check_address_default;
      CheckBox checkAddressDefault = rootView.findViewById(id);
      if (checkAddressDefault == null) {
        break missingId;
      }

      id = R.id.choose_city_layout;
      RelativeLayout chooseCityLayout = rootView.findViewById(id);
      if (chooseCityLayout == null) {
        break missingId;
      }

      id = R.id.choose_neighborhoods_layout;
      RelativeLayout chooseNeighborhoodsLayout = rootView.findViewById(id);
      if (chooseNeighborhoodsLayout == null) {
        break missingId;
      }

      id = R.id.countryButton;
      LinearLayout countryButton = rootView.findViewById(id);
      if (countryButton == null) {
        break missingId;
      }

      id = R.id.edit_city;
      TextView editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_neighborhoods;
      TextView editNeighborhoods = rootView.findViewById(id);
      if (editNeighborhoods == null) {
        break missingId;
      }

      id = R.id.flagImg;
      // CircleImageView comes from the app's own CustomViews package, so the view at R.id.flagImg
      // must be of that class for the assignment to succeed.
      CircleImageView flagImg = rootView.findViewById(id);
      if (flagImg == null) {
        break missingId;
      }

      id = R.id.layout_add_from_map;
      LinearLayout layoutAddFromMap = rootView.findViewById(id);
      if (layoutAddFromMap == null) {
        break missingId;
      }

      id = R.id.lbl_add_addressFromMap;
      TextView lblAddAddressFromMap = rootView.findViewById(id);
      if (lblAddAddressFromMap == null) {
        break missingId;
      }

      id = R.id.lbl_add_from_map;
      TextView lblAddFromMap = rootView.findViewById(id);
      if (lblAddFromMap == null) {
        break missingId;
      }

      id = R.id.lbl_address_city;
      EditText lblAddressCity = rootView.findViewById(id);
      if (lblAddressCity == null) {
        break missingId;
      }

      id = R.id.lbl_address_details;
      EditText lblAddressDetails = rootView.findViewById(id);
      if (lblAddressDetails == null) {
        break missingId;
      }

      id = R.id.lbl_address_mobile;
      EditText lblAddressMobile = rootView.findViewById(id);
      if (lblAddressMobile == null) {
        break missingId;
      }

      id = R.id.lbl_address_neighborhoods;
      EditText lblAddressNeighborhoods = rootView.findViewById(id);
      if (lblAddressNeighborhoods == null) {
        break missingId;
      }

      id = R.id.lbl_address_title;
      EditText lblAddressTitle = rootView.findViewById(id);
      if (lblAddressTitle == null) {
        break missingId;
      }

      id = R.id.lbl_address_title_layout;
      // The text field and this TextInputLayout are bound from separate ids, so each must exist on
      // its own for bind to succeed.
      TextInputLayout lblAddressTitleLayout = rootView.findViewById(id);
      if (lblAddressTitleLayout == null) {
        break missingId;
      }

      id = R.id.lbl_location_on_map;
      TextView lblLocationOnMap = rootView.findViewById(id);
      if (lblLocationOnMap == null) {
        break missingId;
      }

      id = R.id.prefixTxt;
      TextView prefixTxt = rootView.findViewById(id);
      if (prefixTxt == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // This is the last lookup. Reaching the constructor below means all twenty-one views were
      // found.
      ToggleSwitch toggleSwitch = rootView.findViewById(id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, including five EditTexts and six
      // TextViews. Swapping two same-typed arguments still compiles but binds a field to the wrong
      // view.
      return new FragmentAddAddressInformationBinding((ScrollView) rootView, arrowIcon, btnAdd,
          checkAddressDefault, chooseCityLayout, chooseNeighborhoodsLayout, countryButton, editCity,
          editNeighborhoods, flagImg, layoutAddFromMap, lblAddAddressFromMap, lblAddFromMap,
          lblAddressCity, lblAddressDetails, lblAddressMobile, lblAddressNeighborhoods,
          lblAddressTitle, lblAddressTitleLayout, lblLocationOnMap, prefixTxt, toggleSwitch);
    }
    // Runs only after a break. getResourceName turns the saved id into its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
