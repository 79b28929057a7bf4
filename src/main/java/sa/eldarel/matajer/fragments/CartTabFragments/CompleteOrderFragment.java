package sa.eldarel.matajer.fragments.CartTabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import sa.eldarel.matajer.utility.CurrencyController;
import sa.eldarel.matajer.utility.Utility;
import sa.eldarel.matajer.webConnection.InternetConnectionChecker;
import sa.eldarel.matajer.webConnection.WebServiceFunctions;
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener;

import timber.log.Timber;

/**
 * Checkout screen (OnePageActivity type 37): the user's delivery addresses to choose from, add or
 * change, and the cart total.
 */
public class CompleteOrderFragment extends MyCallBackBasicFragment {

    private FragmentNav3CartCompleteOrderBinding binding;
    private AddressCompleteOrderAdapter addressAdapter;
    private final List<DeliveryAddress> addresses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNav3CartCompleteOrderBinding.inflate(inflater, container, false);
        shimmerFrameLayout = binding.shimmerViewContainer;

        Integer international = preferencesHelper.getAppSettingContent().getIsInternational();
        binding.rvAddresses.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        addressAdapter = new AddressCompleteOrderAdapter(this, R.layout.row_address_complete_order, addresses, international != null && international == 1);
        addressAdapter.setListener(new AddressCompleteOrderAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Timber.d("address selected %s", position);
            }

            @Override
            public void onChangeAddress(DeliveryAddress deliveryAddress) {
                openAddressForm(deliveryAddress);
            }
        });
        binding.rvAddresses.setAdapter(addressAdapter);

        binding.lblAddAddress.setOnClickListener(v -> openAddressForm(new DeliveryAddress()));
        binding.pullToRefresh.setOnRefreshListener(() -> {
            binding.pullToRefresh.setRefreshing(false);
            getAddresses();
        });

        showTotals();
        getAddresses();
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
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getAddresses();
    }

    private void showTotals() {
        double cartPrice = new DbOperation(getContext()).getCartProductsPrice();
        String total = Utility.formatDecimal(String.valueOf(cartPrice)) + " " + CurrencyController.Companion.getCurrency();
        binding.productsSumLbl.setText(total);
        binding.lblTotalPriceWithTax.setText(total);
        binding.shippingPriceLayout.setVisibility(View.GONE);
        binding.extraShippingLayout.setVisibility(View.GONE);
        binding.taxLayout.setVisibility(View.GONE);
        binding.layoutPromo.setVisibility(View.GONE);
        binding.layoutPriceOnDelivery.setVisibility(View.GONE);
        binding.couponNoteView.setVisibility(View.GONE);
    }

    private void getAddresses() {
        InternetConnectionChecker.isConnectedToInternet(getActivity(), isConnected -> {
            if (isConnected) {
                WebServiceFunctions.getDeliveryAddresses(getActivity(), 1, new OnFetchDataListener() {
                    @Override
                    public void onSuccess(String value) {
                        Timber.d("getDeliveryAddresses %s", value);
                        if (binding == null) return;
                        try {
                            JSONObject jsonObjectMain = new JSONObject(value);
                            if (jsonObjectMain.getBoolean("status")) {
                                JSONArray items = jsonObjectMain.getJSONArray("items");
                                List<DeliveryAddress> list = new Gson().fromJson(items.toString(), new TypeToken<List<DeliveryAddress>>() {
                                }.getType());
                                addresses.clear();
                                addresses.addAll(list);
                                addressAdapter.setData(addresses);
                                boolean hasAddress = !addresses.isEmpty();
                                binding.noAddressShippingMethod.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
                                binding.rvShippingOptions.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
                            } else
                                Utility.showAlertDialog(getActivity(), "" + jsonObjectMain.getString("message"));
                        } catch (Exception e) {
                            Timber.e(e, "error");
                        }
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
}
