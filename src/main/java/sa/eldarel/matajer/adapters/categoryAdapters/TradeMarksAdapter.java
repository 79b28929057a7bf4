/*
 * Shows one brand name per row and forwards a tap, as the adapter position, to an optional
 * listener. The adapter keeps no selection of its own: the holder's onClick calls setSelected,
 * which only calls the listener, so the receiver must look the brand up in its own list.
 */
package sa.eldarel.matajer.adapters.categoryAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.TradeMark;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Grid of a category's brands by name. Taps are passed on to the listener by position; a null
 * list shows no rows.
 */
public class TradeMarksAdapter extends RecyclerView.Adapter<TradeMarksAdapter.MyViewHolder> {
    Context context;
    int resource;
    private List<TradeMark> items;
    /**
     * Null until setListener is called; taps before then are dropped.
     */
    private OnItemSelectedListener listener;

    public TradeMarksAdapter(Context context, int resource, List<TradeMark> items) {
        this.items = items;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the name is bound, so a recycled row shows nothing left over from its previous
        // item.
        holder.lblTitle.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setSelected(int pos) {
        // NO_POSITION comes from a row that is being removed or whose data changed before the next
        // layout; such taps are ignored.
        if (listener != null && pos != RecyclerView.NO_POSITION)
            listener.onItemSelected(pos);
    }

    public void setListener(TradeMarksAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView lblTitle;

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            lblTitle = view.findViewById(R.id.lbl_title);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            setSelected(getAdapterPosition());
        }
    }
}
