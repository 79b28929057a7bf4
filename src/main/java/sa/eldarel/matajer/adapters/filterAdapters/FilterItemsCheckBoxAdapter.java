/*
 * Keeps the checked contents of one filter group as a list of the group's own content objects. The
 * constructor maps the earlier selection onto those objects by id. Each bind draws the box from
 * that list and attaches a listener that updates it. getSelectedItems hands out the same list. A
 * tap anywhere on the row toggles the check box, which goes through that listener.
 */
package sa.eldarel.matajer.adapters.filterAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.OptionContentFilter;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Check box list of one filter group's contents (brands, ratings). The group's earlier selection
 * starts checked; the rating group (id 4) also shows each value as stars.
 */
public class FilterItemsCheckBoxAdapter extends RecyclerView.Adapter<FilterItemsCheckBoxAdapter.MyViewHolder> {
    Context context;
    int resource;
    private OptionFilter group;
    private List<OptionContentFilter> items;
    /**
     * Holds objects taken from items rather than the earlier selection's objects, so contains and
     * remove compare entries that came from the same list.
     */
    private ArrayList<OptionContentFilter> selectedItems = new ArrayList<>();

    public FilterItemsCheckBoxAdapter(Context context, int resource, OptionFilter group) {
        this.context = context;
        this.resource = resource;
        this.group = group;
        this.items = group.getContents() != null ? group.getContents() : new ArrayList<>();
        if (group.getSelectedOptionContents() != null) {
            for (OptionContentFilter selected : group.getSelectedOptionContents()) {
                // The earlier selection may hold other instances, so each is resolved to this
                // list's item by id. Ids not found in contents are skipped, and a repeated id is
                // added once.
                OptionContentFilter item = findById(selected.getId());
                if (item != null && !selectedItems.contains(item))
                    selectedItems.add(item);
            }
        }
    }

    /**
     * Linear search that returns the first item with the id, or null when none matches.
     */
    private OptionContentFilter findById(int id) {
        for (OptionContentFilter item : items) {
            if (item.getId() == id)
                return item;
        }
        return null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OptionContentFilter item = items.get(position);
        holder.lblTitle.setText(item.getName());
        // Detached before setChecked so that restoring a recycled row does not run the previous
        // row's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The guard keeps one entry per item even if the box reports checked twice.
                if (!selectedItems.contains(item))
                    selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
        });
        // For this group the item id is drawn as the star count; for example, id 3 shows three
        // stars.
        if (group.getId() == 4) {
            holder.ratingRate.setVisibility(View.VISIBLE);
            holder.ratingRate.setRating(item.getId());
        } else {
            holder.ratingRate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<OptionContentFilter> getSelectedItems() {
        // Returns the live list, not a copy, so later taps change what the caller already holds.
        return selectedItems;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private TextView lblTitle;
        private MaterialRatingBar ratingRate;

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            checkBox = view.findViewById(R.id.check_box);
            lblTitle = view.findViewById(R.id.lbl_title);
            ratingRate = view.findViewById(R.id.rating_rate);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            checkBox.toggle();
        }
    }
}
