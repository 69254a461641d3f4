/*
 * Serves the store ViewPager from the fragment's tabViews array and builds each page lazily by its
 * position. instantiateItem reuses a stored view, or creates and stores one, and then attaches it.
 * destroyItem only detaches the view, so the view and its child fragments are still there for the
 * next instantiation. The page object returned is the view itself, and isViewFromObject checks it
 * by identity.
 */
package app.screens

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeListView

/**
 * The store's four pages, made once and kept in the fragment's tabViews: the online themes, the user's
 * wallpapers, the live-wallpaper feed (WallpaperFeedFragment) and the user's themes.
 */
class TabPagerAdapter(val fragment: StoreTabsFragment) : PagerAdapter() {
    override fun getCount(): Int = fragment.tabViews.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = fragment.tabViews[position]
        // A null slot means the page has not been built yet, and the position picks which kind of
        // view to create.
        if (view == null) {
            val context = fragment.requireContext()
            view = when (position) {
                1 -> MineWallpaperView(context, fragment)
                0 -> ThemeListView(context)
                3 -> MineIconPackView(context).also {
                    it.moreThemes.onCompleteListener = MultiCallback(fragment, 0)
                    it.moreLiveWallpapers.onCompleteListener = CanvasDrawTask(fragment)
                    fragment.childFragmentManager.beginTransaction().add(it.favorites.id, FavoriteItemFragment()).commit()
                }
                // The generated id lets the transaction find this frame as the container for the
                // feed fragment.
                2 -> FrameLayout(context).apply { id = View.generateViewId() }
                    .also { fragment.childFragmentManager.beginTransaction().add(it.id, WallpaperFeedFragment()).commit() }
                else -> TabView(context)
            }
            fragment.tabViews[position] = view
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
