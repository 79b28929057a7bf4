/*
 * Draws the main categories as a single-choice list. A tap reaches the holder's onClick, which
 * calls setSelected with the adapter position. setSelected moves selectedPosition, rebinds the old
 * and new rows, and posts the chosen Category on the default EventBus. A caller invoking
 * setSelected directly gets the same redraw and event.
 */
package sa.eldarel.matajer.adapters.categoryAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Side list of main categories. The first one starts selected; a tap marks the tapped row and
 * posts its Category on the default EventBus, where the categories tab picks it up.
 */
public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MyViewHolder> {
    Context context;
    int resource;
    private List<Category> items;
    /**
     * Index into items of the highlighted row. It stays 0 until setSelected moves it, so on an
     * empty list it points at no row.
     */
    private int selectedPosition = 0;

    public MainCategoryAdapter(Context context, int resource, List<Category> items) {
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
        holder.lblTitle.setText(items.get(position).getName());
        // Every colour and visibility is set in both branches because a recycled holder keeps the
        // previous row's look.
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.light_gray));
        holder.viewSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.lblTitle.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.black2));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setSelected then rejects every position.
        return items != null ? items.size() : 0;
    }

    public void setSelected(int pos) {
        // Rejects NO_POSITION (-1) from a tap on a row being removed, and any index past the end.
        // With 3 items, pos 3 returns without redrawing or posting.
        if (pos < 0 || pos >= getItemCount())
            return;
        int old = selectedPosition;
        selectedPosition = pos;
        // The old row loses the highlight and the new one gains it. When pos equals old, the same
        // row is rebound twice and the event is still posted.
        notifyItemChanged(old);
        notifyItemChanged(pos);
        // Posted on every accepted call, including a tap on the row that is already selected.
        EventBus.getDefault().post(items.get(pos));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView lblTitle;
        private View viewSelected;

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            lblTitle = view.findViewById(R.id.lbl_title);
            viewSelected = view.findViewById(R.id.view_selected);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            setSelected(getAdapterPosition());
        }
    }
}
