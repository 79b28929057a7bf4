/*
 * Shows a list of Product records in a RecyclerView, filling each row with title, image, prices,
 * currency, stock state and a favourite heart. A caller must call one of the seProductsAdapter
 * overloads to supply the context and row layout before rows are created, and supplies the list
 * through setData or the activity overload. Tapping a row, or add-to-cart on a product with
 * options or reservation, goes through setSelected, which posts the product id on EventBus and
 * calls an optional listener. A plain add-to-cart saves to the local database after a short timer.
 * Favourite toggles check connectivity, call the web service, update the product's flag and post a
 * FavProduct event; signed-out users are sent to SignActivity instead.
 */
package sa.eldarel.matajer.adapters.productsAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sa.eldarel.matajer.Db.DbOperation;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.SignActivity;
import sa.eldarel.matajer.fragments.MainNavigationFragments.Nav4_FavouritFragment;
import sa.eldarel.matajer.injection.component.ActivityComponent;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.AppConst;
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.MyApp;
import sa.eldarel.matajer.utility.MyPreferences;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener;

import timber.log.Timber;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Injected from the app component inside onCreateViewHolder, so it stays null until the first
     * row holder is built; isUserLogin treats null as signed in.
     */
    @Inject
    MyPreferences sharedPreferences;
    private ActivityComponent mActivityComponent;
    /**
     * Holds the caller's list reference as given, so addAll appends into that same list.
     */
    private List<Product> items;
    /**
     * Used to inflate rows, load images, show alerts and start SignActivity; when null, the setup
     * overloads leave operation unset.
     */
    Activity context;
    /**
     * Set only by the fragment overload; it controls the heart icon and the source name carried by
     * FavProduct events.
     */
    Fragment fragment;
    /**
     * Layout resource id inflated for every product row.
     */
    int resource;
    private OnItemSelectedListener listener;
    /**
     * Built by the setup overloads when a context exists; the add-to-cart timer creates its own
     * DbOperation instead of using this one.
     */
    DbOperation operation;
    /**
     * getItemViewType returns productLayout for every position, and that is the only type
     * onCreateViewHolder inflates.
     */
    final int productLayout = 0;
    final int moreLayout = 1;
    /**
     * Built by showDialog; addToFavorites dismisses it when a request fails, if one was shown.
     */
    public Dialog progressDialog;
    private boolean userLogin;
    private boolean isInsideMain;


    /**
     * Injectable empty constructor; the adapter needs a seProductsAdapter call for context and
     * resource before it can create rows.
     */
    @Inject
    public ProductsAdapter() {
    }

    /**
     * Activity overload that also takes the list; it returns before creating DbOperation when
     * context is null.
     */
    public void seProductsAdapter(Activity context, int resource, List<Product> items) {
        this.items = items;
        this.context = context;
        this.resource = resource;
        if (context == null) return;
        operation = new DbOperation(context);
    }

    /**
     * Takes its context from getActivity, which is null if the fragment is detached, leaving
     * operation unset; items must come later through setData.
     */
    public void seProductsAdapter(Fragment inFragment, int resource) {
        this.context = inFragment.getActivity();
        this.resource = resource;
        this.fragment = inFragment;
        if (context == null) return;
        operation = new DbOperation(context);
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows.
     */
    public void setData(List<Product> data) {
        this.items = data;

        notifyDataSetChanged();
        Timber.d("setData %s", getItemCount());

    }

    /**
     * Does nothing until a list has been set, because there is nothing to append to; after
     * appending, the whole list is redrawn.
     */
    public void addAll(ArrayList<Product> data) {
        if (items == null) {
            return;
        }


        items.addAll(data);
        notifyItemInserted(data.size() - 1);

        notifyDataSetChanged();

        Timber.d("getItemCount %s", getItemCount());

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Timber.d(" onCreateViewHolder");
        // Runs on every holder creation to fill sharedPreferences, and needs context to be
        // non-null here.
        MyApp.get(context.getApplicationContext()).getComponent().inject(ProductsAdapter.this);
        RecyclerView.ViewHolder viewHolder = null;
        // Only productLayout builds a holder; any other type would return null.
        switch (viewType) {
            case productLayout:
                View v = LayoutInflater.from(context).inflate(resource, parent, false);
                viewHolder = new ProductViewHolder(v);
                break;
        }


        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Null entries return before any view is bound.
        final Product currentProduct = items.get(position);
        if (currentProduct == null)
            return;
        if (holder instanceof ProductViewHolder) {

            final ProductViewHolder holder1 = (ProductViewHolder) holder;
            // A null quantity counts as out of stock, like 0: for quantity 0 the zeroQyt label
            // shows and the cart button hides, while quantity 3 does the reverse.
            if (currentProduct.getQuantity() != null && currentProduct.getQuantity() > 0) {
                holder1.zeroQyt.setVisibility(View.GONE);
                holder1.btn_addToCart.setVisibility(View.VISIBLE);

            } else {
                holder1.zeroQyt.setVisibility(View.VISIBLE);
                holder1.btn_addToCart.setVisibility(View.GONE);
            }

            holder1.lbl_product_title.setText(currentProduct.getName());
            // Shows the placeholder while loading, then fits the image and rounds its corners by
            // the 4dp dimension converted to pixels.
            Glide.with(context).load(currentProduct.getImg()).placeholder(R.drawable.ic_placeholder).apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.margin_basic_4dp)))).into(holder1.img_product);
            // Appending an empty string turns the numeric price into text for setText.
            holder1.lbl_current_price.setText(currentProduct.getPriceAfterDiscount() + "");
            holder1.lbl_current_currency.setText(CurrencyController.Companion.getCurrency());
            holder1.lbl_pravious_currency.setText(CurrencyController.Companion.getCurrency());

            // Inside Nav4_FavouritFragment the heart keeps the image the layout gives it;
            // elsewhere isFavorite 1 picks the filled heart and any other value the outline.
            if (!(fragment instanceof Nav4_FavouritFragment)) {
                if (currentProduct.getIsFavorite() == 1) {
                    holder1.img_fav.setImageResource(R.drawable.ic_like_filled);
                } else {
                    holder1.img_fav.setImageResource(R.drawable.ic_like);
                }
            }


            holder1.btn_addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Products with options, or with can_reserve equal to 1, go to setSelected
                    // instead of straight into the cart; a null can_reserve counts as not
                    // reservable.
                    if (currentProduct.getHaveOptions() == 1 || (currentProduct.getCan_reserve() != null && currentProduct.getCan_reserve() == 1)) {
                        setSelected(holder1.getAdapterPosition());
                    } else {
                        // Show the progress bar briefly, then add the product to the cart
                        holder1.materialProgressBar.setVisibility(View.VISIBLE);
                        // Runs for 1500 ms with a tick every 500 ms; onTick only logs, and all the
                        // work happens in onFinish.
                        CountDownTimer timer = new CountDownTimer(1500, 500) {
                            @Override
                            public void onTick(long l) {
                                Log.d("onTick %s", l + "");

                            }

                            @Override
                            public void onFinish() {
                                Log.d("onFinish", "");
                                DbOperation operation = new DbOperation(context);
                                // Copies the current stock quantity into amountLeft before the
                                // product is saved.
                                currentProduct.setAmountLeft(currentProduct.getQuantity());
                                operation.AddProductToCart(currentProduct);
                                // Posts the Product object itself so EventBus subscribers for
                                // Product learn of the cart addition.
                                EventBus.getDefault().post(currentProduct);
                                holder1.materialProgressBar.setVisibility(View.GONE);
                            }
                        };
                        timer.start();
                    }

                }
            });


            holder1.img_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the favourite flag from items at the holder's current position, not
                    // from the captured product, so it sees changes made by earlier toggles.
                    if (isUserLogin()) {
                        if (items.get(holder1.getAdapterPosition()).getIsFavorite() == 1) {
                            removeFromFavorites(holder1.getAdapterPosition());

                        } else {
                            addToFavorites(holder1.getAdapterPosition());

                        }
                    }  else {
                        // Signed-out users go to SignActivity with FRAGMENT_TYPE 1; NEW_TASK is
                        // set on the launch flags.
                        Intent intent= new Intent(context,SignActivity.class);
                        intent.putExtra("FRAGMENT_TYPE", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            });

            holder1.lbl_pravious_price.setText(currentProduct.getPrice() + "");
            // A null isOffer counts as no offer; for 1 the offer views show and both old-price
            // labels get strike-through, OR-ed in so their other paint flags stay.
            if (currentProduct.getIsOffer() != null && currentProduct.getIsOffer() == 1) {
                holder1.layout_offer_price.setVisibility(View.VISIBLE);
                holder1.lbl_offer.setVisibility(View.VISIBLE);

                holder1.lbl_pravious_price.setPaintFlags(holder1.lbl_pravious_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.lbl_pravious_currency.setPaintFlags(holder1.lbl_pravious_currency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {

                holder1.layout_offer_price.setVisibility(View.GONE);
                holder1.lbl_offer.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return productLayout;
    }

    /**
     * Caches the row's views once; a tap anywhere on the row selects its current adapter position.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView lbl_product_cat;
        private TextView lbl_offer;
        RelativeLayout layout_offer_price;
        private TextView lbl_product_title;
        private TextView lbl_current_price;
        private TextView lbl_current_currency;
        private TextView lbl_pravious_price;
        private TextView lbl_pravious_currency;
        private ImageView img_fav;
        private ImageView img_product;
        private LinearLayout btn_addToCart;
        private TextView zeroQyt;
        MaterialProgressBar materialProgressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The whole row is styled with flag false first, and the title and current price
            // labels are styled again with true after their lookups.
            AppConst.applyFont(false, context, itemView);
            layout_offer_price = itemView.findViewById(R.id.layout_offer_price);
            lbl_offer = itemView.findViewById(R.id.lbl_offer);
            img_fav = itemView.findViewById(R.id.img_fav);
            img_product = itemView.findViewById(R.id.img_product);
            lbl_product_cat = itemView.findViewById(R.id.lbl_product_cat);
            lbl_product_title = itemView.findViewById(R.id.lbl_product_title);
            lbl_current_price = itemView.findViewById(R.id.lbl_current_price);
            lbl_current_currency = itemView.findViewById(R.id.lbl_current_currency);
            lbl_pravious_price = itemView.findViewById(R.id.lbl_pravious_price);
            lbl_pravious_currency = itemView.findViewById(R.id.lbl_pravious_currency);
            btn_addToCart = itemView.findViewById(R.id.btn_addToCart);
            zeroQyt = itemView.findViewById(R.id.zero_qyt_tv);
            materialProgressBar = itemView.findViewById(R.id.progressBar);

            AppConst.applyFont(true, context, lbl_product_title);
            AppConst.applyFont(true, context, lbl_current_price);
            AppConst.applyFont(true, context, lbl_current_currency);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // If the holder is detached the position is -1; setSelected's size check passes,
            // get(-1) throws, and the catch logs it.
            setSelected(getAdapterPosition());
        }
    }


    /**
     * The size check stops positions past the end; negative ones throw IndexOutOfBoundsException,
     * which is logged. The product id is posted before the listener is called, and a null listener
     * skips the callback.
     */
    public void setSelected(int position) {
        try {
            if (items.size() > position) {
                EventBus.getDefault().post(items.get(position).getId());
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e.getMessage(), " ArrayIndexOutOfBoundsException: ");
        }

    }

    /**
     * Builds a new untitled loading dialog, replacing any earlier reference, and makes it
     * non-cancelable after showing it.
     */
    public void showDialog() {
        progressDialog = new Dialog(context, R.style.progressTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * The position is fixed at click time. Connectivity is checked first; the web reply is parsed
     * as JSON, and a true "status" sets the flag to 1, redraws the row and posts FavProduct. A
     * false status shows the server's "message".
     */
    private void addToFavorites(final int position) {
        InternetConnectionChecker.isConnectedToInternet(context, new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean result) {
                if (result) {
                    WebServiceFunctions.addToFavorites(ProductsAdapter.this.context, items.get(position).getId(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String theResult) {
                            Log.e("addFav_onSuccess", theResult);
                            try {
                                JSONObject jsonObject = new JSONObject(theResult);
                                if (jsonObject.getBoolean("status")) {
                                    items.get(position).setIsFavorite(1);
                                    notifyItemChanged(position);
                                    // The event carries the posting fragment's (or, without one,
                                    // the activity's) simple class name so listeners can tell
                                    // where the change came from.
                                    EventBus.getDefault().post(new FavProduct(items.get(position), (fragment != null ? fragment : context).getClass().getSimpleName()));
                                } else {
                                    String message = jsonObject.getString("message");
                                    Utility.showAlertDialog(context, message + "");
                                }
                            } catch (Exception e) {
                                Log.e("error", "error");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            Utility.showAlertDialog(context, error + "");
                        }
                    });


                } else {
                    // With no connection the request is never sent; only an alert is shown.
                    Utility.showAlertDialog(context, context.getString(R.string.lbl_no_internet));
                }
            }
        });
    }

    /**
     * Mirrors addToFavorites but sets the flag to 0 and posts the FavProduct event before any
     * redraw.
     */
    private void removeFromFavorites(final int position) {
        InternetConnectionChecker.isConnectedToInternet(context, new OnInternetConnectionListener() {
            @Override
            public void internetConnectionStatus(boolean result) {
                if (result) {
                    WebServiceFunctions.removeFromFavorites(ProductsAdapter.this.context, items.get(position).getId(), new OnFetchDataListener() {
                        @Override
                        public void onSuccess(String theResult) {
                            Log.e("removeFav_onSuccess", theResult);
                            try {
                                JSONObject jsonObject = new JSONObject(theResult);
                                if (jsonObject.getBoolean("status")) {
                                    items.get(position).setIsFavorite(0);

                                    EventBus.getDefault().post(new FavProduct(items.get(position), (fragment != null ? fragment : context).getClass().getSimpleName()));
                                    // Inside Nav4_FavouritFragment the row is not redrawn here;
                                    // elsewhere the heart switches to the outline.
                                    if (!(fragment instanceof Nav4_FavouritFragment)) {
                                        notifyItemChanged(position);
                                    }
                                } else {
                                    String message = jsonObject.getString("message");
                                    Utility.showAlertDialog(context, message + "");
                                }
                            } catch (Exception e) {
                                Log.e("error", "error");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // Shows the service's error text; unlike the add path, no dialog is
                            // dismissed here.
                            Utility.showAlertDialog(context, error);
                        }
                    });
                } else {
                    Utility.showAlertDialog(context, context.getString(R.string.lbl_no_internet));
                }

            }
        });
    }

    /**
     * Holds a single listener; a new call replaces it, and null turns the callback off.
     */
    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Reads the stored sign-in state; before injection it returns true, so the favourite click
     * tries the web call instead of opening SignActivity.
     */
    public boolean isUserLogin() {
        if (sharedPreferences != null) {
            return sharedPreferences.isUserLogin();
        }
        return true;
    }

    /**
     * Stores the flag only; isUserLogin reads the preferences, not this field.
     */
    public void setUserLogin(boolean userLogin) {
        this.userLogin = userLogin;
    }


    /**
     * Stored for callers and read back by getIsInsideMain.
     */
    public void setIsInsideMain(boolean insideMain) {
        isInsideMain = insideMain;
    }
    public boolean getIsInsideMain(){
        return isInsideMain;
    }


    /**
     * Called from setSelected with the adapter position, after the product id has been posted on
     * EventBus.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


}
