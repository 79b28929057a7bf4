/*
 * Loads every page of the user's addresses into one list. getAddresses(1) clears the list, and
 * each successful reply requests the next page until pagination_data's lastPage. Loading starts in
 * onResume and on pull-to-refresh. The adapter's empty callback switches between the list and the
 * empty layout. Requests can outlive the view, so replies and showEmpty check _binding before
 * touching it.
 */
package sa.eldarel.matajer.fragments.AddressFragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.activites.OnePageActivity
import sa.eldarel.matajer.adapters.addressAdapters.MyAddressesAdapter
import sa.eldarel.matajer.databinding.FragmentNav5AccountAddressesBinding
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.DeliveryAddress
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.visible
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

/**
 * The user's delivery addresses (every page), each with edit and delete; the add buttons open an
 * empty address form. The list is read again whenever the screen comes back, so an added or
 * edited address shows.
 */
class AddressesFragment : MyCallBackBasicFragment() {

    private var _binding: FragmentNav5AccountAddressesBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated; reading it earlier throws.
     */
    private lateinit var adapter: MyAddressesAdapter
    /**
     * Kept across view recreation; page 1 clears it and each later page appends to it.
     */
    private val addresses = ArrayList<DeliveryAddress>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNav5AccountAddressesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An unset isInternational counts as 0; any non-zero value is treated as international.
        val international = (preferencesHelper.appSettingContent.isInternational ?: 0) != 0
        adapter = MyAddressesAdapter(requireActivity(), R.layout.row_my_address, international)
        adapter.setData(addresses, false)
        adapter.setListener(object : MyAddressesAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {}

            override fun onDeleteItem(deliveryAddress: DeliveryAddress) {}

            override fun onEmptyAdapter(isEmpty: Boolean) = showEmpty(isEmpty)
        })
        binding.apply {
            // Set on the base class field so stopShimmer can reach it; it is cleared again in
            // onDestroyView.
            shimmerFrameLayout = shimmerViewContainer
            rvAddress.layoutManager = LinearLayoutManager(activity)
            rvAddress.adapter = adapter
            btnConfirmAddress.gone()
            btnAddAddress1.setOnClickListener { addAddress() }
            btnAddAddress2.setOnClickListener { addAddress() }
            pullToRefresh.setOnRefreshListener {
                // The refresh spinner is turned off at once, and the reload starts again from page
                // 1.
                pullToRefresh.isRefreshing = false
                getAddresses(1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, including from the address form that addAddress opens, so a new or
        // edited address appears.
        getAddresses(1)
    }

    private fun addAddress() {
        startActivity(
            Intent(activity, OnePageActivity::class.java)
                .putExtra("FRAGMENT_TYPE", 22)
                .putExtra("DATA", DeliveryAddress())
                .putExtra("HAS_DATA", true)
        )
    }

    private fun showEmpty(isEmpty: Boolean) {
        // The adapter can call this after the view is gone; then nothing changes.
        if (_binding == null) return
        if (isEmpty) {
            binding.layoutEmptyAddress.visible()
            binding.rvAddress.gone()
        } else {
            binding.layoutEmptyAddress.gone()
            binding.rvAddress.visible()
        }
    }

    private fun getAddresses(page: Int) {
        InternetConnectionChecker.isConnectedToInternet(activity, object : OnInternetConnectionListener {
            override fun internetConnectionStatus(connected: Boolean) {
                if (!connected) {
                    stopShimmer()
                    Utility.showAlertDialog(activity, getString(R.string.lbl_no_internet))
                    return
                }
                WebServiceFunctions.getDeliveryAddresses(activity, page, object : OnFetchDataListener {
                    override fun onSuccess(response: String) {
                        if (_binding == null) return
                        stopShimmer()
                        try {
                            val json = JSONObject(response)
                            if (!json.getBoolean("status")) {
                                Utility.showAlertDialog(activity, json.optString("message"))
                                return
                            }
                            val list: List<DeliveryAddress> = Gson().fromJson(
                                json.getJSONArray("items").toString(),
                                object : TypeToken<List<DeliveryAddress>>() {}.type
                            )
                            // Page 1 replaces the list and later pages append. For example, with
                            // lastPage 3, pages 1, 2 and 3 load in turn and the list ends with all
                            // three.
                            if (page == 1) addresses.clear()
                            addresses.addAll(list)
                            adapter.notifyDataSetChanged()
                            showEmpty(addresses.isEmpty())
                            // No pagination_data, or no lastPage in it, means a single page.
                            val lastPage = json.optJSONObject("pagination_data")?.optInt("lastPage", 1) ?: 1
                            // The next page is requested only after this one is added, so pages
                            // arrive in order; a failure stops the chain at that page.
                            if (page < lastPage) getAddresses(page + 1)
                        } catch (e: Exception) {
                            Timber.e(e, "deliveryAddresses")
                        }
                    }

                    override fun onFail(error: String) {
                        stopShimmer()
                        Utility.showAlertDialog(activity, error)
                    }
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the binding so the base class keeps no view of the destroyed layout.
        shimmerFrameLayout = null
        _binding = null
    }
}
