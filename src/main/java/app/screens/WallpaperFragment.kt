/*
 * Builds the wallpaper screen from the store tabs layout. It has a single tab bound to the pager,
 * one WallpaperFeedView as the pager's only page, and a listener on the action button.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.model.creative.launcher.R
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.ThemeStoreTabsBinding
import theme.store.ui.FeedPagerAdapter

/** The store's wallpaper feed with its search button. */
class WallpaperFragment : BaseFragment() {
    lateinit var binding: ThemeStoreTabsBinding
    lateinit var wallpaperFeedView: WallpaperFeedView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_store_tabs, container, false)
        // Created in code with no attribute set and kept in a field for the adapter.
        wallpaperFeedView = WallpaperFeedView(requireContext(), null)
        binding.tabs.addTab(0, getString(R.string.wallpaper_all), TabSelectListener())
        binding.tabs.bindViewPager(binding.viewPager)
        // The feed starts loading here, before the adapter wraps it as the pager's only page.
        wallpaperFeedView.load()
        binding.viewPager.adapter = FeedPagerAdapter(listOf(wallpaperFeedView))
        binding.progressBar.visibility = View.GONE
        binding.actionButton.setOnClickListener(ActionClickListener(this, 1))
        return binding.root
    }
}
