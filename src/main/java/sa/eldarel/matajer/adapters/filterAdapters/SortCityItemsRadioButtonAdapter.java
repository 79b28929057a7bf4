/*
 * Keeps two lists: allItems, the full list given to the constructor, and items, the rows on
 * screen, which the filter replaces. The selection is a single City reference, compared by
 * identity when binding. It is set either by setSelected with a full-list index or by a tap with a
 * shown-row index. Preview mode disables the radio buttons and makes taps do nothing, while the
 * current choice is still drawn.
 */
package sa.eldarel.matajer.adapters.filterAdapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.City;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Single-choice radio list of cities or neighbourhoods with a name filter. The choice is kept as
 * the City itself, so it stays the same while the shown rows are filtered.
 */
public class SortCityItemsRadioButtonAdapter extends RecyclerView.Adapter<SortCityItemsRadioButtonAdapter.MyViewHolder> implements Filterable {

    private final Activity context;
    private final int resource;
    /**
     * Filtering reads this list and builds new lists from it; it never modifies it.
     */
    private final ArrayList<City> allItems;
    /**
     * Starts as the same list object as allItems and is replaced by each filter result.
     */
    private List<City> items;
    /**
     * Null until something is chosen, and then no radio button is checked.
     */
    private City selectedObject;
    private boolean isPreviewOnly = false;
    private OnItemSelectedListener listener;

    //INTERFACE ITEM SELECTED
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    //CONSTRUCTOR
    public SortCityItemsRadioButtonAdapter(Activity context, int resource, ArrayList<City> items) {
        this.context = context;
        this.resource = resource;
        this.allItems = items;
        this.items = items;
    }

    public void setIsPreviewOnly(boolean isPreviewOnly) {
        this.isPreviewOnly = isPreviewOnly;
    }

    /**
     * Selects the city at this index of the full list.
     */
    public void setSelected(int position) {
        // An out-of-range index keeps the previous choice, but the list is still redrawn.
        if (position >= 0 && position < allItems.size())
            selectedObject = allItems.get(position);
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public City getSelectedObject() {
        return selectedObject;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        City city = items.get(position);
        holder.lblName.setText(city.getName());
        // Reference comparison: a different City object with the same data is not shown as
        // checked.
        holder.radioButton.setChecked(city == selectedObject);
        // A disabled button still shows its checked state, so preview mode displays the choice
        // without allowing changes.
        holder.radioButton.setEnabled(!isPreviewOnly);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is trimmed and lower-cased, and so are the names, so a query " AB "
                // matches a name "xaby".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<City> filtered = new ArrayList<>();
                for (City city : allItems) {
                    // An empty query keeps every city, including those with a null name. Any other
                    // query drops cities with a null name.
                    if (query.isEmpty() || (city.getName() != null && city.getName().toLowerCase().contains(query)))
                        filtered.add(city);
                }
                FilterResults results = new FilterResults();
                // FilterResults.values is untyped, which is why publishResults casts it back to a
                // list.
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so items is swapped there before the whole
                // list is redrawn.
                items = (List<City>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RadioButton radioButton;
        private final TextView lblName;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppConst.applyFont(false, context, itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            lblName = itemView.findViewById(R.id.lbl_name);
            itemView.setOnClickListener(this);
            // The button gets the same listener because it would otherwise consume its own taps
            // without reaching onClick.
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // In preview mode, or for a row being removed, the tap changes nothing and the
            // listener is not called.
            if (isPreviewOnly || position == RecyclerView.NO_POSITION) return;
            selectedObject = items.get(position);
            notifyDataSetChanged();
            // The listener receives the position among the filtered rows, not in allItems. For
            // example, after filtering to two rows, tapping the second reports 1 whatever its
            // full-list index.
            if (listener != null) listener.onItemSelected(position);
        }
    }
}
