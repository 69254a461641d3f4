package app.folder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps around the folder background tiles of the two-column picker; items holds the tiles'
 * beans, and the last row gets no bottom gap.
 */
class FolderItemDecoration(private val items: ArrayList<*>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (8 * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.set(gap, gap, gap, if (position >= 0 && position / 2 == (items.size - 1) / 2) 0 else gap)
    }
}
