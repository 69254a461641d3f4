/*
 * Shows one page of the fragment's radio items as a grid of radio buttons sized from the screen
 * width. The page field selects which slice of radioItems is visible: getItemCount limits the
 * count to one page of columns × rows, and onBindViewHolder offsets each position by the start of
 * that page. Binding checks the button at the fragment's checkedIndex, records it on the fragment
 * and attaches a CheckedChangeListener that is given the page start and position.
 */
package app.screens

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import databinding.RadioItemBinding

class RadioListAdapter(@JvmField val fragment: ThemeFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Zero-based page number; the adapter has to be re-bound after a change for the new slice to
     * appear.
     */
    @JvmField
    var page: Int

    init {
        this.page = 0
    }

    override fun getItemCount(): Int {
        // Shows a full page unless fewer items remain: with 4 columns, 2 rows and 19 items, page 2
        // shows min(8, 19 - 16) = 3 items.
        return Math.min(this.fragment.columns * this.fragment.rows, this.fragment.radioItems.size - ((this.fragment.columns * this.fragment.rows) * this.page))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: RadioViewHolder = holder as RadioViewHolder
        val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
        // Cells are a quarter of 90% of the screen width and 10% taller than wide; on a 1080 px
        // screen a cell is 243 × 267.
        val intWidth: Int = (this.fragment.displayMetrics.widthPixels * 0.9 / 4).toInt()
        layoutParams.width = intWidth
        layoutParams.height = (intWidth * 1.1f).toInt()
        viewHolder.itemView.setLayoutParams(layoutParams)
        // Index of the first item on the current page
        val page: Int = this.page * this.fragment.columns * this.fragment.rows
        val binding: RadioItemBinding = viewHolder.binding
        val inflate: AppCompatRadioButton = binding.radio
        val item: ItemData = this.fragment.radioItems.get(page + position) as ItemData
        inflate.setText(item.title)
        // Only the button at checkedIndex is checked here, and it becomes the fragment's
        // checkedButton.
        if ((page + position) == this.fragment.checkedIndex) {
            inflate.isChecked = true
            this.fragment.checkedButton = inflate
        }
        // The icon falls back in order: the item's drawable, then its resource id when positive,
        // then a default shape background.
        var icon: Drawable? = item.icon
        if (icon == null && item.iconRes > 0) {
            icon = AppCompatResources.getDrawable(this.fragment.context!!, item.iconRes)
        }
        if (icon == null) {
            icon = this.fragment.getResources().getDrawable(R.drawable.cc_theme_shape_background)
        }
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's current
        // bounds; a 243 px cell gets a 109 px square icon.
        val iconSize: Int = (layoutParams.width * 0.45).toInt()
        icon!!.setBounds(0, 0, iconSize, iconSize)
        inflate.setCompoundDrawables(null, icon, null, null)
        // The item itself is stored as the button's tag, so listeners can find it from the view.
        inflate.setTag(this.fragment.radioItems.get(page + position))
        inflate.setOnCheckedChangeListener(CheckedChangeListener(this, this.fragment, page, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioViewHolder((DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.fragment.activity), R.layout.radio_item, parent, false) as RadioItemBinding))
    }
}
