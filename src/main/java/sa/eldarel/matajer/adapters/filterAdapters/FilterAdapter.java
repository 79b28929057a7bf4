/*
 * Lists product option filters, one row each, with the filter's name as the title and its
 * contents, joined into one string by getContentsAsString, below it. Rows are inflated from the
 * layout id given to the constructor. Tapping a row passes its adapter position through the stored
 * adapter reference to setSelected, which calls the OnItemSelectedListener if one has been set.
 */
package sa.eldarel.matajer.adapters.filterAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.OptionFilter;
import sa.eldarel.matajer.utility.AppConst;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    Context context;
    int resource;
    /**
     * Kept exactly as given and never replaced; it must be non-null, because getItemCount reads
     * its size directly.
     */
    private List<OptionFilter> items;
    private OnItemSelectedListener listener;

    public FilterAdapter(Context context, int resource, List<OptionFilter> items) {
        this.items = items;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // The holder calls back through this reference on a click, so it must be set before the
        // row can be tapped.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.lblTitle.setText(items.get(position).getName());
        holder.lblContent.setText(items.get(position).getContentsAsString());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelected(int pos) {
        if (listener != null)
            listener.onItemSelected(pos);
    }

    public void setListener(FilterAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FilterAdapter adapter;
        private TextView lblTitle;
        private TextView lblContent;

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            lblTitle = view.findViewById(R.id.lbl_title);
            lblContent = view.findViewById(R.id.lbl_content);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects inserts and removals made since the
            // row was bound.
            adapter.setSelected(getAdapterPosition());
        }
    }
}
