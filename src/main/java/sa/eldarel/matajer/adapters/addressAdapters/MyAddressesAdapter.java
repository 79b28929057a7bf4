/*
 * Shows the user's saved delivery addresses, each with a type icon, title, phone and address line,
 * plus edit and delete actions. In select mode the radio buttons are enabled and track a single
 * selectedPosition, which starts at -1 so nothing is checked. Otherwise the buttons are disabled
 * and mirror each address's default flag. Edit opens OnePageActivity with the address attached.
 * Delete shows a blocking progress dialog, checks connectivity and calls the delete web service;
 * on a true status it drops the row, tells the listener, and reports an empty list when the last
 * address goes.
 */
package sa.eldarel.matajer.adapters.addressAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class MyAddressesAdapter extends RecyclerView.Adapter<MyAddressesAdapter.MyViewHolder> {
    Activity context;
    int resource;
    private OnItemSelectedListener listener;
    private List<DeliveryAddress> items;
    /**
     * -1 means no row is checked; setSelectedPosition lets the owner preselect one before rows are
     * bound.
     */
    private int selectedPosition = -1;
    private DeliveryAddress selectedAddress;
    boolean isToSelectAddress;
    /**
     * Each delete creates a fresh dialog here, and every completion path of that delete dismisses
     * it.
     */
    public Dialog progressDialog;
    private boolean isInternational;


    //INTERFACE ITEM SELECTED
    public interface OnItemSelectedListener {
        void onItemSelected(int position);

        void onDeleteItem(DeliveryAddress deliveryAddress);

        void onEmptyAdapter(boolean isEmpty);

    }

    //CONSTRUCTOR
    public MyAddressesAdapter(Activity context, int resource, List<DeliveryAddress> items, boolean isToSelectAddress) {
        this.items = items;
        this.context = context;
        this.resource = resource;
        this.isToSelectAddress = isToSelectAddress;
    }

    /**
     * Starts with no list: getItemCount reports 0, addAll needs setData to supply a list first,
     * and isToSelectAddress stays false until setData sets it.
     */
    public MyAddressesAdapter(Activity context, int resource, boolean isInternational) {
        this.context = context;
        this.resource = resource;
        this.isInternational = isInternational;
    }


    public void setData(List<DeliveryAddress> items, boolean isToSelectAddress) {
        this.items = items;
        Timber.d("setData %s", getItemCount());
        notifyDataSetChanged();
        // Setting the flag after the notify still takes effect, because notifyDataSetChanged only
        // schedules a rebind on a later layout pass.
        this.isToSelectAddress = isToSelectAddress;
    }

    public void addAll(ArrayList<DeliveryAddress> results) {

        // Appends in place, so the list object handed to the constructor or setData grows as well.
        items.addAll(results);
        notifyItemInserted(results.size() - 1);
        notifyDataSetChanged();
        Timber.d("getItemCount %s", getItemCount());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        myViewHolder.adapter = this;
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        /* Get Address */
        if (items.get(position) == null) {

            return;
        }

        holder.lblTitle.setText(items.get(position).getAddressTypeText(context));
        holder.addressTypeIv.setImageResource(items.get(position).getAddressTypeImage());
        DeliveryAddress deliveryAddress = items.get(position);
        // The country prefix is joined to the phone with no separator: prefix "+1" and phone "555"
        // show "+1555".
        if (deliveryAddress.getCountry() != null)
            holder.lblMobile.setText(deliveryAddress.getCountry().getPrefix() + deliveryAddress.getPhone());
        else
            holder.lblMobile.setText(deliveryAddress.getPhone());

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
        // Same joining rule as the select list: country "A", city "B", neighborhood "N", no
        // details give "A - B - N" when international and "B - N" otherwise.
        if (isInternational) {
            adress = area + deliveryAddress.getCity().getName() + neighbourhood + details;

        } else {
            adress = deliveryAddress.getCity().getName() + neighbourhood + details;

        }
        holder.lblDetails.setText(adress);

        // In select mode both the radio and the whole address layout change the checked row;
        // setEnabled(true) undoes the disabling a recycled holder may carry from view mode.
        if (isToSelectAddress) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setEnabled(true);

            if (position == selectedPosition) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);

            }

            /* Set Tag */
            holder.radioButton.setTag(position);
            holder.address_layout.setTag(position);

            /* Listener */
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemCheckChanged(v);
                }
            });
            holder.address_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemCheckChanged(v);
                }
            });
        } else {
            // Outside select mode the radio shows only whether isDefault equals 1, and disabling
            // it keeps taps from changing that display.
            if (items.get(position).getIsDefault() == 1)
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);

            holder.radioButton.setEnabled(false);
        }

        /* Listener */

        holder.lblEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the bound address under DATA with HAS_DATA set and a FRAGMENT_TYPE value;
                // putExtra accepts the address only as a Parcelable or Serializable.
                Intent intent = new Intent(context, OnePageActivity.class);
                intent.putExtra("FRAGMENT_TYPE", 22);
                intent.putExtra("DATA", items.get(position));
                intent.putExtra("HAS_DATA", true);
                context.startActivity(intent);
            }
        });

        holder.lblDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is the one captured at bind time and indexes items when the delete
                // runs.
                deleteDeliveryAddress(position);
            }
        });
    }

    /**
     * Only moves the check and redraws rows; unlike the row click it does not notify the listener.
     */
    private void itemCheckChanged(View v) {
        selectedPosition = (int) v.getTag();
        notifyDataSetChanged();

    }


    /**
     * Shows a title-less loading dialog; setCancelable(false) stops the back button from
     * dismissing it while a request runs.
     */
    public void showDialog() {
        progressDialog = new Dialog(context, R.style.progressTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyAddressesAdapter adapter;
        private LinearLayout address_layout;
        private RadioButton radioButton;
        private TextView lblTitle, lblDetails, lblMobile;
        private TextView lblEdit, lblDelete;
        ImageView addressTypeIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppConst.applyFont(false, context, itemView);

            radioButton = itemView.findViewById(R.id.radio_button);
            lblTitle = itemView.findViewById(R.id.lbl_title);
            lblEdit = itemView.findViewById(R.id.lbl_edit);
            lblDelete = itemView.findViewById(R.id.lbl_delete);
            lblDetails = itemView.findViewById(R.id.lbl_details);
            lblMobile = itemView.findViewById(R.id.lbl_mobile);
            address_layout = itemView.findViewById(R.id.address_layout);
            addressTypeIv = itemView.findViewById(R.id.address_type_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the row reports its adapter position without changing the checked radio;
            // the position is RecyclerView.NO_POSITION (-1) while a layout is pending.
            adapter.setSelected(getAdapterPosition());
        }
    }

    public int getSelectedPosition() {

        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Runs as a chain of callbacks: the dialog is shown first, the connectivity result decides
     * whether the web service is called, and the response's boolean status picks between removing
     * the row and showing the returned message.
     */
    private void deleteDeliveryAddress(int position) {
        showDialog();
        // Check Internet Availability
        InternetConnectionChecker.isConnectedToInternet(context, new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean isConnected) {
                if (isConnected) {

                    WebServiceFunctions.deleteDeliveryAddresses(context, items.get(position), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String response) {
                            Timber.d("deleteDeliveryAddresses %s", response);
                            String message;
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // getBoolean and getString throw when a key is missing or has the
                                // wrong type; the catch below then shows the exception message
                                // instead.
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    message = jsonObject.getString("message");
                                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();

                                    notifyItemRemoved(position);
                                    notifyDataSetChanged();
                                    // The listener receives the address while it is still in items
                                    // and is called directly, so it has to be set before a delete
                                    // can succeed.
                                    listener.onDeleteItem(items.get(position));
                                    items.remove(position);
                                    // onEmptyAdapter(true) is called only when this removal leaves
                                    // no items.
                                    if (getItemCount() == 0)
                                        listener.onEmptyAdapter(true);
                                } else {
                                    message = jsonObject.getString("message");
                                    Utility.showAlertDialog(context, "" + message);
                                }


                            } catch (Exception e) {
                                Timber.e(e.getMessage(), "error");

                                Utility.showAlertDialog(context, "" + e.getMessage());
                            }

                            // Reached after the success branch, the failure-status branch and the
                            // catch alike, so the dialog closes whatever the response held.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFail(String error) {
                            progressDialog.dismiss();

                            Utility.showAlertDialog(context, "" + error);
                        }
                    });
                } else {
                    // Without a connection no request is made; the dialog closes and the
                    // no-internet string is shown instead.
                    progressDialog.dismiss();

                    Utility.showAlertDialog(context, "" + context.getString(R.string.lbl_no_internet));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which covers the constructor that takes no list.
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

    public void setSelectedAddress(DeliveryAddress address) {
        selectedAddress = address;
    }

}
