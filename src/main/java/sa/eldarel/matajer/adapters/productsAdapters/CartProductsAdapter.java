/*
 * Binds each cart Product to a row through the generated cart row binding and routes the row's
 * three buttons. Plus and minus pass the adapter position to the caller's OnItemChange. Remove
 * runs removeItem here, which updates the database, the list and the RecyclerView in that order,
 * then posts an event. Prices come from the product's string fields and are formatted by Utility.
 * The currency is read once per bind from CurrencyController.
 */
package sa.eldarel.matajer.adapters.productsAdapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.Db.DbOperation;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.databinding.RowProductCartBinding;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.ProductDetails.Option;
import sa.eldarel.matajer.models.ProductDetails.OptionContent;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.OnItemChange;
import sa.eldarel.matajer.utility.Utility;

/**
 * Cart rows read from SQLite: product, chosen options and reservation, prices and the counter.
 * Plus and minus go to the OnItemChange of the cart screen; the remove icon deletes the row from
 * the cart table and the list, then posts a String so the cart screen refreshes its totals.
 */
public class CartProductsAdapter extends RecyclerView.Adapter<CartProductsAdapter.MyViewHolder> {

    private final Fragment fragment;
    private final int resource;
    /**
     * Replaced wholesale by updateList and shrunk in place by removeItem, so the list passed in
     * must support remove.
     */
    private List<Product> items;
    private final OnItemChange onItemChange;

    //CONSTRUCTOR
    public CartProductsAdapter(Fragment fragment, int resource, List<Product> items, OnItemChange onItemChange) {
        this.fragment = fragment;
        this.resource = resource;
        this.items = items;
        this.onItemChange = onItemChange;
    }

    public void updateList(List<Product> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Product product = items.get(position);
        RowProductCartBinding binding = holder.binding;
        // Read once and reused for the current price, the old price and the line total.
        String currency = CurrencyController.Companion.getCurrency();

        binding.lblProductTitle.setText(product.getName());
        binding.lblProductCat.setText(product.getCategroiesName());
        // Glide ties the load to the fragment's lifecycle, and the placeholder shows until the
        // image arrives.
        Glide.with(fragment).load(product.getImg()).placeholder(R.drawable.ic_placeholder).into(binding.imgProduct);

        binding.lblCurrentPrice.setText(Utility.formatDecimal(product.getPriceAfterDiscount()));
        binding.lblCurrentCurrency.setText(currency);
        // isOffer is a boxed number: null or any value other than 1 hides the old price.
        if (product.getIsOffer() != null && product.getIsOffer() == 1) {
            binding.layoutOfferPrice.setVisibility(View.VISIBLE);
            binding.lblPraviousPrice.setText(Utility.formatDecimal(product.getPrice()));
            binding.lblPraviousCurrency.setText(currency);
            // OR adds the strike-through while keeping the label's other paint flags.
            binding.lblPraviousPrice.setPaintFlags(binding.lblPraviousPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.lblPraviousCurrency.setPaintFlags(binding.lblPraviousCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else
            binding.layoutOfferPrice.setVisibility(View.GONE);

        // A null count shows 0 and gives a line total of 0.
        int count = product.getCount() != null ? product.getCount().intValue() : 0;
        binding.value.setText(String.valueOf(count));
        // Example: count 3 and a discounted price of "12.5" give 37.5 before formatting. The price
        // string must parse as a double, or Double.parseDouble throws NumberFormatException.
        double lineTotal = count * Double.parseDouble(product.getPriceAfterDiscount());
        binding.lblPrice.setText(Utility.formatDecimal(String.valueOf(lineTotal)) + " " + currency);

        // Chosen option values, e.g. "Size: L - Colour: Red", then the variant name if any.
        StringBuilder selected = new StringBuilder();
        if (product.getSelectedOptions() != null) {
            for (Option option : product.getSelectedOptions()) {
                // The separator goes before every option group except the first.
                if (selected.length() > 0) selected.append(" - ");
                selected.append(option.getName()).append(":");
                // Each content is preceded by a space, so a group with several values reads "Name:
                // A B".
                if (option.getContents() != null)
                    for (OptionContent content : option.getContents())
                        selected.append(" ").append(content.getContent());
            }
        }
        // The variant name joins the same line with the same separator; a null or empty name is
        // skipped.
        if (product.getVariant() != null && !TextUtils.isEmpty(product.getVariant().getName())) {
            if (selected.length() > 0) selected.append(" - ");
            selected.append(product.getVariant().getName());
        }
        binding.lblSelectedOption.setText(selected.toString());
        // With no options and no variant the label is hidden instead of showing an empty line.
        binding.lblSelectedOption.setVisibility(selected.length() > 0 ? View.VISIBLE : View.GONE);

        // The reservation block is shown only when a date is set, with the time after a comma.
        binding.digitalProductLayout.setVisibility(TextUtils.isEmpty(product.getReservationDate()) ? View.GONE : View.VISIBLE);
        binding.lblProductDate.setText(product.getReservationDate() + ", " + product.getReservationTime());
        // The row's nested list is hidden on every bind.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    private void removeItem(int position) {
        // The row is deleted from the database first, using the Product still at that position,
        // before the in-memory list drops it.
        new DbOperation(fragment.getContext()).RemoveProductFromCart(items.get(position));
        items.remove(position);
        // Only this row is animated out and later rows shift up, which is why the click handlers
        // read getAdapterPosition at click time.
        notifyItemRemoved(position);
        // The simple class name is posted as a String event, so any String subscriber on the
        // default bus receives it.
        EventBus.getDefault().post(CartProductsAdapter.class.getSimpleName());
    }

    //VIEW HOLDER
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final RowProductCartBinding binding;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind looks up the row's views by id, so resource must inflate a layout that has the
            // cart row binding's ids.
            binding = RowProductCartBinding.bind(itemView);
            AppConst.applyFont(false, fragment.getContext(), itemView);
            binding.plus.setOnClickListener(v -> {
                // NO_POSITION appears while a row is being removed or before a pending layout, and
                // such taps are ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemChange.onPlus(getAdapterPosition());
            });
            binding.minus.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemChange.onMinus(getAdapterPosition());
            });
            binding.lblRemove.setOnClickListener(v -> {
                // The same check stops a second tap on a row that is already being removed from
                // triggering another removal.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    removeItem(getAdapterPosition());
            });
        }
    }
}
