/*
 * Shows the options of one filter group passed in the arguments and sends the group back with the
 * user's selection. Categories (id 2) use an expandable list of categories and subcategories;
 * other groups use a checkbox list. On apply, the selection is stored on the group object, which
 * keeps its id, then posted on EventBus for a subscriber that matches it by id, and the screen is
 * closed with a back press.
 */
package sa.eldarel.matajer.fragments.HomeTabFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.filterAdapters.FilterItemExpandableAdapter;
import sa.eldarel.matajer.adapters.filterAdapters.FilterItemsCheckBoxAdapter;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.ProductDetails.OptionContentFilter;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;

import timber.log.Timber;

public class FilterItemsFragment extends MyCallBackBasicFragment {
    View rootView;
    RecyclerView rv_filter_items;
    TextView emptyView;
    LinearLayout btnApplyFilterItems;
    /**
     * The group being edited. Its id decides the list style and is left unchanged when the group
     * is posted back.
     */
    OptionFilter data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter_items, container, false);
        data = getArguments().getParcelable("DATA");
        rv_filter_items = rootView.findViewById(R.id.rv_filter_items);
        btnApplyFilterItems = rootView.findViewById(R.id.btn_apply_filter_items);
        emptyView = rootView.findViewById(R.id.lbl_no_result);
        // With no group or no options, only the empty view is shown and apply gets no listener, so
        // tapping it does nothing.
        if (data != null && data.getContents() != null && data.getContents().size() > 0) {
            if (data.getId() == 2) {
                setupCategoriesFilterOptionItems();
            } else {
                setupFilterOptionItems();
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void setupCategoriesFilterOptionItems() {
        FilterItemExpandableAdapter filterItemExpandableAdapter = new FilterItemExpandableAdapter(getActivity(), R.layout.row_filter_category_items, data);
        rv_filter_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_filter_items.setAdapter(filterItemExpandableAdapter);

        btnApplyFilterItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied so that later changes inside the adapter do not alter the list stored on
                // the group.
                ArrayList<OptionContentFilter> selected = new ArrayList<>(filterItemExpandableAdapter.getSelectedItems());
                boolean haveSelection = false;
                Timber.d("selected %s", selected.toString());

                for (OptionContentFilter item : selected
                ) {
                    if (item.getSelectedOptionContentsSub() != null && item.getSelectedOptionContentsSub().size() > 0) {
                        Timber.d("haveSelection");
                        haveSelection = true;
                        break;
                    }
                }


                // haveSelection can only become true when selected has an item, so this posts
                // exactly when something is selected. With nothing selected, the tap is ignored
                // and the screen stays open.
                if (haveSelection || selected.size() > 0) {
                    data.setSelectedOptionContents(selected);
                    EventBus.getDefault().post(data);
                    getActivity().onBackPressed();
                }
            }
        });


    }

    private void setupFilterOptionItems() {
        FilterItemsCheckBoxAdapter filterItemsCheckBoxAdapter = new FilterItemsCheckBoxAdapter(getActivity(), R.layout.row_filter_items_checkbox, data);
        rv_filter_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_filter_items.setAdapter(filterItemsCheckBoxAdapter);

        btnApplyFilterItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean haveSelection = false;
                ArrayList<OptionContentFilter> selected = filterItemsCheckBoxAdapter.getSelectedItems();
                for (OptionContentFilter item : selected
                ) {
                    if (item.getSelectedOptionContentsSub() != null && item.getSelectedOptionContentsSub().size() > 0) {
                        Timber.d("haveSelection");
                        haveSelection = true;
                        break;
                    }
                }


                // Same rule as the categories list: the group is posted and the screen closed only
                // when at least one option is checked. Here the adapter's list is stored without
                // copying.
                if (haveSelection || selected.size() > 0) {
                    data.setSelectedOptionContents(selected);
                    EventBus.getDefault().post(data);
                    getActivity().onBackPressed();
                }
            }
        });


    }

}
