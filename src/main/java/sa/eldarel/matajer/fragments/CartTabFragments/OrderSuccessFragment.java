package sa.eldarel.matajer.fragments.CartTabFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import sa.eldarel.matajer.R;
import sa.eldarel.matajer.databinding.FragmentOrderSuccessBinding;
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment;
import sa.eldarel.matajer.fragments.OrdersFragments.OrderBillFragment;

/**
 * The placed order (checkout, OnePageActivity type 37): its number ("DATA") and what became of it
 * ("MESSAGE", e.g. a refused payment). "My orders" opens the order's bill; back home ends checkout;
 * "Go to payment" pays an unpaid Tabby order ("UNPAID") again.
 */
public class OrderSuccessFragment extends MyCallBackBasicFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOrderSuccessBinding binding = FragmentOrderSuccessBinding.inflate(inflater, container, false);
        // getInt yields 0 when "DATA" is absent, so the screen would then show "#0";
        // requireArguments throws if no arguments were set at all.
        int orderId = requireArguments().getInt("DATA");
        binding.orderNoTv.setText("#" + orderId);
        binding.lblOrderStatus2.setText(requireArguments().getString("MESSAGE"));
        binding.btnOrders.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("DATA", orderId);
            OrderBillFragment bill = new OrderBillFragment();
            bill.setArguments(args);
            // The bill is added to the back stack, so back returns to this screen rather than
            // ending checkout.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.one_page_container, bill)
                    .addToBackStack(null)
                    .commit();
        });
        // an unpaid Tabby order: its payment starts again from the checkout screen kept under this one
        binding.btnGoToPayment.setVisibility(requireArguments().getBoolean("UNPAID") ? View.VISIBLE : View.GONE);
        binding.btnGoToPayment.setOnClickListener(v -> {
            // Every CompleteOrderFragment still held by the parent manager is asked to pay again;
            // if none is left, the tap does nothing.
            for (Fragment fragment : getParentFragmentManager().getFragments())
                if (fragment instanceof CompleteOrderFragment) ((CompleteOrderFragment) fragment).checkoutTabby();
        });
        binding.btnBackHome.setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }
}
