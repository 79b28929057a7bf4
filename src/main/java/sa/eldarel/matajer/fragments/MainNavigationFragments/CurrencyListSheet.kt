/*
 * A bottom sheet that lists currencies and closes itself once a row is tapped. onCreate applies
 * the custom sheet theme, onCreateView inflates the view binding, onViewCreated attaches an
 * adapter whose callback dismisses the sheet, and onDestroyView drops the binding. setHeight can
 * size the sheet to about 70% of the activity window once layout has run.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.BottomSheetOptionBinding

class CurrencyListSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetOptionBinding? = null
    /**
     * Non-null access to the binding, valid only from onCreateView until onDestroyView; outside
     * that window it throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CurrencyListAdapter

    private fun initAdapter() {
        // The value passed in is ignored; any row tap just dismisses the sheet, 300 ms after the
        // tap.
        adapter = CurrencyListAdapter {
            dismiss()
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = BottomSheetOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * set height 70%
     */
    private fun setHeight(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the sizing runs once, on the first layout pass, not on every
                // later layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
                val parentLayout: FrameLayout =
                    bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
                val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parentLayout)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                val decorHeight = activity?.window?.decorView?.measuredHeight

                // Integer division truncates before scaling: a decor height of 2050 gives 20 * 30
                // = 600, so the sheet gets 1450 px, slightly over 70%.
                val thirtyPercent: Int? = decorHeight?.div(100)?.times(30)

                val layoutParams = parentLayout.layoutParams
                if (layoutParams != null) {
                    layoutParams.height =
                        if (decorHeight != null && thirtyPercent != null) decorHeight - thirtyPercent else decorHeight!!
                }
                parentLayout.layoutParams = layoutParams
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

}
