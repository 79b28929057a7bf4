/*
 * Shows a full-height bottom sheet that lists the cities or neighborhoods passed in the fragment
 * arguments, with a search box that filters the list and a save button that posts the chosen City
 * on the default EventBus. onCreateView reads the arguments, finds the index of the preselected
 * city, then calls setupCities to build the adapter and setupSearch to attach listeners that feed
 * typed text into that adapter's filter. onStart stretches the sheet to the parent height and,
 * once layout has run, stores the BottomSheetBehavior that the close button later uses to hide the
 * sheet.
 */
package sa.eldarel.matajer.CustomViews;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.filterAdapters.SortCityItemsRadioButtonAdapter;
import sa.eldarel.matajer.models.City;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.Utility;

import timber.log.Timber;

public class BottomSheet_City_Fragment extends BottomSheetDialogFragment {
    AutoCompleteTextView editSearch;

    SortCityItemsRadioButtonAdapter filterItemsRadioButtonAdapter;

    /**
     * City names in the same order as cityData, filled once in onCreateView.
     */
    ArrayList<String> cityDataAsString = new ArrayList<>();

    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheet;

    RecyclerView rv_sort;

    private City selectedCity;
    /**
     * Stays 0 when no id matches, so the first row is preselected by default.
     */
    private int selectedPos;

    private boolean isPreviewOnly = false;
    private boolean isNeighborhood = false;

    private ArrayList<City> cityData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog is built, for the frameless style and theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);

        setAllowEnterTransitionOverlap(true);
        setAllowReturnTransitionOverlap(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {

            // The sheet container of the material bottom sheet dialog; its height is forced to
            // MATCH_PARENT so the sheet can fill the screen.
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        }

        final View view = getView();
        // Posted so it runs after layout, when the measured height and the CoordinatorLayout
        // parent are available.
        view.post(() -> {

            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();

            // The parent of this view is the sheet container, whose CoordinatorLayout behavior is
            // the BottomSheetBehavior.
            bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Peek height equal to the full content height makes the sheet open fully rather than
            // partly collapsed.
            bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
            ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.bottom_sheet_choose_city, container, false);

        AppConst.applyFont(false, getActivity(), v);

        final TextView btnSave = v.findViewById(R.id.btn_save);
        final ImageView btnClose = v.findViewById(R.id.btn_close);
        final TextView title = v.findViewById(R.id.lbl_title);
        editSearch = v.findViewById(R.id.edit_search);
        rv_sort = v.findViewById(R.id.rv_sort);

        Bundle args = getArguments();
        // Throws before the try block when no arguments were given, so the catch below does not
        // cover this case.
        Objects.requireNonNull(args);

        // This key holds a City object, not an index; the index is worked out in the loop below.
        this.selectedCity = (City) args.getSerializable("SELECTED_POSITION");
        this.isPreviewOnly = getArguments().getBoolean("isPreviewOnly");
        this.isNeighborhood = getArguments().getBoolean("isNeighborhood");

        getArguments().getString("title");

        try {

            if (getArguments() != null) {
                this.cityData = (ArrayList<City>) getArguments().getSerializable("DATA");
            }

            if (this.cityData != null) {

                for (int i = 0; i < this.cityData.size(); i++) {
                    // Matching is by id, and the last match wins; for ids 5, 7, 9 and a selected
                    // id of 7, selectedPos becomes 1.
                    if (this.selectedCity != null && this.selectedCity.getId().equals(this.cityData.get(i).getId())) {
                        selectedPos = i;
                    }
                    cityDataAsString.add(this.cityData.get(i).getName());
                }

                setupCities();
                setupSearch();
            }
        } catch (NullPointerException ex) {
            // A null id on the selected city makes getId().equals throw above; it is logged here
            // and the adapter and search are then not set up.
            Timber.e(ex.getMessage(), "ex");
        }

        if (isNeighborhood)
            title.setText(getString(R.string.supported_neighborhoods));
        else
            title.setText(getString(R.string.supported_cities));

        // Preview mode hides saving; setupCities passes the same flag to the adapter.
        if (isPreviewOnly)
            btnSave.setVisibility(View.GONE);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts only when there are items; the City comes from the adapter's current
                // selection.
                if (cityData != null && cityData.size() > 0) {
                    // pass data to caller
                    City city = filterItemsRadioButtonAdapter.getSelectedObject();
                    // Lets the subscriber tell whether the choice is a neighborhood or a city.
                    city.setNeighberhood(isNeighborhood);
                    EventBus.getDefault().post(city);
                }
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Depends on bottomSheetBehavior having been set by the runnable posted in
                // onStart.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        return v;
    }

    private void setupSearch() {
        // A tap on the search icon (right or left drawable) runs the filter
        editSearch.setOnTouchListener((v, event) -> {
            Timber.d("editSearch onclick");
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Timber.d("editSearch1");
                // Index 2 is the right drawable; the test checks whether the tap falls within its
                // width from the right edge, e.g. a 400 px wide field with a 48 px icon matches x
                // of 352 or more.
                if (editSearch.getCompoundDrawables()[2] != null) {
                    Timber.d("editSearch2");
                    if (event.getX() >= (editSearch.getRight() - editSearch.getLeft() - editSearch.getCompoundDrawables()[2].getBounds().width())) {
                        doFilter();
                    }
                } else if (editSearch.getCompoundDrawables()[0] != null) {
                    Timber.d("editSearch2");
                    // Index 0 is the left drawable; x is measured from the view's left edge, so a
                    // tap within the icon width counts.
                    if (event.getX() <= editSearch.getCompoundDrawables()[0].getBounds().width()) {
                        doFilter();
                    }
                }
            }
            // Returning false lets the field still take focus and handle the touch normally.
            return false;
        });


        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doFilter();
                    return true;
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Filters live on every edit, so doFilter applies the same text again and mainly
                // adds closing the keyboard.
                filterItemsRadioButtonAdapter.getFilter().filter(arg0.toString());
            }
        });
    }

    private void doFilter() {
        filterItemsRadioButtonAdapter.getFilter().filter(editSearch.getText().toString());
        Utility.closeKeyboard(Objects.requireNonNull(getActivity()), editSearch.getWindowToken());
    }

    private void setupCities() {
        // The adapter is given cityData itself, the same list the save check tests for being
        // empty.
        filterItemsRadioButtonAdapter = new SortCityItemsRadioButtonAdapter(getActivity(), R.layout.row_filter_items, this.cityData);
        filterItemsRadioButtonAdapter.setIsPreviewOnly(this.isPreviewOnly);
        rv_sort.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Preselects the row found in onCreateView before the adapter is attached to the list.
        filterItemsRadioButtonAdapter.setSelected(selectedPos);
        filterItemsRadioButtonAdapter.setListener(new SortCityItemsRadioButtonAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Choosing a row hides the keyboard so the list is not covered.
                Utility.closeKeyboard(Objects.requireNonNull(getActivity()), editSearch.getWindowToken());
            }
        });
        rv_sort.setAdapter(filterItemsRadioButtonAdapter);
    }
}
