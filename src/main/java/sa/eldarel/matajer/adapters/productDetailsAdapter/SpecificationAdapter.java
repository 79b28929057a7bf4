/*
 * Binds each Specification to a name label and a value label. The Context comes from the owning
 * Fragment each time a row is inflated or its font is applied.
 */
package sa.eldarel.matajer.adapters.productDetailsAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.Specification;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Lists a product's specifications as name and value rows.
 */
public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.MyViewHolder> {

    /**
     * Its getContext is read when views are created, so inflation depends on the fragment being
     * attached at that moment.
     */
    private final Fragment context;
    private final int resource;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private final List<Specification> items;

    //CONSTRUCTOR
    public SpecificationAdapter(Fragment context, int resource, List<Specification> items) {
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context.getContext()).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Specification specification = items.get(position);
        // Both labels are set on every bind so recycled rows show no stale text.
        holder.lblSpecName.setText(specification.getName());
        holder.lblSpecValue.setText(specification.getValue());
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView lblSpecName, lblSpecValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppConst.applyFont(false, context.getContext(), itemView);
            lblSpecName = itemView.findViewById(R.id.lbl_spec_name);
            lblSpecValue = itemView.findViewById(R.id.lbl_spec_value);
        }
    }
}
