package feed

import android.graphics.Rect
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R

/** A cell of a feed over its binding: a card, or the trailing "more" cell. */
open class FeedViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

typealias ThemeViewHolder = FeedViewHolder
typealias WallpaperViewHolder = FeedViewHolder
typealias LiveWallpaperViewHolder = FeedViewHolder

/** One column for a card; the "more" cell (view type 1) spans the feed's two columns. */
open class FeedSpanSizeLookup(val feedView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (feedView.adapter?.getItemViewType(position) == 1) 2 else 1
}

typealias ThemeSpanSizeLookup = FeedSpanSizeLookup
typealias WallpaperSpanSizeLookup = FeedSpanSizeLookup
typealias LiveWallpaperSpanSizeLookup = FeedSpanSizeLookup

/** The same gap around every cell of a feed. */
open class FeedItemHelper(feedView: RecyclerView) : RecyclerView.ItemDecoration() {
    val gap = feedView.resources.getDimensionPixelSize(R.dimen.interval)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}

typealias ThemeItemHelper = FeedItemHelper
typealias WallpaperItemHelper = FeedItemHelper
typealias LiveWallpaperItemHelper = FeedItemHelper
