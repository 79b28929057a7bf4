/*
 * Shows a radio list of sort orders, pre-checks the one named in the "sortingBy" argument, and on
 * a new choice posts the matching orderBy key over EventBus and closes. SORT_KEYS and SORT_BUTTONS
 * are parallel arrays: index i pairs a key with its radio button. Both loops below depend on that
 * pairing.
 */
package sa.eldarel.matajer.CustomViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Sort choices for a product list. The argument "sortingBy" marks the current choice; picking one
 * posts an OptionContent whose content is the orderBy value, then the sheet closes.
 */
public class BottomSheet_Sorting_Fragment extends BottomSheetDialogFragment {
    /**
     * orderBy values sent to the server, in the order of the radio buttons.
     */
    private static final String[] SORT_KEYS = {"latest", "price_asc", "price_desc", "rating"};
    /**
     * Must keep the same length and order as SORT_KEYS.
     */
    private static final int[] SORT_BUTTONS = {R.id.rb_sort_latest, R.id.rb_sort_price_asc, R.id.rb_sort_price_desc, R.id.rb_sort_rating};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_sorting, container, false);
        AppConst.applyFont(false, getActivity(), v);

        RadioGroup rgSort = v.findViewById(R.id.rg_sort);
        ImageView btnClose = v.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> dismiss());

        // A missing argument gives "", which matches no key, so nothing is pre-checked.
        String sortingBy = getArguments() != null ? getArguments().getString("sortingBy", "") : "";
        // The current choice is checked before the listener is set, so opening the sheet posts
        // nothing.
        for (int i = 0; i < SORT_KEYS.length; i++) {
            if (SORT_KEYS[i].equals(sortingBy))
                ((RadioButton) v.findViewById(SORT_BUTTONS[i])).setChecked(true);
        }

        // Fires only on a change, so tapping the already-checked order does nothing and the close
        // button is the way out.
        rgSort.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < SORT_BUTTONS.length; i++) {
                if (SORT_BUTTONS[i] == checkedId) {
                    // The posted id is one-based: "price_asc" at index 1 is posted with id 2.
                    EventBus.getDefault().post(new OptionContent(i + 1, SORT_KEYS[i]));
                    dismiss();
                    break;
                }
            }
        });
        return v;
    }
}
