/*
 * Binds the fragment's themeItems into square thumbnail cells, one per item, each a quarter of 90%
 * of the screen width. It also builds a four-column grid layout manager and a spacing decoration
 * for the caller to attach; the adapter itself uses neither.
 */
package app.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import databinding.ThemeItemBinding
import model.ThemeItem

class ThemeGridAdapter(@JvmField val fragment: ThemeFragment, @JvmField val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val cellSpacing: CellSpacingDecoration

    @JvmField
    val layoutManager: GridLayoutManager

    init {
        this.cellSpacing = CellSpacingDecoration(fragment)
        // The arguments are span count 4, orientation 1 (vertical) and reverseLayout true, so
        // items are laid out from the bottom upward.
        this.layoutManager = GridLayoutManager(this.context, 4, 1, true)
    }

    override fun getItemCount(): Int {
        return this.fragment.themeItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ThemeViewHolder = holder as ThemeViewHolder
        val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
        // Cells match the four spans: on a 1080 px wide screen each cell is 243 px square.
        val intWidth: Int = (this.fragment.displayMetrics.widthPixels * 0.9 / 4).toInt()
        layoutParams.width = intWidth
        layoutParams.height = intWidth
        viewHolder.itemView.setLayoutParams(layoutParams)
        val binding: ThemeItemBinding = viewHolder.binding
        val item: ThemeItem = this.fragment.themeItems.get(position) as ThemeItem
        binding.title.setText(item.title)
        // Items without a loaded bitmap show their defaultBitmap instead, so a recycled cell does
        // not keep an earlier item's thumbnail.
        if (item.bitmap != null) {
            binding.thumbnail.setImageBitmap(item.bitmap)
        } else {
            binding.thumbnail.setImageBitmap(item.defaultBitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThemeViewHolder((DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.theme_item, parent, false) as ThemeItemBinding))
    }
}
