/*
 * Shows a bottom sheet of countries from its own copy of the caller's list. When that copy is
 * empty, it asks the server for the list, appends the parsed countries and draws them if the view
 * still exists. A tap reports the country through onPick and dismisses the sheet. onDismiss then
 * passes the copy, including any fetched countries, back through onList.
 */
package sa.eldarel.matajer.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.BottomSheetOptionBinding
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.webConnection.WebServiceFunctions
import sa.eldarel.matajer.webConnection.interfaces.OnFetchDataListener
import timber.log.Timber

/**
 * Lists the countries (loaded once from the server when the caller has none yet) with the
 * selected one checked. onPick gets the tapped country; onList gets the list the sheet holds when
 * it closes, so the caller can keep it for the next time.
 */
class CountriesSheet(
    countries: List<Country>,
    private val showCurrency: Boolean,
    private val selected: Country?,
    private val onList: (List<Country>) -> Unit,
    private val onPick: (Country) -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: BottomSheetOptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * A new list, so appending server results never changes the list the caller passed in.
     */
    private val countries = ArrayList(countries)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // An empty list means the caller has none cached, so the server is asked and the list is
        // drawn on arrival.
        if (countries.isEmpty()) getCountries() else showCountries()
    }

    private fun showCountries() {
        // -1 when no country's id equals the selected one's, and the adapter then receives -1
        // unchanged.
        val selectedIndex = countries.indexOfFirst { it.id == selected?.id }
        binding.recyclerView.adapter =
            CountriesAdapter(showCurrency, selectedIndex, countries, requireContext()) { index ->
                onPick(countries[index])
                // Runs after onPick, and it leads to onDismiss, so onList always follows a pick.
                dismiss()
            }
    }

    private fun getCountries() {
        WebServiceFunctions.getCountries(activity, object : OnFetchDataListener {
            override fun onSuccess(response: String) {
                try {
                    val json = JSONObject(response)
                    if (json.getBoolean("status")) {
                        val list: List<Country> = Gson().fromJson(
                            json.getJSONArray("items").toString(),
                            object : TypeToken<List<Country>>() {}.type
                        )
                        countries.addAll(list)
                        // The reply can arrive after the view was destroyed; the countries are
                        // still kept for onList, just not drawn.
                        if (_binding != null) showCountries()
                    } else {
                        Utility.showAlertDialog(activity, json.optString("message"))
                    }
                } catch (e: Exception) {
                    // A malformed reply is only logged, and the sheet stays empty.
                    Timber.e(e, "countries")
                }
            }

            override fun onFail(error: String) {
                Utility.showAlertDialog(activity, error)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, picked or not.
        onList(countries)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
