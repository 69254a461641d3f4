/*
 * Builds a two-page wallpaper screen in which a pager, bound to a two-tab strip, holds a live
 * wallpaper feed and a category list. Both views are created in code and start loading their data
 * as soon as the view is made. The More button opens a separate live wallpaper screen, passing it
 * the names of the feed's items at the moment of the click.
 */
package app.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.liveeffectlib.category.CategoryRecycleView
import com.liveeffectlib.wallpaper.WallpaperItem
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import databinding.WallpaperFeedBinding
import theme.store.ui.FeedPagerAdapter
import java.util.ArrayList

class WallpaperFeedFragment : BaseFragment() {

    /**
     * These are set in onCreateView, and reading them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WallpaperFeedBinding
    lateinit var liveWallpaperFeed: LiveWallpaperFeedView
    lateinit var categoryView: CategoryRecycleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.wallpaper_feed, container, false
        )

        liveWallpaperFeed = LiveWallpaperFeedView(requireContext(), null)
        categoryView = CategoryRecycleView(requireContext(), null)

        // Each tab's index is its view's place in allViews.
        binding.tabs.addTab(0, getString(R.string.wallpaper_all), TabSelectListener())
        binding.tabs.addTab(1, getString(R.string.wallpaper_categories), TabSelectListener())
        binding.tabs.setCurrentTab(0)
        binding.tabs.bindViewPager(binding.pager)

        // Both views start loading before they are placed in the pager.
        liveWallpaperFeed.loadData()
        categoryView.loadData()

        val allViews = ArrayList<View>().apply {
            add(liveWallpaperFeed)
            add(categoryView)
        }

        binding.pager.setAdapter(FeedPagerAdapter(allViews))
        // "More" lists the feed's live wallpapers on their own screen, to sort them.
        binding.moreButton.setOnClickListener {
            // The name array is built at click time, so it reflects the feed's current items;
            // every item must be a WallpaperItem, or the cast inside the builder throws.
            startActivity(Intent(context, LiveWallpaperActivity::class.java).putExtra("live_wallpaper_names",
                Array(liveWallpaperFeed.items.size) { (liveWallpaperFeed.items[it] as WallpaperItem).name }))
        }

        // The loading indicator is hidden once both loadData calls have returned, not after any
        // later completion.
        binding.loading.setVisibility(View.GONE)

        return binding.root
    }
}
