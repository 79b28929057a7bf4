package sa.eldarel.matajer.adapters.productDetailsAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.models.ProductDetails.Option;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;

/**
 * One row per option group (its name and its contents in a horizontal single-choice list). One
 * content can be chosen per group; the choice is kept by option id, so it survives setData with
 * the filtered list the server returns.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.MyViewHolder> {

    private final Activity context;
    private final int resource;
    private List<Option> items;
    private OnItemSelectedListener listener;
    /**
     * Chosen content of each option group, by option id.
     */
    private final Map<Integer, OptionContent> selectedContents = new HashMap<>();
    private boolean showError = false;

    //INTERFACE ITEM SELECTED
    public interface OnItemSelectedListener {
        void onOptionSelected(Option option);

        void onItemSelected(int position);
    }

    //CONSTRUCTOR
    public OptionAdapter(Activity context, int resource, List<Option> items) {
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<Option> items) {
        // Chosen contents are kept across calls. A group missing from the new list keeps its entry
        // but is left out of the getters until it returns.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Marks the groups that have no chosen content, or clears the marks.
     */
    public void showError(boolean showError) {
        this.showError = showError;
        notifyDataSetChanged();
    }

    /**
     * The chosen contents, in the order of the option groups.
     */
    public List<OptionContent> getSelectedOptionContentItem() {
        List<OptionContent> contents = new ArrayList<>();
        // A null list gives an empty result.
        if (items == null) return contents;
        for (Option option : items) {
            OptionContent content = selectedContents.get(option.getId());
            if (content != null) contents.add(content);
        }
        return contents;
    }

    /**
     * Each option group that has a choice, as a copy holding only the chosen content.
     */
    public List<Option> getSelectedItem() {
        List<Option> options = new ArrayList<>();
        if (items == null) return options;
        Gson gson = new Gson();
        for (Option option : items) {
            OptionContent content = selectedContents.get(option.getId());
            if (content != null) {
                // A Gson JSON round trip gives a separate Option, so setting its contents leaves
                // the shown group untouched.
                Option selected = gson.fromJson(gson.toJson(option), Option.class);
                selected.setContents(new ArrayList<>(Collections.singletonList(content)));
                options.add(selected);
            }
        }
        return options;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Option option = items.get(position);
        holder.lblOptionName.setText(option.getName());

        ArrayList<OptionContent> contents = new ArrayList<>();
        // A fresh list, so the inner adapter and the click below index the same list even when the
        // option's own list is null.
        if (option.getContents() != null) contents.addAll(option.getContents());

        // The chosen content is found again by id, because setData brings new objects.
        OptionContent chosen = selectedContents.get(option.getId());
        // -1 means no choice, or the chosen id is not among this group's contents. The inner row
        // then shows nothing selected.
        int selectedPos = -1;
        for (int i = 0; chosen != null && i < contents.size(); i++) {
            if (Objects.equals(contents.get(i).getId(), chosen.getId())) selectedPos = i;
        }

        holder.lblOptionError.setText(context.getString(R.string.choose_option, option.getName()));
        // The error shows only while errors are switched on and this group has no matching choice.
        holder.lblOptionError.setVisibility(showError && selectedPos == -1 ? View.VISIBLE : View.GONE);

        // A new inner adapter is made on every bind, so its selected row follows selectedContents.
        holder.rvOptionContents.setAdapter(new OptionContentAdapter(selectedPos, context, R.layout.row_option_content, contents, contentPosition -> {
            // contents is the same list the inner adapter shows, so contentPosition indexes it
            // directly.
            selectedContents.put(option.getId(), contents.get(contentPosition));
            holder.lblOptionError.setVisibility(View.GONE);
            if (listener != null) {
                // onItemSelected gets the group's row position, then onOptionSelected gets the
                // group itself.
                listener.onItemSelected(holder.getAdapterPosition());
                listener.onOptionSelected(option);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView lblOptionName, lblOptionError;
        private final RecyclerView rvOptionContents;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppConst.applyFont(false, context, itemView);
            lblOptionName = itemView.findViewById(R.id.lbl_option_name);
            lblOptionError = itemView.findViewById(R.id.lbl_option_error);
            rvOptionContents = itemView.findViewById(R.id.rv_option_contents);
            rvOptionContents.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }
}
