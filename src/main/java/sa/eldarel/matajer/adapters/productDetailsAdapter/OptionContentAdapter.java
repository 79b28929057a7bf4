/*
 * Tracks the chosen row only as selectedPos, an index into the list given at construction. A tap
 * sets selectedPos, redraws every row so the previously selected one clears, and then reports the
 * index to the listener. getSelectedItem reads the content at that index.
 */
package sa.eldarel.matajer.adapters.productDetailsAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Single-choice row of option contents (an option's values, the quantity choices or the
 * reservation days and times). The row at selectedPos is drawn selected; -1 selects none.
 */
public class OptionContentAdapter extends RecyclerView.Adapter<OptionContentAdapter.MyViewHolder> {

    private final Activity context;
    private final int resource;
    private ArrayList<OptionContent> items;
    /**
     * Index of the selected row. -1, or any index outside the list, means none is drawn selected.
     */
    private int selectedPos;
    private final OnItemSelectedListener listener;

    //INTERFACE ITEM SELECTED
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    //CONSTRUCTOR
    public OptionContentAdapter(int selectedPos, Activity context, int resource, ArrayList<OptionContent> items, OnItemSelectedListener listener) {
        this.selectedPos = selectedPos;
        this.context = context;
        this.resource = resource;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OptionContent content = items.get(position);
        holder.lblContent.setText(content.getContent());
        // Selected state is set on both the row and its label so that a state-based background or
        // text colour on either responds.
        holder.itemView.setSelected(position == selectedPos);
        holder.lblContent.setSelected(position == selectedPos);
    }

    /**
     * The selected content, or null while nothing is selected.
     */
    public OptionContent getSelectedItem() {
        // Guards against -1 and against an index beyond a shorter list, returning null instead of
        // throwing.
        if (selectedPos < 0 || selectedPos >= getItemCount()) return null;
        return items.get(selectedPos);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView lblContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppConst.applyFont(false, context, itemView);
            lblContent = itemView.findViewById(R.id.lbl_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap on a row that is being removed is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            selectedPos = position;
            // The whole list is redrawn because the index of the previously selected row is not
            // kept separately.
            notifyDataSetChanged();
            // Called after the state change, so getSelectedItem already returns the new content
            // inside the callback.
            if (listener != null) listener.onItemSelected(position);
        }
    }
}
