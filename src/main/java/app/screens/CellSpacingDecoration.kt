package app.screens

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spreads the tenth of the screen width that four 0.9/4-wide cells leave over the cells' sides. */
class CellSpacingDecoration(val fragment: ThemeFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (fragment.displayMetrics.widthPixels * 0.1 / 8).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
