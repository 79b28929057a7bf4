/*
 * Shows six fixed currency rows; tapping a row checks its radio button, then after 300 ms on the
 * main thread calls the supplied callback with an empty string, so the check is visible before the
 * owner reacts.
 */
package sa.eldarel.matajer.fragments.MainNavigationFragments

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sa.eldarel.matajer.databinding.RowCurrencyBinding

class CurrencyListAdapter(private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<CurrencyListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RowCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        // Each bind replaces the row's listener; it ignores position, so every row behaves alike
        // and reports no row data.
        binding.item.setOnClickListener {
            binding.radioButton.isChecked = true
            // Let the checked state show briefly before reporting the click
            Handler(Looper.getMainLooper()).postDelayed({
                onClick("")
            }, 300)
        }
    }
    override fun getItemCount() = 6

    class ItemViewHolder(val binding: RowCurrencyBinding) : RecyclerView.ViewHolder(binding.root)

}
