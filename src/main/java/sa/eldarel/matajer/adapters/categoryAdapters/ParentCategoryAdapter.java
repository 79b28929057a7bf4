/*
 * Shows categories as collapsible rows, each with a title, a drop arrow and a two-column grid of
 * that category's limited product list. Whether a row is open is kept on the Category model
 * through setShouldBeExpanded, so the state survives view recycling. onBindViewHolder applies that
 * flag, while a header tap only changes flags and calls notifyDataSetChanged, so the rebind does
 * the actual showing and hiding. Opening one row clears the flag on all others. The load-more
 * label reports outward through EventBus and the whole-row click through the
 * OnItemSelectedListener.
 */
package sa.eldarel.matajer.adapters.categoryAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.utility.AppConst;

import timber.log.Timber;

public class ParentCategoryAdapter extends RecyclerView.Adapter<ParentCategoryAdapter.MyViewHolder> {
    Context context;
    int resource;
    Fragment fragment;
    private final int COUNTDOWN_RUNNING_TIME = 300;
    private List<Category> items;
    private OnItemSelectedListener listener;
    /**
     * Handed to each nested ProductsAdapter on bind; changing it redraws nothing, so rows pick up
     * a new value only when next bound.
     */
    private boolean userLogin;
    /**
     * Appended to the load-more event string; if it is null, String.valueOf writes "null" there.
     */
    private Integer mainCategory;
    private Animation animationDown;
    private Animation animationUp;
    private boolean isOpend = false;

    /**
     * The context comes from the fragment, so the fragment must be attached when the adapter is
     * built; resource is the row layout inflated for every item.
     */
    public ParentCategoryAdapter(Fragment fragment, int resource, List<Category> items, Integer mainCategory) {
        this.items = items;
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.resource = resource;
        this.mainCategory = mainCategory;

        animationDown = AnimationUtils.loadAnimation(context, R.anim.animationdown);
        animationUp = AnimationUtils.loadAnimation(context, R.anim.animationup);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(resource, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.lbl_title.setText(items.get(position).getName());

        // A new nested adapter is made on each bind, so every product grid is rebuilt whenever
        // notifyDataSetChanged runs, which happens after each header tap.
        ProductsAdapter productsAdapter = new ProductsAdapter();
        productsAdapter.seProductsAdapter(fragment, R.layout.row_product_horizontal);
        productsAdapter.setData(items.get(position).getLimitedProducts());
        productsAdapter.setUserLogin(isUserLogin());
        productsAdapter.setIsInsideMain(false);
        holder.rv_category_products.setAdapter(productsAdapter);

        holder.lbl_loadMore.setOnClickListener(view -> {
            // For example, a category named "Phones" with id 7 under main category 3 posts the
            // String "Phones_7_subCategory_3" to EventBus subscribers.
            String name = items.get(position).getName() + "_" + items.get(position).getId() + "_subCategory_" + String.valueOf(mainCategory);
            EventBus.getDefault().post(name);
        });

        if (items.get(position).getShouldBeExpanded()) {
            items.get(position).setShouldBeExpanded(true);
            holder.rv_category_products.setVisibility(View.VISIBLE);
            holder.img_drop.setImageResource(R.drawable.ic_drop_up);
            holder.line_separtor.setVisibility(View.GONE);

            // Load more appears only for an open row whose limited list holds 15 or more products:
            // 15 shows it, 14 hides it.
            if (items.get(position) != null && items.get(position).getLimitedProducts() != null && items.get(position).getLimitedProducts().size() >= 15) {
                holder.lbl_loadMore.setVisibility(View.VISIBLE);
            } else {
                holder.lbl_loadMore.setVisibility(View.GONE);
            }

            Timber.d("size %s", items.size());

        } else {
            items.get(holder.getLayoutPosition()).setShouldBeExpanded(false);
            items.get(holder.getLayoutPosition()).setShouldBeExpanded(false);
            holder.rv_category_products.setVisibility(View.GONE);
            holder.img_drop.setImageResource(R.drawable.ic_drop_down);
            holder.line_separtor.setVisibility(View.VISIBLE);
            holder.lbl_loadMore.setVisibility(View.GONE);
        }

        holder.layout_category.setOnClickListener(view -> {

            // isShown is true only if the grid and all its ancestors are visible; in that case
            // only this row's flag is cleared, and the rebind closes it.
            if (holder.rv_category_products.isShown()) {
                items.get(holder.getLayoutPosition()).setShouldBeExpanded(false);
            } else {
                // now set rv_items visibile
                holder.rv_category_products.setVisibility(View.VISIBLE);
                items.get(position).setShouldBeExpanded(true);
                // Clears every other row's flag, so after this tap only this row is marked open.
                changeStateOfItemsInLayout(items, holder.getLayoutPosition());
            }
            // The flags alone change nothing on screen; rebinding all rows applies them, including
            // closing the row that was open before.
            notifyDataSetChanged();

        });


    }

    /**
     * Sets the flag true at position and false everywhere else; for three rows and position 1 the
     * flags become false, true, false.
     */
    private void changeStateOfItemsInLayout(List<Category> items, int position) {
        for (int index = 0; index < items.size(); index++) {
            if (index == position) items.get(index).setShouldBeExpanded(true);
            else items.get(index).setShouldBeExpanded(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so setData(null) shows an empty list.
        return items != null ? items.size() : 0;
    }

    public void setSelected(int pos) {
        if (listener != null)
            listener.onItemSelected(pos);
    }

    public void setListener(ParentCategoryAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public void setUserLogin(boolean login) {
        userLogin = login;
    }

    public void setData(List<Category> categories) {
        items = categories;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ParentCategoryAdapter adapter;
        private TextView lbl_title;
        private TextView lbl_loadMore;
        private LinearLayout layout_category;
        private ImageView img_drop;
        private RecyclerView rv_category_products;
        private View line_separtor;
        /**
         * Each holder gets its own grid manager, since a LayoutManager can be attached to only one
         * RecyclerView at a time.
         */
        private GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        public MyViewHolder(View view) {
            super(view);
            AppConst.applyFont(false, context, view);
            lbl_title = view.findViewById(R.id.lbl_title);
            layout_category = view.findViewById(R.id.layout_category);
            rv_category_products = view.findViewById(R.id.rv_category_products);
            img_drop = view.findViewById(R.id.img_drop);
            line_separtor = view.findViewById(R.id.line_separtor);
            lbl_loadMore = view.findViewById(R.id.lbl_more);
            // Nested scrolling is off so the outer list does all the scrolling; fixed size tells
            // RecyclerView that adapter changes do not alter the grid's own size.
            rv_category_products.setHasFixedSize(true);
            rv_category_products.setNestedScrollingEnabled(false);
            rv_category_products.setLayoutManager(gridLayoutManager);
            rv_category_products.setItemAnimator(new DefaultItemAnimator());

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards this row's adapter position through setSelected, which ignores it when no
            // listener is set.
            adapter.setSelected(getAdapterPosition());
        }
    }
}
