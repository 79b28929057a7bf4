/*
 * Turns the server's home sections into rows of a RecyclerView. getItemViewType maps each
 * section's type string to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder turns the section's loose items into Slider lists or a Category with a Gson
 * round trip before filling the row. The GIF strip, the squares grid and the category row share
 * one layout and holder class, and each bind gives them a new layout manager and inner adapter.
 * setData replaces all rows and drops pending scrolls, appendData adds a page at the end, and
 * scrollTo stores a category and a product index that the next bind of that row uses once. Taps
 * post a Slider or a category key string on the default EventBus.
 */
package sa.eldarel.matajer.utility.nested_recyclerview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.categoryAdapters.MultiSquareAdapter;
import sa.eldarel.matajer.adapters.productsAdapters.ProductsAdapter;
import sa.eldarel.matajer.databinding.RowHomeBannerSquareBinding;
import sa.eldarel.matajer.databinding.RowHomeBannerWideBinding;
import sa.eldarel.matajer.databinding.RowHomeSliderBinding;
import sa.eldarel.matajer.fragments.CallBackListener;
import sa.eldarel.matajer.models.Category;
import sa.eldarel.matajer.models.Slider;
import sa.eldarel.matajer.models.User.Section;
import sa.eldarel.matajer.utility.AppConst;

/**
 * Rows of the home page, one per server section. The section type picks the row:
 * "slider" (image slider), "gif_slider" (horizontal GIF strip), "banner_wide" (one image),
 * "banner_square" (two images), "squares" (category squares) and "category" (a category's
 * products in a horizontal list). The first five carry a list of Slider items, "category" one
 * Category. Unknown types get an empty row. Taps on images post the Slider on the EventBus, and
 * "more" posts the category key "name_id_mainCategory", like the categories tab.
 */
public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder;
     * onBindViewHolder reads them back through holder.getItemViewType to tell apart the three
     * types that share ListHolder. TYPE_OTHER covers a null or unrecognised section type.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SLIDER = 1;
    private static final int TYPE_GIF_SLIDER = 2;
    private static final int TYPE_BANNER_WIDE = 3;
    private static final int TYPE_BANNER_SQUARE = 4;
    private static final int TYPE_SQUARES = 5;
    private static final int TYPE_CATEGORY = 6;

    /**
     * The fragment is handed to every ProductsAdapter a category row creates. The context comes
     * from fragment.getActivity() in the constructor, so the adapter must be built while the
     * fragment is attached, or inflation and Glide get a null context.
     */
    private final Fragment fragment;
    private final Context context;
    /**
     * One Gson instance serves every slidersOf and categoryOf conversion.
     */
    private final Gson gson = new Gson();
    /**
     * The adapter's own copy of the sections; an index in it is both the adapter position and the
     * key used in scrollPositions.
     */
    private final ArrayList<Section> items = new ArrayList<>();
    /**
     * Product position to scroll to in a category row on its next bind, by section index.
     */
    private final SparseIntArray scrollPositions = new SparseIntArray();
    /**
     * Read only when a category row is bound and passed to its new ProductsAdapter, so a change
     * reaches only rows bound after it; the setter notifies nothing.
     */
    private boolean userLogged;
    private CallBackListener callBackListener;

    public RecyclerViewDataAdapter(Fragment fragment, Lifecycle lifecycle) {
        this.fragment = fragment;
        // The Lifecycle argument is not stored.
        this.context = fragment.getActivity();
    }

    public void setUserLogged(boolean userLogged) {
        this.userLogged = userLogged;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Replaces the rows; the list is copied, so the caller may change its own list afterwards.
     */
    public void setData(ArrayList<Section> sections) {
        // The caller's list is copied into items, so later changes to that list don't reach the
        // rows.
        items.clear();
        if (sections != null)
            items.addAll(sections);
        // Pending scrolls are keyed by index in the old list and would point at the wrong rows
        // after a replace, so they are dropped with it.
        scrollPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the sections of a further page.
     */
    public void appendData(ArrayList<Section> sections) {
        // A null or empty page returns before any notify call.
        if (sections == null || sections.isEmpty())
            return;
        // The new rows take the positions after the old last one: with 10 rows and a page of 5,
        // start is 10 and positions 10 to 14 are reported inserted. Earlier indexes don't move, so
        // pending scroll entries stay valid.
        int start = items.size();
        items.addAll(sections);
        notifyItemRangeInserted(start, sections.size());
    }

    /**
     * Puts the updated category into its section; the next bind of that row shows it and scrolls
     * its product list to productIndex.
     */
    public void scrollTo(Category category, int sectionIndex, int productIndex) {
        // An index outside the current rows is ignored, and neither the category nor the scroll is
        // stored.
        if (sectionIndex < 0 || sectionIndex >= items.size())
            return;
        // A Category stored here is returned as is by categoryOf, with no Gson step. Nothing is
        // notified, so the row shows the change only when it is next bound.
        items.get(sectionIndex).setItems(category);
        scrollPositions.put(sectionIndex, productIndex);
    }

    @Override
    public int getItemViewType(int position) {
        // The type string is matched exactly. A null type goes to TYPE_OTHER before the switch,
        // because switching on a null String throws.
        String type = items.get(position).getType();
        if (type == null)
            return TYPE_OTHER;
        switch (type) {
            case "slider":
                return TYPE_SLIDER;
            case "gif_slider":
                return TYPE_GIF_SLIDER;
            case "banner_wide":
                return TYPE_BANNER_WIDE;
            case "banner_square":
                return TYPE_BANNER_SQUARE;
            case "squares":
                return TYPE_SQUARES;
            case "category":
                return TYPE_CATEGORY;
            default:
                return TYPE_OTHER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from(context) uses the activity's context, so rows are inflated with its
        // theme.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_SLIDER:
                return new SliderHolder(RowHomeSliderBinding.inflate(inflater, parent, false));
            case TYPE_BANNER_WIDE:
                return new WideHolder(RowHomeBannerWideBinding.inflate(inflater, parent, false));
            case TYPE_BANNER_SQUARE:
                return new SquareHolder(RowHomeBannerSquareBinding.inflate(inflater, parent, false));
            case TYPE_GIF_SLIDER:
            case TYPE_SQUARES:
            case TYPE_CATEGORY:
                // The three list-like types inflate the same row_home_section layout;
                // bindGifSlider, bindSquares and bindCategory set it up differently.
                return new ListHolder(inflater.inflate(R.layout.row_home_section, parent, false));
            default:
                // Unknown types get a bare View with nothing in it. onBindViewHolder has no branch
                // for OtherHolder, so those rows are never filled.
                return new OtherHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class chooses the bind method. For a ListHolder the view type decides between
        // category, squares and GIF; the GIF strip is the fallback.
        Section section = items.get(position);
        if (holder instanceof SliderHolder) {
            bindSlider((SliderHolder) holder, slidersOf(section));
        } else if (holder instanceof WideHolder) {
            bindWide((WideHolder) holder, slidersOf(section));
        } else if (holder instanceof SquareHolder) {
            bindSquare((SquareHolder) holder, slidersOf(section));
        } else if (holder instanceof ListHolder) {
            ListHolder listHolder = (ListHolder) holder;
            if (holder.getItemViewType() == TYPE_CATEGORY) {
                bindCategory(listHolder, categoryOf(section), position);
            } else if (holder.getItemViewType() == TYPE_SQUARES) {
                bindSquares(listHolder, slidersOf(section));
            } else {
                bindGifSlider(listHolder, slidersOf(section));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A recycled SliderHolder still holds the slides of its last section, so they are removed
     * before this section's slides are added. Each slide's click posts its own Slider item.
     */
    private void bindSlider(SliderHolder holder, List<Slider> sliders) {
        SliderLayout slider = holder.binding.viewPager;
        slider.removeAllSliders();
        for (Slider item : sliders) {
            DefaultSliderView sliderView = new DefaultSliderView(context);
            sliderView
                    .image(item.getImg())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(view -> EventBus.getDefault().post(item));
            slider.addSlider(sliderView);
        }
        // The indicator from the row's binding is attached after the slides are added.
        slider.setCustomIndicator(holder.binding.indicator);
    }

    /**
     * Only the first Slider is shown, and any others are ignored. With an empty list the method
     * returns and leaves the view untouched.
     */
    private void bindWide(WideHolder holder, List<Slider> sliders) {
        if (sliders.isEmpty())
            return;
        Slider item = sliders.get(0);
        Glide.with(context).load(item.getImg()).into(holder.binding.imgPhoto);
        holder.binding.imgPhoto.setOnClickListener(v -> EventBus.getDefault().post(item));
    }

    /**
     * Fills at most two images. With a single Slider the second square gets null and is hidden; a
     * third Slider or more is ignored.
     */
    private void bindSquare(SquareHolder holder, List<Slider> sliders) {
        bindImage(holder.binding.imgPhoto1, sliders.size() > 0 ? sliders.get(0) : null);
        bindImage(holder.binding.imgPhoto2, sliders.size() > 1 ? sliders.get(1) : null);
    }

    private void bindImage(ImageView imageView, Slider item) {
        // INVISIBLE, not GONE, keeps the empty square's space so the two-square layout keeps its
        // shape. The click listener is removed so a recycled view doesn't post the Slider of an
        // earlier section.
        if (item == null) {
            imageView.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(item.getImg()).into(imageView);
        imageView.setOnClickListener(v -> EventBus.getDefault().post(item));
    }

    private void bindGifSlider(ListHolder holder, List<Slider> sliders) {
        holder.header.setVisibility(View.GONE);
        // The image list is built in the same order as sliders, so the position SliderGIFAdapter
        // reports indexes sliders directly in the click callback.
        List<String> images = new ArrayList<>();
        for (Slider item : sliders)
            images.add(item.getImg());
        holder.rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvItems.setAdapter(new SliderGIFAdapter(images, context, pos -> {
            EventBus.getDefault().post(sliders.get(pos));
            // The callback is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
    }

    private void bindSquares(ListHolder holder, List<Slider> sliders) {
        holder.header.setVisibility(View.GONE);
        // A three-column grid: for example, seven Slider items fill rows of 3, 3 and 1.
        holder.rvItems.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rvItems.setAdapter(new MultiSquareAdapter(context, sliders));
    }

    /**
     * Only the category row shows the header. The GIF and squares binds hide it, so each bind sets
     * its visibility.
     */
    private void bindCategory(ListHolder holder, Category category, int position) {
        holder.header.setVisibility(View.VISIBLE);
        holder.lblTitle.setText(category.getName());
        // The posted key joins name, id and a fixed suffix: a category named Shoes with id 7 posts
        // "Shoes_7_mainCategory".
        holder.lblMore.setOnClickListener(v ->
                EventBus.getDefault().post(category.getName() + "_" + category.getId() + "_mainCategory"));

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.rvItems.setLayoutManager(manager);
        ProductsAdapter productsAdapter = new ProductsAdapter();
        productsAdapter.seProductsAdapter(fragment, R.layout.row_product_home);
        productsAdapter.setUserLogin(userLogged);
        productsAdapter.setData(category.getLimitedProducts());
        holder.rvItems.setAdapter(productsAdapter);

        // -1 means no scroll is pending for this row. The entry is deleted before scrolling, so
        // the jump happens once and later rebinds keep the list's own position. The key is the
        // adapter position, which matches the sectionIndex given to scrollTo.
        int scrollPosition = scrollPositions.get(position, -1);
        if (scrollPosition >= 0) {
            scrollPositions.delete(position);
            manager.scrollToPosition(scrollPosition);
        }
    }

    /**
     * Section items arrive as loose JSON values; they are read back through Gson.
     */
    private List<Slider> slidersOf(Section section) {
        // Items are written back to JSON and parsed as a List of Slider, whatever form they were
        // held in. If getItems() is null, or the parse gives null, the result is an empty list, so
        // the bind methods never receive null.
        List<Slider> sliders = null;
        if (section.getItems() != null)
            sliders = gson.fromJson(gson.toJson(section.getItems()), new TypeToken<List<Slider>>() {
            }.getType());
        return sliders != null ? sliders : new ArrayList<>();
    }

    /**
     * The parsed Category is stored back in the section, so changes the product rows make to it
     * (favourite flags) are kept when the row is bound again.
     */
    private Category categoryOf(Section section) {
        // A Category stored by scrollTo or by an earlier bind is returned as is, without a new
        // parse.
        if (section.getItems() instanceof Category)
            return (Category) section.getItems();
        Category category = gson.fromJson(gson.toJson(section.getItems()), Category.class);
        // Gson writes null as the JSON text null and parses that back to null, so a section
        // without items gets an empty Category instead of null.
        if (category == null)
            category = new Category();
        section.setItems(category);
        return category;
    }

    static class SliderHolder extends RecyclerView.ViewHolder {
        final RowHomeSliderBinding binding;

        SliderHolder(RowHomeSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class WideHolder extends RecyclerView.ViewHolder {
        final RowHomeBannerWideBinding binding;

        WideHolder(RowHomeBannerWideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SquareHolder extends RecyclerView.ViewHolder {
        final RowHomeBannerSquareBinding binding;

        SquareHolder(RowHomeBannerSquareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Inner, not static, because the constructor needs the adapter's context for
     * AppConst.applyFont.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        final View header;
        final TextView lblTitle;
        final TextView lblMore;
        final RecyclerView rvItems;

        ListHolder(View view) {
            super(view);
            AppConst.applyFont(true, context, view);
            header = view.findViewById(R.id.header_layout);
            lblTitle = view.findViewById(R.id.lbl_title);
            lblMore = view.findViewById(R.id.lbl_more);
            rvItems = view.findViewById(R.id.rv_items);
            // Turning off nested scrolling on the inner list leaves vertical scrolling to the
            // outer home list.
            rvItems.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holder for the empty row of an unknown type; it has no fields.
     */
    static class OtherHolder extends RecyclerView.ViewHolder {
        OtherHolder(View view) {
            super(view);
        }
    }
}
