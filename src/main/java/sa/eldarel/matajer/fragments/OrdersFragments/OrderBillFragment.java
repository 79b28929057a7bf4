/*
 * Shows a single order's bill. onCreateView inflates and binds the layout, hides the page and
 * starts the request; getOrderDetails checks the connection, shows the loading dialog and calls
 * the order details service. On a true status, setupData fills every section from the "items"
 * object and only then reveals the page. Errors show an alert, and a response that fails to parse
 * is only logged, so the page stays hidden. Amounts go through price, and the shipping and payment
 * names go through textRow.
 */
package sa.eldarel.matajer.fragments.OrdersFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.adapters.addressAdapters.AddressCompleteOrderAdapter;
import sa.eldarel.matajer.databinding.RowProductOrderDetailsBinding;
import sa.eldarel.matajer.fragments.CartTabFragments.CompleteOrderFragment;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * The bill of one order, whose id comes in the "DATA" argument: date, status, products, delivery
 * address, shipping, payment, note and totals, loaded from the order details request.
 */
public class OrderBillFragment extends MyCallBackBasicFragment {

    ImageCollectionView imageCollectionView;
    TextView lblOrderDate;
    TextView lblNoOfproducts;
    TextView lblPrice;
    TextView lblStatus;
    RecyclerView rvProducts;
    TextView lblComplete3;
    RecyclerView rvAddresses;
    TextView lblComplete4;
    RecyclerView rvShippingOptions;
    TextView lblComplete2;
    RecyclerView rvPaymentMethods;
    TextView lblComplete6;
    TextView lblTotalPriceWithoutTax;
    TextView lblPriceOnDelivery;
    LinearLayout layoutPriceOnDelivery;
    TextView lblShippingPrice;
    LinearLayout shipping_price_layout;
    TextView lblExtrashipping;
    TextView lblExtrashippingPrice;
    LinearLayout extraShippingLayout;
    TextView lblPromoPrice;
    TextView lblTotalAfterDiscount;
    LinearLayout layoutPromo;
    TextView lblTax;
    TextView lblTaxValue;
    LinearLayout taxLayout;
    TextView lblTotalHint;
    TextView lblTotalPriceWithTax;
    LinearLayout pageContent;
    LinearLayout addressLayout;
    LinearLayout shippingLayout;
    TextView noteTv;
    LinearLayout notesLayout;
    TextView currencyNoteTxt;
    TextView currencyNoteHintTxt;
    LinearLayout currencyHintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_bill, container, false);
        ButterKnife.bind(this, view);

        // Hidden until setupData fills the page; the extra shipping and currency hint sections are
        // hidden here and nothing in this class shows them again.
        pageContent.setVisibility(View.GONE);
        extraShippingLayout.setVisibility(View.GONE);
        currencyHintView.setVisibility(View.GONE);

        // The id may come as a number or as text.
        getOrderDetails(String.valueOf(getArguments().get("DATA")));
        return view;
    }

    /**
     * orderId is whatever String.valueOf made of the argument: a missing DATA key arrives as the
     * text "null", and getArguments() must not be null.
     */
    private void getOrderDetails(String orderId) {
        // The request only starts once the connectivity check reports a connection; otherwise only
        // the no-internet alert appears and no dialog is shown.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {
                showDialog();
                WebServiceFunctions.getOrderDetails(getActivity(), orderId, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("getOrderDetails %s", value);
                        // Dismissed first in both callbacks, so the loading dialog goes away
                        // whatever the outcome.
                        dismissDialog();
                        // The views may be gone by the time the response arrives; with no
                        // pageContent the response is dropped.
                        if (pageContent == null) return;
                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            // A false status shows the server's message instead of the bill and
                            // the page stays hidden; a missing message throws and lands in the
                            // catch below.
                            if (jsonObjectMain.getBoolean("status"))
                                setupData(jsonObjectMain.getJSONObject("items"));
                            else
                                Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                        } catch (Exception e) {
                            // Parse errors, including a missing items object, are only logged.
                            Timber.e(e, "error");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissDialog();
                        Utility.showAlertDialog(getActivity(), error);
                    }
                });
            } else
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
        });
    }

    private void setupData(JSONObject order) {
        Gson gson = new Gson();
        // One currency string, read once and appended to every amount on the page and in each
        // product row.
        String currency = CurrencyController.Companion.getCurrency();

        lblOrderDate.setText(order.optString("created_at"));
        lblStatus.setText(order.optString("status"));
        // The header price and the final total both come from grand_total.
        lblPrice.setText(price(order, "grand_total") + " " + currency);

        // A missing products array becomes the text "null", which Gson turns into null; the
        // fallback below then gives an empty list and a count of 0.
        List<Product> products = gson.fromJson(String.valueOf(order.optJSONArray("products")), new TypeToken<List<Product>>() {
        }.getType());
        if (products == null) products = new ArrayList<>();
        lblNoOfproducts.setText(String.valueOf(products.size()));
        // Cleared first so a repeated setup does not stack a second set of thumbnails.
        imageCollectionView.removeAllViews();
        // Each product gets one square thumbnail of this pixel size, loaded by Glide with a
        // placeholder until the image arrives.
        int size = getResources().getDimensionPixelSize(R.dimen.order_bill_image_size);
        for (Product product : products) {
            ImageView image = new ImageView(getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(product.getImg()).placeholder(R.drawable.ic_placeholder).into(image);
            imageCollectionView.addView(image);
        }
        rvProducts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvProducts.setAdapter(new ProductsBillAdapter(products, currency));

        // Same "null" path as the products: with no address object Gson returns null and the
        // address section is hidden; otherwise a one-item list feeds the address row adapter.
        DeliveryAddress address = gson.fromJson(String.valueOf(order.optJSONObject("address")), DeliveryAddress.class);
        if (address != null) {
            addressLayout.setVisibility(View.VISIBLE);
            rvAddresses.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvAddresses.setAdapter(new AddressCompleteOrderAdapter(this, R.layout.row_address_complete_order, Collections.singletonList(address), false));
        } else
            addressLayout.setVisibility(View.GONE);

        // The shipping section shows only the method's name, and only when a shipping_method
        // object is present.
        JSONObject shipping = order.optJSONObject("shipping_method");
        if (shipping != null) {
            shippingLayout.setVisibility(View.VISIBLE);
            rvShippingOptions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rvShippingOptions.setAdapter(textRow(shipping.optString("name")));
        } else
            shippingLayout.setVisibility(View.GONE);

        rvPaymentMethods.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Payment has no visibility check: a missing payment_method shows an empty row, since
        // optString falls back to an empty string.
        rvPaymentMethods.setAdapter(textRow(order.optString("payment_method")));

        lblTotalPriceWithoutTax.setText(price(order, "products_price") + " " + currency);
        lblPriceOnDelivery.setText(price(order, "cash_on_delivery_fee") + " " + currency);
        // Each charge row shows only for a positive amount: shipping_price "0" or a missing key
        // gives 0 and hides its row, while 12.5 shows it.
        layoutPriceOnDelivery.setVisibility(order.optDouble("cash_on_delivery_fee", 0) > 0 ? View.VISIBLE : View.GONE);
        lblShippingPrice.setText(price(order, "shipping_price") + " " + currency);
        shipping_price_layout.setVisibility(order.optDouble("shipping_price", 0) > 0 ? View.VISIBLE : View.GONE);
        // The coupon amount is printed with a leading minus sign; its row follows the same
        // positive-only rule.
        lblPromoPrice.setText("-" + price(order, "coupon_value") + " " + currency);
        layoutPromo.setVisibility(order.optDouble("coupon_value", 0) > 0 ? View.VISIBLE : View.GONE);
        lblTaxValue.setText(price(order, "tax") + " " + currency);
        taxLayout.setVisibility(order.optDouble("tax", 0) > 0 ? View.VISIBLE : View.GONE);
        lblTotalPriceWithTax.setText(price(order, "grand_total") + " " + currency);

        // isNull covers both a missing key and JSON null, so a null note gives an empty string,
        // not the text "null", and hides the notes section.
        String note = order.isNull("note") ? "" : order.optString("note");
        noteTv.setText(note);
        notesLayout.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);

        // Revealed last, so an exception earlier in setup leaves the page hidden.
        pageContent.setVisibility(View.VISIBLE);
    }

    /**
     * optDouble also parses numeric strings, so "150" and 150 both give 150.0; a missing or
     * non-numeric value gives 0. That double's text is what Utility.formatDecimal receives.
     */
    private static String price(JSONObject order, String key) {
        return Utility.formatDecimal(String.valueOf(order.optDouble(key, 0)));
    }

    /**
     * The order's products: image, name, chosen options, count and line price.
     */
    private class ProductsBillAdapter extends RecyclerView.Adapter<ProductsBillAdapter.Holder> {
        /**
         * Only built in setupData, where the empty-list fallback keeps it non-null.
         */
        private final List<Product> items;
        private final String currency;

        ProductsBillAdapter(List<Product> items, String currency) {
            this.items = items;
            this.currency = currency;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RowProductOrderDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Product product = items.get(position);
            RowProductOrderDetailsBinding row = holder.row;
            row.lblProductTitle.setText(product.getName());
            row.lblProductCat.setText(product.getCategroiesName());
            Glide.with(OrderBillFragment.this).load(product.getImg()).placeholder(R.drawable.ic_placeholder).into(row.imgProduct);
            row.lblCurrentPrice.setText(Utility.formatDecimal(product.getPriceAfterDiscount()));
            row.currencyTxt.setText(currency);
            // A null count is treated as 0, so the row shows quantity 0 and a line price of 0.
            int count = product.getCount() != null ? product.getCount().intValue() : 0;
            row.lblQuantity.setText(String.valueOf(count));
            // The line price is count times the discounted unit price, e.g. 3 and "12.5" give
            // 37.5; the price must be a numeric string or binding the row throws.
            row.lblPrice.setText(Utility.formatDecimal(String.valueOf(count * Double.parseDouble(product.getPriceAfterDiscount()))) + " " + currency);
            // The bill shows none of the row layout's option, date, previous price, review,
            // reorder or quantity picker parts.
            row.lblSelectedOption.setVisibility(View.GONE);
            row.lblProductDate.setVisibility(View.GONE);
            row.lblPraviousPrice.setVisibility(View.GONE);
            row.lblPraviousCurrency.setVisibility(View.GONE);
            row.btnAddReview.setVisibility(View.GONE);
            row.btnReorder.setVisibility(View.GONE);
            row.numberPicker.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RowProductOrderDetailsBinding row;

            Holder(RowProductOrderDetailsBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }

    /**
     * One plain text row (the shipping method, the payment method).
     */
    private static CompleteOrderFragment.ChoiceAdapter textRow(String text) {
        // Wraps a single string so the shipping and payment sections reuse the complete-order
        // choice list row.
        CompleteOrderFragment.ChoiceAdapter rows = new CompleteOrderFragment.ChoiceAdapter(false, null);
        rows.setData(Collections.singletonList(text));
        return rows;
    }
}
