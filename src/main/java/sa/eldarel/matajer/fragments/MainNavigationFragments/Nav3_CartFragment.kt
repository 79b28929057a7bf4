/*
 * Shows the shopping cart tab. It reads cart rows from the local DbOperation store, lists them
 * with plus and minus controls, and shows the item count, the total price and a free-shipping
 * progress bar. onViewCreated sets up the store and settings and starts the free-shipping request,
 * whose results land in fields that handleFreeShipping reads later. loadCart runs on resume and
 * whenever the tab is shown again; it rebuilds the list and refreshes the totals and the bar.
 * Quantity changes are written back to the database first, and totals are then re-read from the
 * database. While the fragment is started, String events on EventBus trigger the same refresh.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sa.eldarel.matajer.Db.DbOperation
import sa.eldarel.matajer.R
import sa.eldarel.matajer.activites.MainActivity
import sa.eldarel.matajer.activites.OnePageActivity
import sa.eldarel.matajer.activites.SignActivity
import sa.eldarel.matajer.adapters.productsAdapters.CartProductsAdapter
import sa.eldarel.matajer.databinding.FragmentNav3CartBinding
import sa.eldarel.matajer.fragments.MyCallBackBasicFragment
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.models.Product
import sa.eldarel.matajer.models.StoreContent
import sa.eldarel.matajer.utility.AppConst
import sa.eldarel.matajer.utility.CurrencyController
import sa.eldarel.matajer.utility.OnItemChange
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.InternetConnectionChecker
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import sa.eldarel.matajer.webConnection.interfaces.OnInternetConnectionListener
import timber.log.Timber

class Nav3_CartFragment : MyCallBackBasicFragment() {


    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView; the
     * binding getter throws outside that window.
     */
    private var _binding: FragmentNav3CartBinding? = null
    private val binding get() = _binding!!

    private lateinit var cartAdapter: CartProductsAdapter
    private lateinit var operation: DbOperation
    /**
     * The same list object is handed to the adapter and edited in place by onPlus and onMinus;
     * loadCart replaces it with a fresh read each time.
     */
    private var data: MutableList<Product> = mutableListOf()
    private lateinit var appSettingContent: StoreContent
    private var cartProductsPrice : Double = 0.0

    /**
     * Free-shipping values from the server; they stay 0 until a successful response, so
     * handleFreeShipping hides the bar or returns early before then.
     */
    private var is_free = 0
    private var is_covered_all_cities = 0
    private var min_order_grand_total = 0.0


    /**
     * Paired with the unregister in onStop; EventBus throws if the same subscriber is registered
     * twice, so the two must stay balanced.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before loadCart reads the cart, which is why loadCart checks isInitialized.
        operation = DbOperation(context)

        appSettingContent = preferencesHelper.getAppSettingContent()

        binding.apply {
            // Starts an asynchronous request; the shipping fields are filled in later by its
            // callback, not before the next lines run.
            freeShippingMethod()
            AppConst.applyFont(true, activity, lblTotal)
            AppConst.applyFont(true, activity, lblPrice)
            AppConst.applyFont(true, activity, lblNoOfproducts)
            AppConst.applyFont(true, activity, lblProducts)
            AppConst.applyFont(true, activity, btnComplete)
            toolbarLay.pageTitle.gravity = Gravity.CENTER
            toolbarLay.pageTitle.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            toolbarLay.pageTitle.text = getString(R.string.bottom_nav_lbl_3)
            btnComplete.setOnClickListener {

                val minOrderGrand: Double = appSettingContent.min_order_grand_total ?: 0.0
                // Read fresh from the database at click time; this local value shadows the field
                // of the same name.
                val cartProductsPrice : Double = operation.cartProductsPrice

                // Example: with a minimum of 50.0, a total of 49.5 shows the alert, while 50.0
                // proceeds to checkout.
                if (cartProductsPrice >= minOrderGrand) {
                    if (preferencesHelper != null&& preferencesHelper.isUserLogin){
                        (activity as MainActivity?)?.ChangeFragment(AppConst.FRAGMENT_TYPE_OnePageActivity, null)
                        val intent = Intent(activity, OnePageActivity::class.java)
                        intent.putExtra("FRAGMENT_TYPE", AppConst.FRAGMENT_TYPE_OnePageActivity)
                        startActivityForResult(intent, 1)

                    }else{
                        val intent = Intent(activity, SignActivity::class.java)
                        intent.putExtra("FRAGMENT_TYPE", 1)
                        startActivity(intent)
                    }
                } else {
                    // Non-null assertion: reaching this branch with a null min_order_grand_total
                    // throws, since the 0.0 fallback above makes any price pass the check. A whole
                    // value such as 50.0 is shown as "50"; 49.5 keeps its fraction.
                    if (appSettingContent.min_order_grand_total!! % 1 == 0.0){
                        Utility.showAlertDialog(
                            activity,
                            getString(
                                R.string.Min_order_grand_total_alert,
                                appSettingContent.min_order_grand_total!!.toInt().toString()
                            )
                        )
                    }else{
                        Utility.showAlertDialog(
                            activity,
                            getString(
                                R.string.Min_order_grand_total_alert,
                                appSettingContent.min_order_grand_total!!.toString()
                            )
                        )
                    }
                }
            }

            btnShop.setOnClickListener {
                (activity as MainActivity?)?.goToHomeFragment()

            }



        }
    }




    // Free-shipping progress is shown only for the country with id 1
    internal fun handleFreeShipping() {
        // When the id is not 1, nothing here changes, so freeLayout keeps whatever visibility the
        // layout or an earlier call gave it.
        val currentCountry: Country = preferencesHelper.getAppSettingContent().getCurrentCountry()
        val id: Int? = currentCountry.getId()
        if (id == 1) {
            val binding = binding
            // An empty cart returns without touching freeLayout; the whole content area is already
            // hidden by changeCartContent.
            if (data.isEmpty()) {
                return
            }
            //check if free shipping available
            if (is_free == 0 || is_covered_all_cities == 0) {
                binding.freeLayout.visibility = View.GONE
                return
            }
            //calculate the free shipping
            binding.freeLayout.visibility = View.VISIBLE
            cartProductsPrice = operation.cartProductsPrice
            // Example: threshold 200 and cart 150 gives progress 75 and 50 still to spend; at 200
            // or more the else branch pins the bar at 100.
            if (min_order_grand_total > cartProductsPrice) {
                binding.notCompletedProgressLayout.visibility = View.VISIBLE
                binding.completedProgressLayout.visibility = View.INVISIBLE
                binding.progressReview.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_progress_bar_primary)
                //calculate the needed price to get free shipping
                binding.progressReview.progress = (cartProductsPrice / min_order_grand_total * 100).toInt()
                val deservedPrice: Double = min_order_grand_total - cartProductsPrice
                binding.freePriceTv.text =
                    Utility.formatDecimal(deservedPrice) + " " + CurrencyController.currency
            } else {
                binding.progressReview.progress = 100
                binding.progressReview.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_progress_bar_completed)
                binding.notCompletedProgressLayout.visibility = View.INVISIBLE
                binding.completedProgressLayout.visibility = View.VISIBLE
            }
            // The label is built from the bar's stored progress, so both branches share it.
            binding.percentTv.text = binding.progressReview.progress.toString() + "%"
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("onHiddenChangedb%s", hidden)
        // Hides the soft keyboard on both hide and show.
        if (activity != null && activity is MainActivity) (activity as MainActivity?)?.closeKeyboard()
        // Tabs are hidden and shown rather than resumed, so a shown cart reads its rows again.
        if (!hidden) loadCart()
    }

    override fun onResume() {
        super.onResume()
        loadCart()
    }

    /**
     * Does nothing until onViewCreated has created the database helper; otherwise it reloads the
     * rows, rebuilds the adapter and refreshes both the totals and the shipping bar.
     */
    private fun loadCart() {
        if (::operation.isInitialized) {
            data = operation.cartProducts
            for (product in data) {
                if (product.quantity == null) {
                    product.quantity = 1.0
                }
            }
            // Every row's quantity is taken from its stored count, so the counter shown matches
            // the database value.
            for (product in data) product.quantity = product.count
            setupProuctsList()
            changeCartContent(data as ArrayList<Product>)
            handleFreeShipping()
        }
    }


    /**
     * Runs on every load, so a new layout manager and adapter replace the old ones each time the
     * tab is shown.
     */
    private fun setupProuctsList() {
        val binding = binding
        binding.rvProductsInCart.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        cartAdapter =
            CartProductsAdapter(this, R.layout.row_product_cart, data, object : OnItemChange {
                // Example: quantity 2 with amountLeft 3 becomes 3 and is saved; a further tap at 3
                // shows the toast instead.
                override fun onPlus(position: Int) {
                    // The increment stops at the stock left. amountLeft must be non-null for the
                    // toast text.
                    if (data[position].quantity!! >= data[position].amountLeft!!) {
                        Toast.makeText(
                            requireContext(),
                            getString(
                                R.string.error_amout,
                                data[position].amountLeft!!.toInt().toString()
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        data[position].quantity = data[position].quantity!! + 1
                        data[position].count = data[position].quantity!!
                        // The database holds an integer count, so the fractional quantity is
                        // truncated when stored.
                        operation.UpdateProductCount(data[position], data[position].quantity!!.toInt())
                        cartAdapter.updateList(data)
                        changeCartContent(data as ArrayList<Product>)
                        handleFreeShipping()
                    }
                }

                // Quantity never goes below 1 through this control; a tap at 1 is ignored.
                override fun onMinus(position: Int) {
                    if (data[position].quantity!! > 1) {
                        data[position].quantity = data[position].quantity!! - 1
                        data[position].count = data[position].quantity!!
                        operation.UpdateProductCount(data[position], data[position].quantity!!.toInt())
                        cartAdapter.updateList(data)
                        changeCartContent(data as ArrayList<Product>)
                        handleFreeShipping()
                    }
                }

            })
        binding.rvProductsInCart.adapter = cartAdapter
    }


    /**
     * The count and price come from the database, not from the list passed in; the list only
     * decides whether the empty-cart layout is shown.
     */
    private fun changeCartContent(data: ArrayList<Product>) {
        val binding = binding
        if (data.isEmpty()) {
            binding.layoutCartContent.visibility = View.GONE
            binding.layoutEmptyCart.visibility = View.VISIBLE
        } else {
            binding.layoutCartContent.visibility = View.VISIBLE
            binding.layoutEmptyCart.visibility = View.GONE

            binding.lblNoOfproducts.text = operation.cartProductsCount.toString()
            val cartProductsPrice = operation.cartProductsPrice
            // A whole total such as 120.0 is shown as "120", while 120.5 goes through
            // formatDecimal.
            if (cartProductsPrice % 1 == 0.0){
                binding.lblPrice.text = cartProductsPrice.toInt().toString() + " " + CurrencyController.currency
            }else{
                binding.lblPrice.text = Utility.formatDecimal(cartProductsPrice.toString()) + " " + CurrencyController.currency
            }
        }
    }

    /**
     * EventBus delivers this on the main thread so it can update views; the string is only logged,
     * and the rows are not reloaded, only the totals and the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(value: String) {

        Log.e("recived", ""+value)

        changeCartContent(data as ArrayList<Product>)
        handleFreeShipping()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any result that carries an Intent, whatever the request code, is forwarded to
     * callBackListener with code 35.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null)
            if (callBackListener != null) callBackListener!!.onCallBack(
                35,
                data
            )
    }


    /**
     * Checks connectivity and then fetches the free-shipping rule; on every path, including
     * offline and failure, the dialog and shimmer are dismissed.
     */
    private fun freeShippingMethod() {
        InternetConnectionChecker.isConnectedToInternet(activity, object : OnInternetConnectionListener {
            override fun internetConnectionStatus(isConnect: Boolean) {
                if (isConnect) {
                    WebServiceFunctions.getFreeShippingMethod(
                        preferencesHelper,
                        activity,
                        object : OnFetchDataListener {
                            override fun onSuccess(response: String) {
                                Timber.d("getFreeShippingMethod %s", response)
                                try {
                                    val jsonResponse = JSONObject(response)
                                    // A false status shows the server's message and leaves the
                                    // shipping fields unchanged.
                                    if (jsonResponse.getBoolean("status")) {
                                        val items = jsonResponse.getJSONObject("items")
                                        is_free = items.getInt("is_free")
                                        is_covered_all_cities = items.getInt("is_covered_all_cities")
                                        // All three values are stored even when is_free is 0, but
                                        // the bar is recomputed only when it is 1.
                                        min_order_grand_total = items.getDouble("min_order_grand_total")
                                        if (is_free == 1) {
                                            handleFreeShipping()
                                        }
                                    } else {
                                        val message = jsonResponse.getString("message")
                                        Utility.showAlertDialog(activity, "" + message)
                                    }
                                } catch (e: Exception) {
                                    // A missing key or malformed JSON is only logged; fields
                                    // assigned before the error keep their new values.
                                    Timber.e(e, "error")
                                }
                                dismissDialog()
                                stopShimmer()
                            }

                            override fun onFail(error: String) {
                                dismissDialog()
                                stopShimmer()
                                Timber.d("////2**onError %s", error)
                            }
                        })
                } else {
                    dismissDialog()
                    stopShimmer()
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root view.
        _binding = FragmentNav3CartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced; later binding
        // access would throw.
        _binding = null
    }
}
