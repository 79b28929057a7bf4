/*
 * Shows a list of countries as single-choice rows, each with a radio button, a title and an image
 * loaded with Glide. A tap stores that row's position as the selected index and rebinds every row,
 * so only the tapped row's radio button stays checked. The position is then passed to the caller
 * through onClick.
 */
package sa.eldarel.matajer.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import sa.eldarel.matajer.databinding.RowCurrencyBinding
import sa.eldarel.matajer.models.Country

class CountriesAdapter(
    private var showCurrency: Boolean,
    private var selectedIndex: Int = -1,
    private val list: List<Country>,
    private val context: Context,
    private val onClick: (index: Int) -> Unit
) :
    RecyclerView.Adapter<CountriesAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: RowCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RowCurrencyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        val item = list[position]
        binding.radioButton.isChecked = selectedIndex == position
        // With showCurrency true, a country named X with currency Y reads "X (Y)"; otherwise the
        // title is just the name.
        binding.lblTitle.text = if (showCurrency)
            "${item.name} (${item.currency})" else item.name
        Glide.with(context).asBitmap().load(item.img).into(binding.image)
        binding.item.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            // Report the click after the list has redrawn the new selection
            Handler(Looper.getMainLooper()).postDelayed(
                { onClick(position) },
                100L
            )
        }
    }

}
