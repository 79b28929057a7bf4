/*
 * A bottom sheet for editing one value, passed in as a BottomSheetValue under "DATA". It shows
 * either a plain text field or a phone field with a country prefix, depending on the value's type.
 * onCreateView inflates the binding that every later method reads. On OK, the input is checked by
 * type: email format, phone length against the chosen country's real_mobile, or simply non-empty.
 * The result is written back into the same BottomSheetValue, posted on the default EventBus, and
 * the sheet is dismissed. In phone mode, a child CountriesSheet can replace the selected country.
 */
package sa.eldarel.matajer.CustomViews

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.BottomSheetEditTextBinding
import sa.eldarel.matajer.fragments.CountriesSheet
import sa.eldarel.matajer.models.BottomSheetValue
import sa.eldarel.matajer.models.Country
import sa.eldarel.matajer.utility.AppConst
import sa.eldarel.matajer.utility.Utility
import sa.eldarel.matajer.utility.gone
import sa.eldarel.matajer.utility.hideKeyboard
import sa.eldarel.matajer.utility.setMaxLength
import sa.eldarel.matajer.utility.visible

class BottomSheet_Edit_Fragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetEditTextBinding
    /**
     * Both fields are read from arguments only in phone mode; otherwise they stay 0. When
     * isInternational is 0, the country picker is locked, and when smsStatus is 1, an empty email
     * is accepted.
     */
    private var isInternational: Int = 0
    private var smsStatus: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConst.applyFont(false, activity, view)

        // If "DATA" is missing, data is null, so the title and hint become null and the plain text
        // branch is shown.
        val data = arguments?.getSerializable("DATA") as BottomSheetValue?

        binding.lblTitle.text = data?.bottomSheetDialogTitle

        if(data?.type == "MOBILE"){
            binding.editView.gone()
            binding.phoneView.visible()
            initCountry()
            // Only one leading zero is removed, so "0501234567" is shown as "501234567".
            binding.editPhone.setText(data.selectedItemEn.removePrefix("0"))
        }else{
            binding.editView.visible()
            binding.phoneView.gone()
            binding.edit.hint = data?.hint
            binding.edit.setText(data?.selectedItemEn)
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnOk.setOnClickListener {
            // The same data object is passed on; onButtonClick mutates it and posts it, so
            // subscribers receive this instance.
            onButtonClick(binding,data)
        }

    }


    private fun onButtonClick(
        viewBinding: BottomSheetEditTextBinding,
        data: BottomSheetValue?
    ) {
        when(data?.type){
            "EMAIL" -> {
                // The empty check uses untrimmed text while the pattern check trims. With
                // smsStatus 1, empty input skips both errors and posts an empty string.
                if (viewBinding.edit.text.toString().isEmpty() && smsStatus != 1) {
                    context?.let { hideKeyboard(it, binding.root) }
                    Utility.showAlertDialog(
                        dialog,
                        getString(R.string.error_field_required)
                    )
                } else if (viewBinding.edit.text.toString()
                        .isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(viewBinding.edit.text.toString().trim()).matches()
                ) {
                    context?.let { hideKeyboard(it, binding.root) }
                    Utility.showAlertDialog(
                        dialog,
                        getString(R.string.signuperr4)
                    )
                } else {
                    data?.selectedItem = viewBinding.edit.text.toString().trim()
                    data?.selectedItemEn = viewBinding.edit.text.toString().trim()
                    // Subscribers get the BottomSheetValue carrying the trimmed email in both
                    // selectedItem and selectedItemEn.
                    EventBus.getDefault().post(data)
                    dismiss()
                }
            }
            "MOBILE" -> {
                if (viewBinding.editPhone.text.toString().isEmpty()) {
                    context?.let { hideKeyboard(it, binding.root) }
                    Utility.showAlertDialog(
                        dialog,
                        getString(R.string.signuperr5) //mobile required
                    )
                } else if ((viewBinding.editPhone.text.toString()
                        .length != selectedCountry.real_mobile
                            )
                ) {
                    context?.let { hideKeyboard(it, binding.root) }

                    Utility.showAlertDialog(
                        dialog,
                        getString(R.string.signuperr9,selectedCountry.real_mobile.toString())
                    )
                } else {

                    // The country id comes from selectedCountry, which the picker may have changed
                    // since the sheet opened.
                    data?.countryID = selectedCountry.id
                    data?.selectedItem = viewBinding.editPhone.text.toString()
                    data?.selectedItemEn = viewBinding.editPhone.text.toString()
                    EventBus.getDefault().post(data)
                    dismiss()
                }
            }
            else -> {
                // Every type other than EMAIL and MOBILE, including a null type, uses this plain
                // non-empty check.
                if (viewBinding.edit.text.toString().isEmpty()) {
                    context?.let { hideKeyboard(it, binding.root) }
                    Utility.showAlertDialog(
                        dialog,
                        getString(R.string.error_field_required)
                    )
                } else {
                    data?.selectedItem = viewBinding.edit.text.toString()
                    data?.selectedItemEn = viewBinding.edit.text.toString()
                    EventBus.getDefault().post(data)
                    dismiss()
                }
            }
        }
    }


    private fun initCountry(){
        // Phone mode requires "country", "is_international" and "sms_status" in the arguments;
        // without them, the non-null cast or the !! throws.
        selectedCountry = arguments?.getSerializable("country") as Country
        isInternational = arguments?.getInt("is_international")!!
        smsStatus = arguments?.getInt("sms_status")!!
        updateCountryData(binding)

        binding.countryButton.setOnClickListener {
            binding.arrowIcon.animate().rotation(180f).start()
            // The cached list is passed in, and the first callback stores the loaded list so later
            // openings reuse it. The second callback swaps the country and refreshes the prefix,
            // flag and length limit.
            CountriesSheet(countries,false,selectedCountry,{ loadedCountries ->
                countries = loadedCountries
                binding.arrowIcon.animate().rotation(0f).start()
            }, { country ->
                selectedCountry = country
                updateCountryData(binding)
            } ).show(childFragmentManager,"")
        }
    }


    /**
     * Assigned only in initCountry, so it is set only on the MOBILE path, which is also the only
     * path that reads it.
     */
    private lateinit var selectedCountry: Country
    private var countries: List<Country> = emptyList()
    private fun updateCountryData(viewBinding: BottomSheetEditTextBinding) {
        //phone part
        viewBinding.editPhone.setMaxLength(selectedCountry.real_mobile!!)
        viewBinding.prefixTxt.text = selectedCountry.prefix.toString()
        Glide.with(requireActivity()).asBitmap().load(selectedCountry.img).into(viewBinding.flagImg)


        // A value of 0 keeps the user on the country passed in the arguments by disabling the
        // button and hiding its arrow.
        if (isInternational == 0) {
            viewBinding.countryButton.isEnabled = false
            viewBinding.arrowIcon.gone()
        }  else {
            viewBinding.countryButton.apply {
                isEnabled = true
            }
            viewBinding.arrowIcon.visible()
        }
    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme)
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = BottomSheetEditTextBinding.inflate(inflater, container, false)
        return binding.root
    }

}
