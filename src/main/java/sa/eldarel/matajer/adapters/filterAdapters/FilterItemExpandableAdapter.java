/*
 * Keeps the category filter state in three id sets rather than in the model objects: checked main
 * categories, checked sub-categories per main category id, and expanded rows. The constructor
 * seeds the first two from the group's earlier selection. onBindViewHolder reads the sets to draw
 * each row, and its listeners write changes back. getSelectedItems turns the sets into new
 * OptionContentFilter copies. Because the state is keyed by id, it survives rebinding and holder
 * recycling, and items with the same id share one state.
 */
package sa.eldarel.matajer.adapters.filterAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.databinding.RowFilterSubcategoryItemsBinding;
import sa.eldarel.matajer.models.ProductDetails.OptionContentFilter;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Category filter picker: each main category has its own check box and, when expanded, check
 * boxes for its sub-categories. The selection is kept here, starting from the group's earlier
 * one; getSelectedItems returns a copy of every main category that is checked or has checked
 * sub-categories, with parentChecked and selectedOptionContentsSub set.
 */
public class FilterItemExpandableAdapter extends RecyclerView.Adapter<FilterItemExpandableAdapter.MyViewHolder> {
    Context context;
    int resource;
    private List<OptionContentFilter> items;
    /**
     * Ids of main categories whose own check box is checked, separate from whether any of their
     * sub-categories are.
     */
    private Set<Integer> checkedParents = new HashSet<>();
    /**
     * Checked sub-category ids, keyed by main category id. Entries are created on demand by
     * subsOf.
     */
    private Map<Integer, Set<Integer>> checkedSubs = new LinkedHashMap<>();
    /**
     * Ids of main categories whose sub-category rows are shown.
     */
    private Set<Integer> expanded = new HashSet<>();

    public FilterItemExpandableAdapter(Context context, int resource, OptionFilter group) {
        this.context = context;
        this.resource = resource;
        // A null contents list becomes empty, so getItemCount and getSelectedItems need no null
        // checks.
        this.items = group.getContents() != null ? group.getContents() : new ArrayList<>();
        if (group.getSelectedOptionContents() != null) {
            for (OptionContentFilter selected : group.getSelectedOptionContents()) {
                // A main category can appear in the earlier selection only because of its
                // sub-categories, so its own box is restored only when parentChecked was true.
                if (selected.isParentChecked())
                    checkedParents.add(selected.getId());
                if (selected.getSelectedOptionContentsSub() != null) {
                    for (OptionContentFilter sub : selected.getSelectedOptionContentsSub())
                        subsOf(selected.getId()).add(sub.getId());
                }
            }
        }
    }

    /**
     * Returns the live set for a parent, creating and storing an empty one when absent, so callers
     * can add to or remove from it directly.
     */
    private Set<Integer> subsOf(int parentId) {
        Set<Integer> subs = checkedSubs.get(parentId);
        if (subs == null) {
            subs = new HashSet<>();
            checkedSubs.put(parentId, subs);
        }
        return subs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OptionContentFilter item = items.get(position);
        int id = item.getId();
        holder.lblTitle.setText(item.getName());

        // The old listener is detached first. Otherwise setChecked on a recycled holder would fire
        // the previous row's lambda and write this row's state under that row's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedParents.contains(id));
        // The lambda captures the id, not the position, so it still updates the right entry after
        // the list is scrolled or rebound.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                checkedParents.add(id);
            else
                checkedParents.remove(id);
        });

        // Sub-category rows are rebuilt on every bind because a recycled holder still contains the
        // previous item's rows.
        holder.layoutSubItems.removeAllViews();
        List<OptionContentFilter> subs = item.getSub() != null ? item.getSub() : new ArrayList<>();
        for (OptionContentFilter sub : subs) {
            // Passing true attaches each new row to layoutSubItems, so the rows appear in list
            // order.
            RowFilterSubcategoryItemsBinding subBinding = RowFilterSubcategoryItemsBinding.inflate(
                    LayoutInflater.from(context), holder.layoutSubItems, true);
            AppConst.applyFont(false, context, subBinding.getRoot());
            subBinding.ratingRate.setVisibility(View.GONE);
            subBinding.label.setText(sub.getName());
            // The state is restored before the listener is attached, so restoring does not write
            // back into subsOf.
            subBinding.radioButton.setChecked(subsOf(id).contains(sub.getId()));
            subBinding.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                    subsOf(id).add(sub.getId());
                else
                    subsOf(id).remove(sub.getId());
            });
            // Tapping anywhere on the sub row toggles its button, which runs the listener above.
            subBinding.getRoot().setOnClickListener(v -> subBinding.radioButton.toggle());
        }

        // A row with no sub-categories is never drawn expanded, even when its id is in expanded.
        boolean isExpanded = expanded.contains(id) && !subs.isEmpty();
        holder.layoutSubItems.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.imgDrop.setVisibility(subs.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        holder.imgDrop.setImageResource(isExpanded ? R.drawable.ic_drop_up : R.drawable.ic_drop_down);
        holder.layoutCategory.setOnClickListener(v -> {
            // remove returns false when the id was absent. This makes the click a toggle: a
            // collapsed row's id is added, and an expanded row's id is removed.
            if (!expanded.remove(id))
                expanded.add(id);
            // The position is read at click time so the correct row is rebound after earlier rows
            // move.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Walks items in display order, so the result follows the list rather than the order in which
     * boxes were checked.
     */
    public Collection<OptionContentFilter> getSelectedItems() {
        ArrayList<OptionContentFilter> selected = new ArrayList<>();
        for (OptionContentFilter item : items) {
            int id = item.getId();
            ArrayList<OptionContentFilter> subs = new ArrayList<>();
            if (item.getSub() != null) {
                for (OptionContentFilter sub : item.getSub()) {
                    // Sub ids that are not in this item's current sub list are left out of the
                    // result.
                    if (subsOf(id).contains(sub.getId()))
                        subs.add(sub);
                }
            }
            // Example: parent 7 unchecked with sub 12 checked gives a copy with parentChecked
            // false and one sub. Parent 7 checked with no subs gives parentChecked true and an
            // empty sub list. If neither is checked, no entry is made.
            if (checkedParents.contains(id) || !subs.isEmpty()) {
                OptionContentFilter copy = new OptionContentFilter(id, item.getName(),
                        item.getSub() != null ? new ArrayList<>(item.getSub()) : new ArrayList<>());
                copy.setParentChecked(checkedParents.contains(id));
                copy.setSelectedOptionContentsSub(subs);
                selected.add(copy);
            }
        }
        return selected;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView lblTitle;
        private ImageView imgDrop;
        private LinearLayout layoutCategory;
        private LinearLayout layoutSubItems;

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            checkBox = view.findViewById(R.id.check_box);
            lblTitle = view.findViewById(R.id.lbl_title);
            imgDrop = view.findViewById(R.id.img_drop);
            layoutCategory = view.findViewById(R.id.layout_category);
            layoutSubItems = view.findViewById(R.id.layout_sub_items);
        }
    }
}
