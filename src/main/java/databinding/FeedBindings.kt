package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.model.creative.launcher.R
import com.welrovan.theme.store.view.TabBarView

/** A binding of views found by id, with no variables or expressions to bind. */
abstract class ViewsBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}

/** The store's tab strip over a pager (layout theme_store_tabs). */
class ThemeStoreTabsBinding(root: View) : ViewsBinding(root) {
    @JvmField val tabs: TabBarView = root.requireViewById<TabBarView>(R.id.tabs)
    @JvmField val progressBar: ProgressBar = root.requireViewById<ProgressBar>(R.id.progress_bar)
    @JvmField val actionButton: Button = root.requireViewById<Button>(R.id.action_button)
    @JvmField val viewPager: ViewPager = root.requireViewById<ViewPager>(R.id.view_pager)
}

/** The live-wallpaper feed page (layout wallpaper_feed). */
class WallpaperFeedBinding(root: View) : ViewsBinding(root) {
    @JvmField val tabs: TabBarView = root.requireViewById<TabBarView>(R.id.tabs)
    @JvmField val moreButton: Button = root.requireViewById<Button>(R.id.more_button)
    @JvmField val loading: ProgressBar = root.requireViewById<ProgressBar>(R.id.loading)
    @JvmField val pager: ViewPager = root.requireViewById<ViewPager>(R.id.pager)
}

/** One option of the theme panel's option pages (layout radio_item). */
class RadioItemBinding(root: View) : ViewsBinding(root) {
    @JvmField val radio: AppCompatRadioButton = root.requireViewById<AppCompatRadioButton>(R.id.radio)
}

/** One theme preview cell (layout theme_item). */
class ThemeItemBinding(root: View) : ViewsBinding(root) {
    @JvmField val title: TextView = root.requireViewById<TextView>(R.id.title)
    @JvmField val thumbnail: ImageView = root.requireViewById<ImageView>(R.id.thumbnail)
}

/** The theme panel: its close and colour buttons, filter radio group and pager of option pages (layout theme_grid_layout). */
class ThemeGridLayoutBinding(root: View) : ViewsBinding(root) {
    @JvmField val backButton: Button = root.requireViewById<Button>(R.id.back_button)
    @JvmField val colorButton: Button = root.requireViewById<Button>(R.id.color_button)
    @JvmField val filterGroup: RadioGroup = root.requireViewById<RadioGroup>(R.id.filter_group)
    @JvmField val scaleBar: SeekBar = root.requireViewById<SeekBar>(R.id.scale_bar)
    @JvmField val recycler: RecyclerView = root.requireViewById<RecyclerView>(R.id.recycler)
    @JvmField val themeGrid: RecyclerView = root.requireViewById<RecyclerView>(R.id.theme_grid)
}

/**
 * A theme or live-wallpaper card of the feeds (layout theme_latest_view_item): the store's binding of
 * the same layout, whose views the feeds name cover, title, likeLayout, likeIcon and likeText.
 */
open class ThemeLatestViewItemBinding(root: View) : com.welrovan.theme.databinding.ThemeLatestViewItemBinding(null, root) {
    @JvmField val cover: ImageView = thumbnail
    @JvmField val title: TextView = nameText
    @JvmField val likeLayout: View = favoriteButton
    @JvmField val likeIcon: ImageView = favoriteIcon
    @JvmField val likeText: TextView = favoriteCountText
}

/** The trailing "more" cell of a feed (layout theme_more_item). */
class ThemeMoreItemBinding(root: View) : ViewsBinding(root) {
    @JvmField val moreButton: Button = root.requireViewById<Button>(R.id.more_button)
}

/**
 * A wallpaper card (layout wallpaper_feed_item_view). The favourites list names its count and heart
 * countView and favoriteButton, the feeds likeText and likeIcon: the same two views.
 */
class WallpaperFeedItemViewBinding(root: View) : ViewsBinding(root) {
    @JvmField val thumbnail: ImageView = root.requireViewById<ImageView>(R.id.thumbnail)
    @JvmField val badge: TextView = root.requireViewById<TextView>(R.id.badge)
    @JvmField val likeIcon: ImageView = root.requireViewById<ImageView>(R.id.like_icon)
    @JvmField val likeText: TextView = root.requireViewById<TextView>(R.id.like_text)
    @JvmField val favoriteButton: ImageView = likeIcon
    @JvmField val countView: TextView = likeText
}
