/*
 * Form for creating or editing a delivery address: the shopper picks a country, city, optional
 * neighborhood, address type and map location, then enters details and a mobile number before
 * saving to the server. onCreateView binds the views, fills them from the DeliveryAddress passed
 * under "DATA", sets up the three-way type toggle and wires the country picker. City and
 * neighborhood lists are fetched from web services into shared fields. City picks arrive back
 * through EventBus while the fragment is started, and the map location arrives through
 * onActivityResult. onAddClick validates the fields in a fixed order, then calls the add or update
 * request depending on whether an existing address was loaded.
 */
package sa.eldarel.matajer.fragments.AddressFragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;
import com.llollox.androidtoggleswitch.widgets.ToggleSwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.CustomViews.BottomSheet_City_Fragment;
import sa.eldarel.matajer.CustomViews.CircleImageView;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.fragments.CountriesSheet;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.City;
import sa.eldarel.matajer.models.Country;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Form state lives in these fields and is shared by the lifecycle callbacks, the bottom-sheet
 * events and the network callbacks, so each path must keep selectedCity, selectedNeighborhood and
 * enableNeighborhoods consistent with the visible labels.
 */
public class AddAddressInformationsFragment extends MyCallBackBasicFragment {
    private Button btnAdd;
    private TextView lblAddFromMap, lblAddAddressFromMap, lblLocationOnMap, edit_Neighborhoodtv;
    private EditText lblAddressDetails, lblAddressMobile;
    private LinearLayout layoutAddFromMap;
    /**
     * Zero in either coordinate means no location has been chosen; onAddClick rejects the form
     * while lat or lng is 0.
     */
    private double lat = 0, lng = 0;
    /**
     * Set only when the incoming address has a title; it makes onAddClick call
     * updateDeliveryAddresses instead of addDeliveryAddresses.
     */
    private boolean isForEdit = false;
    private CheckBox checkAddressDefault;
    TextView edit_tv;
    EditText lblAddressneighborhood;
    EditText lblAddressCity;
    /**
     * Starts as an empty list so onAddClick's isEmpty check works before any neighborhood request
     * has completed.
     */
    ArrayList<City> allNeighborhoods = new ArrayList<>();
    /**
     * Stays null until the first successful getCity response replaces it with the parsed "items"
     * array.
     */
    ArrayList<City> allCities;
    City selectedCity = null, selectedNeighborhood;
    DeliveryAddress address;
    private TextInputLayout lblAddressTitleLayout;
    private EditText lblAddressTitle;
    View rootView;
    ToggleSwitch toggleSwitch;
    /**
     * True only when the app setting getEnable_neighborhoods() equals 1 and the selected country's
     * id is 1; it is recomputed in fillAddressData and handleNeighborhood.
     */
    boolean enableNeighborhoods;

    @BindView(R.id.choose_neighborhoods_layout)
    RelativeLayout chooseNeighborhoodsLayout;

    /**
     * Drives the mobile length limit, the phone prefix, the flag image, which cities are fetched
     * and the country id sent on save.
     */
    private Country selectedCountry = null;

    private LinearLayout countryButton;
    private ImageView arrowIcon;
    /**
     * Holds the list handed back by CountriesSheet so the sheet gets the already loaded countries
     * the next time it opens.
     */
    private ArrayList<Country> countries = new ArrayList<>();
    private TextView prefixTxt;
    private CircleImageView flagImg;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_address_information, container, false);
        // Binding must run before fillAddressData, which changes the visibility of the
        // ButterKnife-bound chooseNeighborhoodsLayout.
        ButterKnife.bind(this, rootView);
        // Views are looked up before any data is written into them; fillAddressData would
        // otherwise set text on null fields.
        initViews();
        // fillAddressData runs first, so initToggle starts on the type of an edited address.
        fillAddressData();
        // Installs the change listener after the initial position is set, so showing or hiding the
        // title field follows both the loaded type and later taps.
        initToggle();
        // Only installs the click listener; the initial country data was already applied by
        // fillAddressData.
        setupCountry();
        return rootView;
    }

    private void setupCountry() {
        // The arrow turns 180 degrees while the sheet is open and returns to 0 when the sheet's
        // first callback runs.
        countryButton.setOnClickListener(view -> {
            arrowIcon.animate().rotation(180).start();
            // The first lambda receives the loaded country list; the second receives the chosen
            // country. Both return null to satisfy the callback type.
            new CountriesSheet(countries, false, selectedCountry, loadedCountries -> {
                this.countries = (ArrayList<Country>) loadedCountries;
                arrowIcon.animate().rotation(0).start();
                return null;
            }, country -> {
                // Changing country makes the previous city and neighborhood invalid, so both
                // selections are cleared and their labels reset to the placeholder strings.
                selectedCountry=country;
                setCountryData();

                selectedCity = null;
                lblAddressCity.setText(getString(R.string.lbl_address_city));
                selectedNeighborhood = null;
                lblAddressneighborhood.setText(getString(R.string.lbl_address_neighborhoods));
                // Recomputes enableNeighborhoods for the new country before getCity runs, because
                // getCity's response auto-selects the first city only when neighborhoods are
                // enabled.
                handleNeighborhood();
                getCity();

                return null;
            }).show(getChildFragmentManager(), "");
        });
    }

    private void setCountryData() {
        // getReal_mobile is the exact digit count required; the same value is checked again in
        // onAddClick.
        setMaxLength(selectedCountry.getReal_mobile());
        prefixTxt.setText(selectedCountry.getPrefix() + "");

        // Glide loads the country image as a bitmap into the circular flag view; requireActivity
        // throws if the fragment is detached.
        Glide.with(requireActivity()).asBitmap().load(selectedCountry.getImg()).into(flagImg);
    }

    private void setMaxLength(int maxLength) {
        // Replaces any existing input filters. For example, with getReal_mobile of 9 the field
        // accepts at most 9 characters, so only shorter entries can fail onAddClick's length
        // check.
        lblAddressMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @OnClick(R.id.choose_city_layout)
    void onCityClick() {
        // The full city list and the current selection are passed in the arguments;
        // "isNeighborhood" false marks this sheet as the city picker.
        BottomSheet_City_Fragment bs = new BottomSheet_City_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", allCities);
        bundle.putSerializable("SELECTED_POSITION", selectedCity);
        bundle.putBoolean("isPreviewOnly", false);
        bundle.putBoolean("isNeighborhood", false);

        bs.setArguments(bundle);
        bs.show(getFragmentManager(), "");
    }

    private void fillAddressData() {
        // The caller must pass a DeliveryAddress under "DATA"; a null title means a new address,
        // and a non-null title means an existing one to edit.
        address = (DeliveryAddress) getArguments().getSerializable("DATA");
        if (address.getTitle() != null) {
            Log.e("++++++  ", "getCountry: " + address.getCountry());
            // Country priority is the address's own country, then the user's country, then the app
            // setting's current country. A new address skips the first step.
            if (address.getCountry() != null)
                selectedCountry = address.getCountry();
            else if (MyApp.USER.getCountry() != null)
                selectedCountry = MyApp.USER.getCountry();
            else
                selectedCountry = preferencesHelper.getAppSettingContent().getCurrentCountry();
        } else if (MyApp.USER.getCountry() != null)
            selectedCountry = MyApp.USER.getCountry();
        else
            selectedCountry = preferencesHelper.getAppSettingContent().getCurrentCountry();

        // Computed inline here because handleNeighborhood also changes views; the result decides
        // whether getCity auto-selects a city and whether the neighborhood list is fetched.
        enableNeighborhoods = preferencesHelper.getAppSettingContent().getEnable_neighborhoods() == 1 && selectedCountry.getId() == 1;
        // Must run after selectedCountry is resolved, since setCountryData reads it without a null
        // check.
        setCountryData();
        getCity();
        // Pre-fills the user's mobile for new addresses; when editing, the address phone set
        // further down overwrites it.
        if (MyApp.USER.getMobile() != null && !MyApp.USER.getMobile().isEmpty())
            lblAddressMobile.setText(MyApp.USER.getMobile());

        // Coordinates are copied only when both are nonzero, so a partly missing location leaves
        // lat and lng at 0 and still needs the map step.
        if (address.getLat() != 0 && address.getLng() != 0) {
            lat = address.getLat();
            lng = address.getLng();
        }

        // Edit mode: restores every field from the address. address.getCity() must be non-null
        // here because its name is read directly.
        if (address.getTitle() != null) {
            lblLocationOnMap.setText(lat + "," + lng);
            selectedCity = address.getCity();
            if (enableNeighborhoods) getNeighborhood();
            lblAddressTitle.setText(address.getTitle());
            lblAddressCity.setText(address.getCity().getName());
            // An existing neighborhood is shown and kept selected; without one, the neighborhood
            // row is hidden.
            if (address.getNeighborhood() != null) {
                selectedNeighborhood = address.getNeighborhood();
                lblAddressneighborhood.setText(address.getNeighborhood().getName());
                edit_Neighborhoodtv.setVisibility(View.VISIBLE);
                chooseNeighborhoodsLayout.setVisibility(View.VISIBLE);

            } else {
                chooseNeighborhoodsLayout.setVisibility(View.GONE);
            }
            lblAddressDetails.setText(address.getDetails());
            // Overwrites the user mobile set above with the phone stored on the address.
            lblAddressMobile.setText(address.getPhone());
            lblAddressTitle.setText(address.getTitle());
            // Only the value 1 checks the box; any other value leaves it unchecked.
            if (address.getIsDefault() == 1) {
                checkAddressDefault.setChecked(true);
            }
            isForEdit = true;
            edit_tv.setVisibility(View.VISIBLE);

            // The custom title field is shown only for the Other type. Home and Work get a fixed
            // title in onAddClick.
            if (address.getType()!=null)
                lblAddressTitleLayout.setVisibility(address.getType().equals(DeliveryAddress.Other)? View.VISIBLE : View.GONE);

        } else {
            // A fresh object is needed because onAddClick fills this same instance before sending
            // it.
            address = new DeliveryAddress();
        }

    }

    /**
     * Only looks up views; none of them are filled here.
     */
    private void initViews() {
        lblAddFromMap = rootView.findViewById(R.id.lbl_add_from_map);
        lblLocationOnMap = rootView.findViewById(R.id.lbl_location_on_map);
        lblAddAddressFromMap = rootView.findViewById(R.id.lbl_add_addressFromMap);
        lblAddressTitle = rootView.findViewById(R.id.lbl_address_title);
        lblAddressTitleLayout = rootView.findViewById(R.id.lbl_address_title_layout);
        lblAddressCity = rootView.findViewById(R.id.lbl_address_city);
        lblAddressneighborhood = rootView.findViewById(R.id.lbl_address_neighborhoods);
        lblAddressDetails = rootView.findViewById(R.id.lbl_address_details);
        lblAddressMobile = rootView.findViewById(R.id.lbl_address_mobile);
        layoutAddFromMap = rootView.findViewById(R.id.layout_add_from_map);
        checkAddressDefault = rootView.findViewById(R.id.check_address_default);
        edit_tv = rootView.findViewById(R.id.edit_city);
        edit_Neighborhoodtv = rootView.findViewById(R.id.edit_neighborhoods);


        btnAdd = rootView.findViewById(R.id.btn_add);
        toggleSwitch = rootView.findViewById(R.id.toggleSwitch);
        // Clickable but not focusable, so tapping the city field does not start text editing.
        lblAddressCity.setClickable(true);
        lblAddressCity.setFocusable(false);

        countryButton = rootView.findViewById(R.id.countryButton);
        arrowIcon = rootView.findViewById(R.id.arrowIcon);
        prefixTxt = rootView.findViewById(R.id.prefixTxt);
        flagImg = rootView.findViewById(R.id.flagImg);

    }

    /* This function to set what to do with Neighborhood */
    private void handleNeighborhood() {
        // if Neighborhoods on from helper and country id == 1 //
        enableNeighborhoods = preferencesHelper.getAppSettingContent().getEnable_neighborhoods() == 1 && selectedCountry.getId() == 1;
        // 1- Neighborhoods ON -- > Choose Neighborhoods // 2- Neighborhoods Off -- > Hide Neighborhoods //
        if (enableNeighborhoods) {
            // Same pattern as the city field, so the neighborhood row acts as a picker rather than
            // a text input.
            lblAddressneighborhood.setClickable(true);
            lblAddressneighborhood.setFocusable(false);
            chooseNeighborhoodsLayout.setVisibility(View.VISIBLE);
        } else
            chooseNeighborhoodsLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.choose_neighborhoods_layout)
    void onNeighborhoodClick() {
        // Neighborhoods belong to a city, so the picker does nothing until a city is chosen.
        if (selectedCity == null) return;
        BottomSheet_City_Fragment bs = new BottomSheet_City_Fragment();
        Bundle bundle = new Bundle();
        // Passes whatever neighborhoods the last getNeighborhood call stored; "isNeighborhood"
        // true marks this sheet as the neighborhood picker.
        bundle.putSerializable("DATA", allNeighborhoods);
        bundle.putSerializable("SELECTED_POSITION", selectedNeighborhood);
        bundle.putBoolean("isPreviewOnly", false);
        bundle.putBoolean("isNeighborhood", true);
        bs.setArguments(bundle);
        bs.show(getFragmentManager(), "");
    }

    @OnClick(R.id.btn_add)
    void onAddClick() {
        String title = lblAddressTitle.getText().toString();
        String city = lblAddressCity.getText().toString();
        String details = lblAddressDetails.getText().toString();
        String mobile = lblAddressMobile.getText().toString();
        boolean isDefault = checkAddressDefault.isChecked();

        // Only position 2 (Other) uses the typed title. Home and Work send the fixed string
        // "address", which is 7 characters and passes both title checks.
        if (toggleSwitch.getCheckedPosition() != 2) {
            title = "address";
        }

        // Checks run in order, and only the first failure is shown: title, city, neighborhood,
        // details, mobile presence, mobile length equal to getReal_mobile, then location. For
        // example, with getReal_mobile 9, an 8-digit number fails with signuperr9 formatted with
        // "9".
        if (title.isEmpty()) {
            Utility.showAlertDialog(getActivity(), getString(R.string.addAddresErr1));
        } else if (title.length() < 3) {
            Utility.showAlertDialog(getActivity(), getString(R.string.title_valdiation_error));
        } else if (selectedCity == null) {
            Utility.showAlertDialog(getActivity(), getString(R.string.addAddresErr2));
        } else if (!allNeighborhoods.isEmpty() && enableNeighborhoods && selectedNeighborhood == null && chooseNeighborhoodsLayout.isShown()) {
            Utility.showAlertDialog(getActivity(), getString(R.string.addAddresErr6));
        } else if (details.isEmpty()) {
            Utility.showAlertDialog(getActivity(), getString(R.string.addAddresErr5));
        } else if (details.length() < 3) {
            Utility.showAlertDialog(getActivity(), getString(R.string.word_valdiation_error));
        } else if (mobile.isEmpty()) {
            Utility.showAlertDialog(getActivity(), getString(R.string.signuperr5));
        } else if (mobile.length() != selectedCountry.getReal_mobile())
            Utility.showAlertDialog(getActivity(), getString(R.string.signuperr9,selectedCountry.getReal_mobile()+""));
        else if (lat == 0 || lng == 0) {
            Utility.showAlertDialog(getActivity(), "" + getString(R.string.addAddresErr4));
        } else {

            address.setTitle(title);
            address.setDetails(details);
            // The city id is sent as the region string.
            address.setRegion(String.valueOf(selectedCity.getId()));
            // A neighborhood hidden from view is dropped, so a stale selection is not sent when
            // the row was hidden after it was chosen.
            if (!chooseNeighborhoodsLayout.isShown())
                selectedNeighborhood = null;
            if (selectedNeighborhood != null)
                address.setNeighborhoodString(String.valueOf(selectedNeighborhood.getId()));
            address.setPhone(mobile);
            address.setLat(lat + "");
            address.setLng(lng + "");
            // Toggle positions map to types: 0 to Home, 1 to Work, anything else to Other.
            address.setType(toggleSwitch.getCheckedPosition() == 0 ? DeliveryAddress.Home :
                    toggleSwitch.getCheckedPosition() == 1 ? DeliveryAddress.Work :
                            DeliveryAddress.Other
            );
            // Falls back to country id 1 when no country is selected.
            address.setCountryID(selectedCountry == null ? 1 : selectedCountry.getId());

            if (isDefault)
                address.setIsDefault(1);
            else
                address.setIsDefault(0);

            // Both requests send the same filled instance; in edit mode it is the object from the
            // arguments, so it keeps that address's other data.
            if (isForEdit)
                updateDeliveryAddresses(address);
            else
                addDeliveryAddresses(address);
        }
    }

    private void initToggle() {

        // Builds three buttons from row_toggle_address; the first decorator fills each button's
        // label and icon by position (0 to 2).
        toggleSwitch.setView(R.layout.row_toggle_address, 3, new ToggleSwitchButton.ToggleSwitchButtonDecorator() {
            @Override
            public void decorate(ToggleSwitchButton toggle, View rowView, int position) {
                // getContext is read each time a decorator runs.
                toggle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

                TextView textView = rowView.findViewById(R.id.text_view);
                textView.setText(getLabel(position));

                ImageView iv = rowView.findViewById(R.id.iv);
                iv.setImageDrawable(getDrawable(position));
            }
        }, new ToggleSwitchButton.ViewDecorator() {
            // Applies the selected background drawable and tints the text and icon white.
            @Override
            public void decorate(View view, int position) {
                LinearLayout layout = view.findViewById(R.id.layout);
                layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_toggle_address_selected));

                TextView textView = view.findViewById(R.id.text_view);
                textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

                ImageView iv = view.findViewById(R.id.iv);
                iv.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
            }
        }, new ToggleSwitchButton.ViewDecorator() {
            // Applies the plain background and tints the text and icon semi_gray.
            @Override
            public void decorate(View view, int position) {
                LinearLayout layout = view.findViewById(R.id.layout);
                layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_toggle_address));

                TextView textView = view.findViewById(R.id.text_view);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.semi_gray));

                ImageView iv = view.findViewById(R.id.iv);
                iv.setColorFilter(ContextCompat.getColor(getContext(), R.color.semi_gray));
            }
        });

        // With no stored type, the toggle defaults to Home and the custom title field stays
        // hidden.
        if (address==null || address.getType()== null){
            toggleSwitch.setCheckedPosition(0);
            lblAddressTitleLayout.setVisibility(View.GONE);

        }else {
            // Maps the stored type back to a position: Home 0, Work 1, anything else 2.
            toggleSwitch.setCheckedPosition(address.getType().equals(DeliveryAddress.Home) ? 0 : address.getType().equals(DeliveryAddress.Work) ? 1 : 2);
            if (address.getType().equals(DeliveryAddress.Other))
                lblAddressTitleLayout.setVisibility(View.VISIBLE);
        }

        // Only position 2 shows the title field. Switching away hides it, but its text stays until
        // the next save, which ignores it.
        toggleSwitch.setOnChangeListener(position -> lblAddressTitleLayout.setVisibility(position == 2? View.VISIBLE : View.GONE));
    }

    /**
     * Positions are limited to 0 to 2 by the three-button toggle; any other value throws.
     */
    private String getLabel(int position) {
        switch (position) {
            case 0:
                return getString(R.string.home);
            case 1:
                return getString(R.string.work);
            case 2:
                return getString(R.string.others);
        }
        throw new RuntimeException("Unknown position");
    }

    /**
     * Same position mapping as getLabel, returning the icon for each button.
     */
    private Drawable getDrawable(int position) {
        switch (position) {
            case 0:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_home_address);

            case 1:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_work_address);

            case 2:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_pin);
        }
        throw new RuntimeException("Unknown position");
    }

    @OnClick(R.id.lbl_add_addressFromMap)
    void goToAddNewAddressFromMap() {
        // Opens OnePageActivity with FRAGMENT_TYPE 22 under request code 1; the chosen location
        // comes back in onActivityResult.
        Intent intent = new Intent(getActivity(), OnePageActivity.class);
        intent.putExtra("FRAGMENT_TYPE", 22);
        startActivityForResult(intent, 1);
    }

    private void addDeliveryAddresses(DeliveryAddress address) {
        // Every path below dismisses progressDialog, either after handling the response, on
        // failure, or when there is no connection.
        showDialog();
        // The request is sent only after the connectivity check reports a connection; otherwise
        // the no-internet alert is shown.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), haveInternet -> {
            if (haveInternet) {
                WebServiceFunctions.addDeliveryAddresses(getActivity(), address, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String result) {

                        Timber.d("addDeliveryAddresses %s", result);
                        try {
                            JSONObject jsonobject = new JSONObject(result);


                            // A response whose "status" is false or missing leads to the errors
                            // branch or the catch block, since getBoolean throws when the key is
                            // absent.
                            if (jsonobject.getBoolean("status")) {
                                String message = jsonobject.getString("message");
                                JSONObject item = jsonobject.getJSONObject("items");
                                // The saved address returned under "items" is parsed with Gson and
                                // later handed back to the calling activity.
                                DeliveryAddress newAddress = new Gson().fromJson(item.toString(), DeliveryAddress.class);
                                Utility.showSuccsesDialog(getActivity(), message);

                                // Waits one second so the success dialog can be seen; ticks at 500
                                // ms only log.
                                new CountDownTimer(1000, 500) {
                                    public void onTick(long millisUntilFinished) {
                                        Log.d("onTick %s", "" + millisUntilFinished);

                                    }

                                    public void onFinish() {
                                        Log.d("onFinish", "");
                                        // Clears the form before leaving, resetting lat and lng to
                                        // 0, so a reused view starts empty.
                                        lblAddressTitle.setText("");
                                        lblAddressCity.setText("");
                                        lblAddressneighborhood.setText("");
                                        lblAddressDetails.setText("");
                                        lblAddressMobile.setText("");
                                        checkAddressDefault.setChecked(false);
                                        lat = 0;
                                        lng = 0;
                                        // Detached when the shopper left the screen during the wait.
                                        if (getActivity() == null) return;

                                        // The result uses code 1 with the new address under
                                        // "DATA", then the screen closes through onBackPressed.
                                        Intent intent = new Intent();
                                        intent.putExtra("DATA", newAddress);
                                        getActivity().setResult(1, intent);
                                        getActivity().onBackPressed();
                                    }
                                }.start();

                            } else {
                                // Stays empty when the response has no "errors", so the alert text
                                // is blank.
                                String errorMessage = "";
                                if (jsonobject.has("errors")) {
                                    JSONArray errors = jsonobject.getJSONArray("errors");
                                    // Each error is followed by a newline after a leading newline;
                                    // for example ["a","b"] gives "\na\nb\n".
                                    errorMessage = "\n";
                                    for (int index = 0; index < errors.length(); index++) {
                                        errorMessage = errorMessage + errors.getString(index) + "\n";
                                    }
                                }
                                Utility.showAlertDialog(getActivity(), "" + errorMessage);
                            }
                        } catch (Exception e) {
                            // Any JSON or parse failure shows the exception message, and the
                            // dialog is still dismissed below.
                            Timber.e(e, "error");
                            Utility.showAlertDialog(getActivity(), "" + e.getMessage());
                        }
                        // Runs after both the success and the error branches, before the delayed
                        // close fires.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFail(String error) {
                        // Transport failures show the generic no-internet message; the error
                        // string is not shown.
                        progressDialog.dismiss();
                        Utility.showAlertDialog(getActivity(), "" + getString(R.string.lbl_no_internet));
                    }
                });
            } else {
                progressDialog.dismiss();
                Utility.showAlertDialog(getActivity(), "" + getString(R.string.lbl_no_internet));
            }
        });
    }

    private void updateDeliveryAddresses(DeliveryAddress address) {

        // Mirrors addDeliveryAddresses except for the result timing and the error format below.
        showDialog();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), haveInternet -> {
            if (haveInternet) {
                WebServiceFunctions.updateDeliveryAddresses(getActivity(), address, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String result) {

                        Timber.d("updateDeliveryAddresses %s", result);
                        try {
                            JSONObject jsonobject = new JSONObject(result);


                            if (jsonobject.getBoolean("status")) {
                                String message = jsonobject.getString("message");
                                Utility.showSuccsesDialog(getActivity(), message);
                                JSONObject item = jsonobject.getJSONObject("items");

                                DeliveryAddress newAddress = new Gson().fromJson(item.toString(), DeliveryAddress.class);


                                // Unlike the add path, the result is set before the delay, so the
                                // updated address is returned even if the fragment detaches during
                                // the wait.
                                Intent intent = new Intent();
                                intent.putExtra("DATA", newAddress);
                                getActivity().setResult(1, intent);

                                // After one second the screen closes only if the fragment is still
                                // attached.
                                new CountDownTimer(1000, 500) {
                                    public void onTick(long millisUntilFinished) {
                                        Log.d("onTick %s", "" + millisUntilFinished);

                                    }

                                    public void onFinish() {
                                        Log.d("onFinish", "");

                                        if (getActivity() != null) getActivity().onBackPressed();
                                    }
                                }.start();

                            } else {
                                // On failure this endpoint's "message" is shown instead of an
                                // "errors" list.
                                String message = jsonobject.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }
                        } catch (Exception e) {
                            Timber.e(e, "error");
                            Utility.showAlertDialog(getActivity(), "" + e.getMessage());
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFail(String error) {
                        progressDialog.dismiss();
                        Utility.showAlertDialog(getActivity(), "" + getString(R.string.lbl_no_internet));
                    }
                });
            } else {
                progressDialog.dismiss();
                Utility.showAlertDialog(getActivity(), "" + getString(R.string.lbl_no_internet));
            }
        });
    }

    private void getCity() {

        // Called from fillAddressData and after every country change; it reads selectedCountry at
        // call time.
        showDialog();
        InternetConnectionChecker.isConnectedToInternet(getActivity(), haveInternet -> {
            if (haveInternet) {
                // The city list is requested for the selected country's id.
                WebServiceFunctions.getCountryCities(selectedCountry.getId(), getActivity(), new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String result) {

                        Timber.d("getCity %s", result);
                        try {
                            JSONObject jsonobject = new JSONObject(result);

                            if (jsonobject.getBoolean("status")) {
                                // The "items" array replaces allCities entirely, so a country
                                // change never mixes in cities from the old country.
                                JSONArray item = jsonobject.getJSONArray("items");


                                Gson gson = new Gson();
                                // Gson builds the list through the TypeToken; the field type lets
                                // the returned list be stored directly.
                                allCities = gson.fromJson(item.toString(), new
                                        TypeToken<List<City>>() {
                                        }.getType());

                                // if Neighborhoods = ON and have Cities selected FIRST City by defult //
                                if (!allCities.isEmpty() && enableNeighborhoods && selectedCity == null) {
                                    // Auto-selects the first city only when neighborhoods are
                                    // enabled and nothing is selected yet, then loads that city's
                                    // neighborhoods.
                                    selectedCity = allCities.get(0);
                                    lblAddressCity.setText(selectedCity.getName());
                                    selectedNeighborhood = null;
                                    lblAddressneighborhood.setText(getString(R.string.lbl_address_neighborhoods));
                                    lblAddressneighborhood.setError(null);
                                    getNeighborhood();
                                }

                                // dismissDialog is reached on each path through onSuccess,
                                // including after a parse exception.
                                dismissDialog();

                            } else {
                                String message = jsonobject.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }
                            dismissDialog();
                        } catch (Exception e) {
                            Timber.e(e, "error");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        // Failures are only logged; no alert is shown for a failed city load.
                        dismissDialog();
                        Timber.d("////2**onError %s", error);
                    }
                });
            } else {
                dismissDialog();
            }
        });

    }

    final void getNeighborhood() {
        // Shows the dialog only when one exists and is not already showing, so a call from inside
        // getCity's response does not open a second one.
        if (progressDialog != null) {
            if (!progressDialog.isShowing())
                showDialog();
        }

        InternetConnectionChecker.isConnectedToInternet(getActivity(), haveInternet -> {
            if (haveInternet) {
                // Uses selectedCity at call time; callers guarantee it is set before calling.
                WebServiceFunctions.getNeighborhoods(selectedCity.getId(), getActivity(), new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String result) {

                        Timber.d("getNeighborhood %s", result);
                        try {
                            JSONObject jsonobject = new JSONObject(result);

                            if (jsonobject.getBoolean("status")) {
                                JSONArray item = jsonobject.getJSONArray("items");


                                Gson gson = new Gson();
                                // Replaces the previous city's neighborhoods; onAddClick and
                                // onNeighborhoodClick read this list.
                                allNeighborhoods = gson.fromJson(item.toString(), new
                                        TypeToken<List<City>>() {
                                        }.getType());
                                // An empty list hides the row, which makes onAddClick skip the
                                // neighborhood check and drop any selection.
                                if (allNeighborhoods.isEmpty()) {
                                    chooseNeighborhoodsLayout.setVisibility(View.GONE);
                                } else {
                                    lblAddressneighborhood.setClickable(true);
                                    lblAddressneighborhood.setFocusable(false);
                                    chooseNeighborhoodsLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                String message = jsonobject.getString("message");
                                Utility.showAlertDialog(getActivity(), "" + message);
                            }
                        } catch (Exception e) {
                            Timber.e(e, "error");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissDialog();
                        Timber.d("////2**onError %s", error);
                    }
                });
            } else {
                dismissDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with onStop, so City events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop matches registration in onStart; a second register without it
        // would throw in EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * City objects posted on the default EventBus are delivered here on the main thread, since the
     * handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(City city) {
        if (city != null) {
            // The neighborhood flag on the City decides which selection is updated.
            if (city.isNeighberhood()) {
                Timber.d("selectedNeighborhood %s", city.toString());
                selectedNeighborhood = city;
                lblAddressneighborhood.setText(city.getName());
            } else {
                Timber.d("selectedCity %s", city.toString());

                // A new city invalidates the neighborhood, so it is cleared and its placeholder
                // restored before the new list loads.
                selectedCity = city;
                lblAddressCity.setText(city.getName());
                selectedNeighborhood = null;
                lblAddressneighborhood.setText(getString(R.string.lbl_address_neighborhoods));
                lblAddressneighborhood.setError(null);
                // Neighborhoods are fetched only when the feature is enabled for the current
                // country.
                if (enableNeighborhoods) getNeighborhood();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any request code; only a non-null "result" extra changes the location.
        if (data != null) {
            String result = data.getStringExtra("result");

            if (result != null) {
                Log.e("result", result);
                // Expects latitude and longitude joined by an underscore; for example "24.7_46.6"
                // gives lat 24.7 and lng 46.6, shown as "24.7,46.6".
                String[] parts = result.split("_");
                Log.e("a[0]", parts[0]);
                Log.e("a[1]", parts[1]);
                // Double.parseDouble throws NumberFormatException if either part is not a number.
                lat = Double.parseDouble(parts[0]);
                lng = Double.parseDouble(parts[1]);
                lblLocationOnMap.setText(lat + "," + lng);
            }
        }

    }

}
