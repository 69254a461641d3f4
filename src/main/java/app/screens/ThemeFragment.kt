package app.screens

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.model.creative.launcher.R
import databinding.ThemeGridLayoutBinding
import themekit.ThemeIconSettings

/** The option grid is shown as a GridFragment by the theme preview: the same class. */
typealias GridFragment = ThemeFragment

/**
 * The theme customise panel over the preview: a close button, a stroke colour button, a filter radio
 * group, pages of selectable options, columns x rows a page, and a grid of theme previews. The host
 * fills settingsView and the lists before adding it.
 */
open class ThemeFragment : BaseFragment() {
    lateinit var binding: ThemeGridLayoutBinding
    var settingsView: ThemeIconSettings? = null
    var scale = 1.0f
    var columns = 4
    var rows = 2
    val radioItems = ArrayList<Any>()
    val themeItems = ArrayList<Any>()
    var checkedIndex = -1
    var checkedButton: AppCompatRadioButton? = null

    /** The options that PageGridAdapter splits into pages. */
    val pages: List<Any>
        get() = radioItems

    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_grid_layout, container, false)
        binding.backButton.setOnClickListener(ActionClickListener2(this, 0))
        binding.colorButton.setOnClickListener(ItemClickListener(this, 0))
        binding.filterGroup.setOnCheckedChangeListener(FilterCheckedListener(this))
        binding.scaleBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        binding.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.recycler)
        binding.recycler.adapter = PageGridAdapter(this)
        val themes = ThemeGridAdapter(this, requireContext())
        binding.themeGrid.layoutManager = themes.layoutManager
        binding.themeGrid.addItemDecoration(themes.cellSpacing)
        binding.themeGrid.adapter = themes
        return binding.root
    }

    /** Shows the options again after a setting changed, once the option pages are out of their current pass. */
    open fun refresh() {
        if (this::binding.isInitialized) {
            binding.recycler.post(BackgroundTask(this, 0))
        }
    }
}
