/*
 * Keeps the checkout state in fields that several asynchronous replies fill in. The cart and its
 * total are read from the local database at creation. The other inputs are the addresses, the
 * shipping methods of the selected address, the payment methods, the tax rate, the free-shipping
 * rule and the coupon. Each reply that changes a price input calls showTotals, which recomputes
 * every figure from these fields. confirm builds an Order from the selected address, shipping row
 * and payment row and sends it. Tabby orders then open a Tabby session, and the payment is
 * confirmed when Tabby's screen returns. Most replies check binding first because they can arrive
 * after onDestroyView.
 */
package sa.eldarel.matajer.fragments.CartTabFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sa.eldarel.matajer.Db.DbOperation;
import sa.eldarel.matajer.R;
import sa.eldarel.matajer.activites.OnePageActivity;
import sa.eldarel.matajer.adapters.addressAdapters.AddressCompleteOrderAdapter;
import sa.eldarel.matajer.databinding.FragmentNav3CartCompleteOrderBinding;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.models.Order.Order;
import sa.eldarel.matajer.models.Order.ShippingDetails;
import sa.eldarel.matajer.models.Product;
import sa.eldarel.matajer.models.StoreContent;
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Checkout screen (OnePageActivity type 37): the delivery address (choose, change or add one), the
 * shipping methods of its city, the payment method, a coupon, notes and the totals, then the order.
 * A placed order empties the cart and is handed back to the cart as the activity's result; a Tabby
 * order is then paid on Tabby's page, and the success screen shows the order either way.
 */
public class CompleteOrderFragment extends MyCallBackBasicFragment {

    /**
     * Request codes for onActivityResult; any code other than REQUEST_TABBY reloads the addresses.
     */
    private static final int REQUEST_ADDRESS = 1, REQUEST_TABBY = 2;
    /**
     * Fragment tag of the success screen, so showing it again replaces the earlier one.
     */
    private static final String SUCCESS = "SUCCESS";

    private FragmentNav3CartCompleteOrderBinding binding;
    private AddressCompleteOrderAdapter addressAdapter;
    /**
     * Kept in the order the server returned them; positions from the address adapter index into
     * this list.
     */
    private final List<DeliveryAddress> addresses = new ArrayList<>();
    private List<Product> cart;
    private double productsTotal;
    /**
     * Matches the rows of shippingAdapter: row i of the adapter is shippingMethods.get(i).
     */
    private final List<ShippingDetails> shippingMethods = new ArrayList<>();
    /**
     * Matches the rows of paymentAdapter; each entry is the raw JSON of a method with its name, id
     * and optional fee.
     */
    private final List<JSONObject> paymentMethods = new ArrayList<>();
    private ChoiceAdapter shippingAdapter, paymentAdapter;
    /**
     * The address whose shipping methods are shown; a late shipping reply for any other address is
     * dropped.
     */
    private DeliveryAddress selectedAddress;
    /**
     * taxPercentage is a percent, for example 15 for 15%; couponDiscount is an amount, 0 without
     * an accepted coupon.
     */
    private double taxPercentage, couponDiscount;
    /**
     * couponId stays null until a coupon is accepted; tabbyKey arrives with the required data.
     */
    private String couponId, tabbyKey;
    private JSONObject freeShipping;
    /**
     * The placed order. It is set only after AddOrder succeeds and is then read by the Tabby steps
     * and showSuccess.
     */
    private Order order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNav3CartCompleteOrderBinding.inflate(inflater, container, false);
        shimmerFrameLayout = binding.shimmerViewContainer;
        // The cart and its total are read once here, so the screen does not follow later cart
        // changes.
        cart = new DbOperation(getContext()).getCartProducts();
        productsTotal = new DbOperation(getContext()).getCartProductsPrice();

        Integer international = preferencesHelper.getAppSettingContent().getIsInternational();
        binding.rvAddresses.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // international is true only when the setting is exactly 1; unset or any other value is
        // false.
        addressAdapter = new AddressCompleteOrderAdapter(this, R.layout.row_address_complete_order, addresses, international != null && international == 1);
        addressAdapter.setListener(new AddressCompleteOrderAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Timber.d("address selected %s", position);
                // A position outside the list is ignored instead of throwing.
                if (position >= 0 && position < addresses.size())
                    getShippingMethods(addresses.get(position));
            }

            @Override
            public void onChangeAddress(DeliveryAddress deliveryAddress) {
                openAddressForm(deliveryAddress);
            }
        });
        binding.rvAddresses.setAdapter(addressAdapter);

        // Choosing a shipping or payment row only redraws the totals; the choice itself is read
        // later through selected().
        shippingAdapter = new ChoiceAdapter(true, position -> showTotals());
        binding.rvShippingOptions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.rvShippingOptions.setAdapter(shippingAdapter);
        paymentAdapter = new ChoiceAdapter(true, position -> showTotals());
        binding.rvPaymentMethods.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.rvPaymentMethods.setAdapter(paymentAdapter);
        List<String> lines = new ArrayList<>();
        // For example, a product with count 2.0 named Tea gives the row "2 × Tea"; the count is
        // truncated to an int.
        for (Product product : cart)
            lines.add(product.getCount().intValue() + " × " + product.getName());
        // Not choosable, so the rows are plain TextViews and no listener is needed.
        ChoiceAdapter productsAdapter = new ChoiceAdapter(false, null);
        productsAdapter.setData(lines);
        binding.rvProductsInCart.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.rvProductsInCart.setAdapter(productsAdapter);

        binding.lblAddAddress.setOnClickListener(v -> openAddressForm(new DeliveryAddress()));
        binding.btnCheckPromo.setOnClickListener(v -> checkCoupon());
        binding.btnConfirm.setOnClickListener(v -> confirm());
        binding.pullToRefresh.setOnRefreshListener(() -> {
            binding.pullToRefresh.setRefreshing(false);
            getAddresses();
        });

        // Drawn once with the products total alone, so the bill is filled while the requests run.
        showTotals();
        getAddresses();
        getRequiredData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Opens the address form: a blank address adds one, a filled one is edited. The list is
     * reloaded when the form returns.
     */
    private void openAddressForm(DeliveryAddress address) {
        Intent intent = new Intent(getActivity(), OnePageActivity.class);
        intent.putExtra("FRAGMENT_TYPE", 22);
        intent.putExtra("DATA", address);
        intent.putExtra("HAS_DATA", true);
        // The result code is not checked: any return from the form reloads the addresses.
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TABBY) {
            // Tabby's screen must return RESULT_OK with an id. That id becomes the order's
            // payment_id before the payment is confirmed on the server. Any other return shows the
            // order marked unpaid, so payment can be started again.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
                order.setPayment_id(data.getStringExtra("id"));
                confirmPayment();
            } else
                showSuccess(getString(R.string.tabby_not_completed), true);
        } else
            getAddresses();
    }

    /**
     * Products total, less the coupon, plus shipping (free above the free-shipping threshold) and the
     * payment method's fee, plus tax when the buyer pays it; the server computes the order the same way.
     */
    private void showTotals() {
        String currency = " " + CurrencyController.Companion.getCurrency();
        StoreContent settings = preferencesHelper.getAppSettingContent();
        double products = productsTotal;
        // A negative selection means no shipping row is chosen, counted as no shipping at all.
        ShippingDetails shipping = shippingAdapter.selected() < 0 ? null : shippingMethods.get(shippingAdapter.selected());
        // Free shipping needs is_free and is_covered_all_cities both 1 and a products total of at
        // least min_order_grand_total. For example, with a minimum of 200 a cart of 250 ships free
        // and one of 150 pays the method's price. The coupon discount is not subtracted for this
        // test.
        boolean free = freeShipping != null && freeShipping.optInt("is_free") == 1 && freeShipping.optInt("is_covered_all_cities") == 1
                && products >= freeShipping.optDouble("min_order_grand_total");
        // The method's price is held as a string and parsed here.
        double shippingPrice = shipping == null || free ? 0 : Double.parseDouble(shipping.getPrice());
        // A payment method without a fee counts as 0.
        double fee = paymentAdapter.selected() < 0 ? 0 : paymentMethods.get(paymentAdapter.selected()).optDouble("fee", 0);
        double beforeTax = products - couponDiscount + shippingPrice + fee;
        boolean buyerPaysTax = settings.getHave_tax() == 1 && settings.getIs_tax_paid_by_merchant() == 0;
        // Rounded to two decimals: beforeTax 230 at 15% gives round(3450) / 100 = 34.5. When the
        // store has no tax or the merchant pays it, tax is 0 and its row is hidden.
        double tax = buyerPaysTax ? Math.round(beforeTax * taxPercentage) / 100.0 : 0;

        binding.productsSumLbl.setText(Utility.formatDecimal(products) + currency);
        binding.lblShippingPrice.setText(Utility.formatDecimal(shippingPrice) + currency);
        binding.shippingPriceLayout.setVisibility(shipping != null ? View.VISIBLE : View.GONE);
        binding.lblPriceOnDelivery.setText(Utility.formatDecimal(fee) + currency);
        // The fee row shows only for a positive fee, and the promo row only for a positive
        // discount.
        binding.layoutPriceOnDelivery.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
        binding.lblPromoPrice.setText("-" + Utility.formatDecimal(couponDiscount) + currency);
        binding.layoutPromo.setVisibility(couponDiscount > 0 ? View.VISIBLE : View.GONE);
        binding.lblTotalPriceWithoutTax.setText(Utility.formatDecimal(beforeTax) + currency);
        binding.lblTaxValue.setText(Utility.formatDecimal(tax) + currency);
        binding.taxLayout.setVisibility(buyerPaysTax ? View.VISIBLE : View.GONE);
        binding.lblTotalPriceWithTax.setText(Utility.formatDecimal(beforeTax + tax) + currency);
    }

    private void getAddresses() {
        // The connection is checked first; offline, the shimmer stops and an alert shows.
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {
                WebServiceFunctions.getDeliveryAddresses(getActivity(), 1, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("getDeliveryAddresses %s", value);
                        // A reply that comes after onDestroyView touches nothing, not even the
                        // shimmer.
                        if (binding == null) return;
                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            if (jsonObjectMain.getBoolean("status")) {
                                JSONArray items = jsonObjectMain.getJSONArray("items");
                                List<DeliveryAddress> list = new Gson().fromJson(items.toString(), new TypeToken<List<DeliveryAddress>>() {
                                }.getType());
                                // The list is replaced, not appended, since only page 1 is
                                // requested here.
                                addresses.clear();
                                addresses.addAll(list);
                                if (addresses.isEmpty())
                                    getShippingMethods(null);
                                addressAdapter.setData(addresses);
                            } else
                                Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                        } catch (Exception e) {
                            Timber.e(e, "error");
                        }
                        // Runs after both status branches and after a parse failure.
                        stopShimmer();
                    }

                    @Override
                    public void onFail(String error) {
                        stopShimmer();
                        Utility.showAlertDialog(getActivity(), error);
                    }
                });
            } else {
                stopShimmer();
                Utility.showAlertDialog(getActivity(), getString(R.string.lbl_no_internet));
            }
        });
    }

    /**
     * The shipping methods that deliver to the address's city (none without an address).
     */
    private void getShippingMethods(DeliveryAddress address) {
        // Set before the request, so a reply for an earlier address can be recognised and dropped.
        selectedAddress = address;
        // The shipping choice is cleared at once, so the old method cannot be confirmed for the
        // new address while the request runs; showTotals then drops the shipping price.
        shippingMethods.clear();
        shippingAdapter.setData(new ArrayList<>());
        binding.noAddressShippingMethod.setVisibility(View.VISIBLE);
        showTotals();
        if (address == null) return;
        // The neighbourhood id is sent only when the address has a neighbourhood; otherwise null
        // is passed.
        String neighborhood = address.getNeighborhood() != null ? String.valueOf(address.getNeighborhood().getId()) : null;
        WebServiceFunctions.shippingMethodsByCity(getActivity(), String.valueOf(address.getCity().getId()), neighborhood, new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("shippingMethodsByCity %s", value);
                // Compared by reference: a reply for an address that is no longer selected, even
                // an equal one, is ignored.
                if (binding == null || address != selectedAddress) return;
                try {
                    JSONObject jsonObjectMain = new JSONObject(value);
                    if (jsonObjectMain.getBoolean("status")) {
                        List<ShippingDetails> list = new Gson().fromJson(jsonObjectMain.getJSONArray("items").toString(), new TypeToken<List<ShippingDetails>>() {
                        }.getType());
                        shippingMethods.addAll(list);
                        List<String> labels = new ArrayList<>();
                        for (ShippingDetails method : list)
                            labels.add(method.getName() + " (" + Utility.formatDecimal(method.getPrice()) + " " + CurrencyController.Companion.getCurrency() + ")");
                        shippingAdapter.setData(labels);
                        // The note that no method is available stays visible when the city has no
                        // shipping method.
                        binding.noAddressShippingMethod.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else
                        Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFail(String error) {
                Utility.showAlertDialog(getActivity(), error);
            }
        });
    }

    /**
     * Payment methods with their fees, the tax rate, the free-shipping rule and the store's Tabby key.
     */
    private void getRequiredData() {
        WebServiceFunctions.getAddOrderRequiredData(getActivity(), new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("getAddOrderRequiredData %s", value);
                if (binding == null) return;
                try {
                    JSONObject jsonObjectMain = new JSONObject(value);
                    if (jsonObjectMain.getBoolean("status")) {
                        JSONObject items = jsonObjectMain.getJSONObject("items");
                        // A missing tax_percentage means a 0% rate, and a missing free_shipping
                        // object turns free shipping off in showTotals.
                        taxPercentage = items.optDouble("tax_percentage", 0);
                        freeShipping = items.optJSONObject("free_shipping");
                        tabbyKey = items.optString("tabby_public_key");
                        JSONArray methods = items.getJSONArray("payment_methods");
                        List<String> labels = new ArrayList<>();
                        // The old methods are removed and the adapter gets new labels, which also
                        // resets the payment choice to none.
                        paymentMethods.clear();
                        for (int i = 0; i < methods.length(); i++) {
                            paymentMethods.add(methods.getJSONObject(i));
                            labels.add(methods.getJSONObject(i).getString("name"));
                        }
                        paymentAdapter.setData(labels);
                        showTotals();
                    } else
                        Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFail(String error) {
                Utility.showAlertDialog(getActivity(), error);
            }
        });
    }

    private void checkCoupon() {
        String code = binding.txtPromo.getText().toString().trim();
        // Any earlier coupon is dropped before checking, so an empty or rejected code leaves no
        // discount.
        couponId = null;
        couponDiscount = 0;
        showTotals();
        if (TextUtils.isEmpty(code)) {
            binding.couponNoteView.setVisibility(View.GONE);
            return;
        }
        showDialog();
        // The coupon is checked against the products total only, without shipping or fees.
        WebServiceFunctions.checkCoupon(getActivity(), code, String.valueOf(productsTotal), new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("checkCoupon %s", value);
                dismissDialog();
                if (binding == null) return;
                try {
                    JSONObject jsonObjectMain = new JSONObject(value);
                    if (jsonObjectMain.getBoolean("status")) {
                        JSONObject items = jsonObjectMain.getJSONObject("items");
                        couponId = items.getString("id");
                        couponDiscount = items.getDouble("discount");
                    }
                    // The server's message shows for both accepted and rejected codes.
                    binding.couponNote.setText(jsonObjectMain.getString("message"));
                    binding.couponNoteView.setVisibility(View.VISIBLE);
                    showTotals();
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                Utility.showAlertDialog(getActivity(), error);
            }
        });
    }

    private void confirm() {
        // Checks run in order: address, then shipping, then payment; the first missing one is
        // reported and nothing is sent.
        if (selectedAddress == null) {
            Utility.showAlertDialog(getActivity(), getString(R.string.choose_address));
            return;
        }
        if (shippingAdapter.selected() < 0) {
            Utility.showAlertDialog(getActivity(), getString(R.string.choose_shipping));
            return;
        }
        if (paymentAdapter.selected() < 0) {
            Utility.showAlertDialog(getActivity(), getString(R.string.choose_payment));
            return;
        }
        Order newOrder = new Order();
        newOrder.setAddress(selectedAddress);
        newOrder.setShippingDetails(shippingMethods.get(shippingAdapter.selected()));
        newOrder.setPaymentMethod(paymentMethods.get(paymentAdapter.selected()).optString("id"));
        // couponId is null when no coupon was accepted.
        newOrder.setCouponValue(couponId);
        newOrder.setProducts(cart);
        newOrder.setNote(binding.noteEdittext.getText().toString());
        showDialog();
        WebServiceFunctions.AddOrder(getActivity(), newOrder, new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("AddOrder %s", value);
                dismissDialog();
                if (binding == null) return;
                try {
                    JSONObject jsonObjectMain = new JSONObject(value);
                    if (jsonObjectMain.getBoolean("status")) {
                        JSONObject items = jsonObjectMain.getJSONObject("items");
                        newOrder.setId(items.getInt("id"));
                        newOrder.setGrandTotal(items.getString("grand_total"));
                        // order is set only now, so the Tabby and success steps always see a
                        // placed order with its id.
                        order = newOrder;
                        // The cart is emptied as soon as the order exists, before any payment is
                        // made.
                        new DbOperation(getContext()).RemoveCart();
                        // The order id becomes the activity's result whatever happens next, so the
                        // cart learns of the order even if Tabby fails.
                        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("DATA", order.getId()));
                        // The payment method's id decides whether the Tabby path is taken.
                        if ("tabby".equals(order.getPaymentMethod()))
                            checkoutTabby();
                        else
                            showSuccess(jsonObjectMain.getString("message"), false);
                    } else
                        Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                Utility.showAlertDialog(getActivity(), error);
            }
        });
    }

    /**
     * Opens a Tabby session for the placed order; an accepted one goes to Tabby's payment page, a
     * rejected one leaves the order unpaid, and the success screen's "Go to payment" comes back here.
     */
    void checkoutTabby() {
        // The request body is built from the order, with its id as the reference, and the current
        // currency.
        String body = TabbyPaymentController.Companion.getBody(String.valueOf(order.getId()), order, CurrencyController.Companion.getCurrency());
        showDialog();
        WebServiceFunctions.checkoutTabbyPayment(getActivity(), tabbyKey, body, new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("checkoutTabbyPayment %s", value);
                dismissDialog();
                if (binding == null) return;
                try {
                    JSONObject session = new JSONObject(value);
                    // Only a session whose status is created is usable; the first installments
                    // product gives the payment page URL.
                    if ("created".equals(session.optString("status"))) {
                        String url = session.getJSONObject("configuration").getJSONObject("available_products")
                                .getJSONArray("installments").getJSONObject(0).getString("web_url");
                        Intent intent = new Intent(getActivity(), TabbyWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("type", "installments");
                        intent.putExtra("lang", languageUtils.getCurrentLang());
                        startActivityForResult(intent, REQUEST_TABBY);
                        return;
                    }
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
                // Reached on any other status or a reply without that URL; the order stays placed
                // but unpaid.
                showSuccess(getString(R.string.tabby_rejected), true);
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                showSuccess(getString(R.string.tabby_rejected), true);
            }
        });
    }

    /**
     * Sends the Tabby payment id now on order; both outcomes end on the success screen.
     */
    private void confirmPayment() {
        showDialog();
        WebServiceFunctions.AddConfirmPayment(getActivity(), order, new OnFetchDataListener() {
            @Override
            public void onSuccess(String value) {
                Timber.d("AddConfirmPayment %s", value);
                dismissDialog();
                try {
                    JSONObject reply = new JSONObject(value);
                    // A status of false marks the order as still unpaid on the success screen.
                    showSuccess(reply.getString("message"), !reply.getBoolean("status"));
                } catch (Exception e) {
                    Timber.e(e, "error");
                }
            }

            @Override
            public void onFail(String error) {
                dismissDialog();
                // A failed request shows its error as the message and leaves the order marked
                // unpaid.
                showSuccess(error, true);
            }
        });
    }

    /**
     * Shows the order over this screen, which stays (hidden) to start an unpaid Tabby order's payment again.
     */
    private void showSuccess(String message, boolean unpaid) {
        // Nothing is shown once the view is gone.
        if (binding == null) return;
        Bundle args = new Bundle();
        args.putInt("DATA", order.getId());
        args.putString("MESSAGE", message);
        args.putBoolean("UNPAID", unpaid);
        OrderSuccessFragment fragment = new OrderSuccessFragment();
        fragment.setArguments(args);
        // This fragment is hidden rather than removed, so checkoutTabby can still run from the
        // success screen.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction().hide(this);
        Fragment shown = getParentFragmentManager().findFragmentByTag(SUCCESS);
        // A success screen already shown, for example after a rejected Tabby attempt, is removed
        // first, so only one stays attached under the SUCCESS tag.
        if (shown != null) transaction.remove(shown);
        transaction.add(R.id.one_page_container, fragment, SUCCESS).commit();
    }

    /**
     * Rows of text, as radio buttons when choosable; the order bill shows its rows with it too.
     */
    public static class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.Holder> {
        public interface OnChoice {
            void onChoice(int position);
        }

        private final boolean choosable;
        private final OnChoice listener;
        /**
         * Replaced by setData, which keeps the list it is given.
         */
        private List<String> items = new ArrayList<>();
        /**
         * -1 means no row is chosen; setData resets to it, so new rows start unchosen.
         */
        private int selected = -1;

        public ChoiceAdapter(boolean choosable, OnChoice listener) {
            this.choosable = choosable;
            this.listener = listener;
        }

        public void setData(List<String> items) {
            this.items = items;
            selected = -1;
            notifyDataSetChanged();
        }

        int selected() {
            return selected;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Choosable rows are RadioButtons, which extend TextView, so onBindViewHolder can
            // treat both kinds as text.
            TextView row = choosable ? new RadioButton(parent.getContext()) : new TextView(parent.getContext());
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.order_bill_row_padding);
            row.setPadding(padding, padding, padding, padding);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            TextView row = (TextView) holder.itemView;
            row.setText(items.get(position));
            if (!choosable) return;
            ((RadioButton) row).setChecked(position == selected);
            row.setOnClickListener(v -> {
                // The holder's current position is used, not the bound one, so a row that has
                // moved since binding reports where it is now.
                selected = holder.getAdapterPosition();
                // Redraws every row so the previously checked button is cleared.
                notifyDataSetChanged();
                // Choosable adapters must be given a listener, since it is called here without a
                // null check.
                listener.onChoice(selected);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
