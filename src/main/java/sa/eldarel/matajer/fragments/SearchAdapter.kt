/*
 * Shows search result rows whose count is set from outside rather than taken from a data list.
 * Binding a row only applies the two Arabic fonts to its title and price views. Callers set the
 * number of rows through updateSize, which rebinds the whole list.
 */
package sa.eldarel.matajer.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import sa.eldarel.matajer.R
import sa.eldarel.matajer.databinding.RowProductSearchBinding

class SearchAdapter(private val context: Context) :
    RecyclerView.Adapter<SearchAdapter.ItemViewHolder>() {

    /**
     * Each font is loaded on first use in onBindViewHolder and then reused for every row.
     */
    private val arabicBold by lazy { ResourcesCompat.getFont(context, R.font.arabic_bold) }
    private val arabicMedium by lazy { ResourcesCompat.getFont(context, R.font.arabic_medium) }

    class ItemViewHolder(val binding: RowProductSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RowProductSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    /**
     * getItemCount returns this value; it is zero until updateSize is called, so the list starts
     * empty.
     */
    var size = 0

    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        binding.titleTxv.typeface = arabicMedium
        binding.priceTxv.typeface = arabicBold
    }

    fun updateSize(newSize: Int) {
        this.size = newSize
        notifyDataSetChanged()
    }
}
