/*
 * Binds a list of delivery addresses to rows that each carry a radio button, keeping one row
 * checked by position and passing that position to an optional listener. selectedPosition starts
 * at 0, so the first address is checked until the user taps the title, the radio button or the row
 * itself. Each of those taps reads the position from a view tag, redraws all rows and notifies the
 * listener. setData swaps the list and reports the current position again, and getSelectedItem
 * reads the address at that position. The isInternational flag decides whether the country name
 * leads each address line.
 */
package sa.eldarel.matajer.adapters.addressAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.fragments.CartTabFragments.CompleteOrderFragment;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.utility.AppConst;

import timber.log.Timber;

public class AddressCompleteOrderAdapter extends RecyclerView.Adapter<AddressCompleteOrderAdapter.MyViewHolder> {

    int resource;
    private OnItemSelectedListener listener;
    private LayoutInflater inflater;
    private Fragment fragment;
    private List<DeliveryAddress> items;
    /**
     * Index into items of the checked row; setData does not reset it, so the same index is
     * reported and checked for a replacement list.
     */
    private int selectedPosition = 0;
    private boolean isFirstTime = false;
    private String type;
    private boolean isInternational;

    //INTERFACE ITEM SELECTED
    public interface OnItemSelectedListener {
        void onItemSelected(int position);

        void onChangeAddress(DeliveryAddress deliveryAddress);
    }

    //CONSTRUCTOR
    public AddressCompleteOrderAdapter(Fragment fragment, int resource, List<DeliveryAddress> items, boolean isInternational) {
        this.items = items;
        this.fragment = fragment;
        this.resource = resource;
        this.type = type;
        this.isInternational = isInternational;
    }

    public void setData(List<DeliveryAddress> items) {
        this.items = items;
        setSelected(selectedPosition);
        notifyDataSetChanged();
        isFirstTime = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor through the fragment's context; the back
        // reference lets the holder's row click reach itemCheckChanged.
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(resource, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        myViewHolder.adapter = this;
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        /* Get Address */
        DeliveryAddress deliveryAddress = items.get(position);
        Timber.d("deliveryAddress %s", deliveryAddress);
        // Returning before any view is touched leaves a recycled row showing whatever it last
        // displayed.
        if (deliveryAddress == null) {

            return;
        }

        /* Title */
        holder.lbl_title.setText(deliveryAddress.getAddressTypeText(fragment.getActivity()));

        /* Address */
        String area;
        String details;

        if (deliveryAddress.getCountry() != null)
            area = deliveryAddress.getCountry().getName() + " - ";
        else
            area = "";

        if (deliveryAddress.getDetails() != null)
            details = " - " + deliveryAddress.getDetails();
        else
            details = "";

        String neighbourhood = "";

        if (deliveryAddress.getNeighborhood() != null)
            neighbourhood = " - " + deliveryAddress.getNeighborhood().getName();
        String adress = "";
        // Each optional part carries its own " - " joiner, so missing parts leave no stray
        // separators: country "A", city "B", no neighborhood and details "C" give "A - B - C" when
        // international and "B - C" otherwise.
        if (isInternational) {
            adress = area + deliveryAddress.getCity().getName() + neighbourhood + details;

        } else {
            adress = deliveryAddress.getCity().getName() + neighbourhood + details;

        }
        holder.lbl_address.setText(adress);

        // Both branches set the state because holders are recycled and would otherwise keep the
        // checked state of the row they showed before.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        /* Set Tag */
        holder.radioButton.setTag(position);
        holder.lbl_title.setTag(position);
        holder.lbl_address.setTag(position);

        /* Listener */
        holder.lbl_title.setOnClickListener(v -> itemCheckChanged(v));
        holder.radioButton.setOnClickListener(v -> itemCheckChanged(v));
        holder.changeAddressLayout.setOnClickListener(v -> listener.onChangeAddress(deliveryAddress));
        // The link is only ever made visible here, so for other fragments its visibility is
        // whatever the inflated layout declares.
        if (fragment instanceof CompleteOrderFragment)
            holder.changeAddressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws every row so the previously checked radio is cleared, and reports the choice to the
     * listener.
     */
    private void itemCheckChanged(View v) {
        selectedPosition = (int) v.getTag();
        notifyDataSetChanged();
        setSelected(selectedPosition);
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AddressCompleteOrderAdapter adapter;
        private RadioButton radioButton;
        private TextView lbl_title, lbl_address;
        private LinearLayout changeAddressLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The font is applied to the whole row first, then applied again with the true flag to
            // the title and address.
            AppConst.applyFont(false, fragment.getContext(), itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            lbl_title = itemView.findViewById(R.id.lbl_title);
            lbl_address = itemView.findViewById(R.id.lbl_address);
            changeAddressLayout = itemView.findViewById(R.id.change_address);
            AppConst.applyFont(true, fragment.getContext(), lbl_title);
            AppConst.applyFont(true, fragment.getContext(), lbl_address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the row itself checks it too. getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                adapter.itemCheckChanged(radioButton);
        }
    }

    /**
     * Expects a non-empty list, since selectedPosition is at least 0 and List.get rejects an index
     * past the end.
     */
    public DeliveryAddress getSelectedItem() {
        return items.get(selectedPosition);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return (items != null) ? items.size() : 0;
    }

    /**
     * The listener is optional; a call before setListener does nothing.
     */
    public void setSelected(int position) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public void setListener(OnItemSelectedListener onItemSelectedListener) {
        this.listener = onItemSelectedListener;
    }

}
