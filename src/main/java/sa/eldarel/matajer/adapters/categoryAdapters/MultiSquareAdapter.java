/*
 * Shows a list of Slider items as image tiles, each with an optional inner-text label drawn over a
 * shadow and a divider. Glide loads each image, fits it inside its view and rounds its corners by
 * the size in R.dimen.corner_radius. Tapping a tile posts that tile's Slider object on the default
 * EventBus. The OnItemSelectedListener is reached only when outside code calls setSelected.
 * setData swaps the whole list and redraws every row.
 */
package sa.eldarel.matajer.adapters.categoryAdapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.Slider;

public class MultiSquareAdapter extends RecyclerView.Adapter<MultiSquareAdapter.MyViewHolder> {
    int resource;
    Context context;
    /**
     * Backing list, read by position in onBindViewHolder, getItemCount and the holder's click
     * handler; it must be non-null, since its size is read with no check.
     */
    private List<Slider> items;
    private MultiSquareAdapter.OnItemSelectedListener listener;

    public MultiSquareAdapter(Context context, List<Slider> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_home_category_image, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Slider item = items.get(position);
        // we should check if inner text is empty
        if (TextUtils.isEmpty(item.getInnerText())) {
            holder.divider.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.GONE);
        } else {
            // show shadow and inner text
            holder.divider.setVisibility(View.VISIBLE);
            holder.shadow.setVisibility(View.VISIBLE);
            holder.lbltitle.setText(item.getInnerText());
        }

        // Built on each bind: FitCenter scales the image to fit the view first, then
        // RoundedCorners rounds it using the corner_radius dimension converted to pixels.
        RequestOptions requestOptions = new RequestOptions().transforms(new FitCenter(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.corner_radius)));
        // Guarded because img_photo is looked up by id, and the holder holds null if the inflated
        // layout has no such view.
        if (holder.imgView != null)
            Glide.with(context).load(item.getImg()).apply(requestOptions).into(holder.imgView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Forwards a position to the registered listener and does nothing if none is set; this adapter
     * never calls it itself, so taps on tiles reach the outside only through EventBus.
     */
    public void setSelected(int pos) {
        if (listener != null)
            listener.onItemSelected(pos);
    }

    public void setListener(MultiSquareAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows, so later changes
     * to the passed list show up on the next bind.
     */
    public void setData(List<Slider> sliders) {
        items = sliders;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MultiSquareAdapter adapter;
        private TextView lbltitle;
        private ImageView imgView;
        private View divider;
        private View shadow;

        public MyViewHolder(View view) {
            super(view);
            lbltitle = view.findViewById(R.id.title);
            imgView = view.findViewById(R.id.img_photo);
            divider = view.findViewById(R.id.divider);
            shadow = view.findViewById(R.id.shadow);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Subscribers get the Slider at the holder's current adapter position, once it is known.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                EventBus.getDefault().post(items.get(getAdapterPosition()));
        }
    }
}
