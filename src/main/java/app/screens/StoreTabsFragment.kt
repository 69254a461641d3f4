/*
 * Hosts the theme store's four tabs in a view pager and keeps the tab views informed of theme
 * changes and activity results. The tab strip and the pager are bound together. tabViews holds one
 * slot per tab, indexed like the tabs, and the lifecycle methods read it to refresh, notify or
 * forward results.
 */
package app.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.theme.FavoriteManager
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import databinding.ThemeStoreTabsBinding

class StoreTabsFragment : BaseFragment() {
    lateinit var binding: ThemeStoreTabsBinding
    val tabViews = ArrayList<View?>()
    /**
     * Package name of the current theme, read in onCreate; onResume compares the current value
     * against it to detect a change.
     */
    lateinit var themeName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeName = FavoriteManager.getThemePackageName(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, 2131559062, container, false)

        binding.tabs.addTab(0, getString(2131953525), FeaturedTabListener(this, 0))
        binding.tabs.addTab(1, getString(2131953674), IconPackTabListener(this, 0))
        binding.tabs.addTab(2, getString(2131952834), WallpaperTabListener(this))
        binding.tabs.addTab(3, getString(2131952832), MineTabListener(this, 0))

        binding.progressBar.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        // One null slot per tab, so the index checks below find a position for each; null entries
        // are skipped by the type and null checks.
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)
        tabViews.add(null)

        binding.tabs.setCurrentTab(0)
        binding.tabs.bindViewPager(binding.viewPager)

        binding.viewPager.adapter = TabPagerAdapter(this)
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(this))

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the slot at index 1 receives results, and only when it holds a MineWallpaperView.
        if (tabViews.size > 1 && tabViews[1] is MineWallpaperView) {
            (tabViews[1] as MineWallpaperView).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        val newThemeName = FavoriteManager.getThemePackageName(context)
        // Tab views are notified only when the theme has changed since the last check, and the
        // stored name is updated first so they receive the new value.
        if (themeName != newThemeName) {
            themeName = newThemeName
            if (tabViews.size > 0 && tabViews[0] != null) {
                (tabViews[0] as TabView).onThemeChanged(themeName)
            }
            if (tabViews.size > 3 && tabViews[3] != null) {
                (tabViews[3] as MineIconPackView).onThemeChanged(themeName)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        for (view in tabViews) {
            if (view is TabView) {
                view.refresh()
            }
        }
    }

    fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
        binding.tabs.setCurrentTab(index)
    }
}
