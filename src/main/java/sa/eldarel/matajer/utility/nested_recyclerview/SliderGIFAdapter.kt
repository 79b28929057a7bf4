package sa.eldarel.matajer.utility.nested_recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import sa.eldarel.matajer.databinding.ItemSliderGifBinding

/**
 * A tap on an item calls onClick with its position.
 */
class SliderGIFAdapter(private val list: List<String>, private val context : Context, private val onClick: (position: Int) -> Unit) : RecyclerView.Adapter<SliderGIFAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemSliderGifBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself.
         */
        val binding = ItemSliderGifBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        binding.root.setOnClickListener { onClick(position) }

        // Only an address whose path ends in ".gif" (any case, before a query) takes the animated
        // branch; "gift" in a path does not.
        if (list[position].substringBefore('?').endsWith(".gif", true)) {
            Glide.with(context).asGif().load(list[position]).into(binding.imageView)
        } else {
            Glide.with(context).load(list[position]).into(binding.imageView)
        }
    }


}
