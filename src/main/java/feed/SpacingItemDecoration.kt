/*
 * Sets horizontal gaps around each child of a list. The first and last children get the wider edge
 * spacing on their outer side, and all others get the inner spacing on both sides.
 */
package feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import common.DeviceUtil

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var edgeSpacing = 0
    var innerSpacing = 0
    val includeEdges = true

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter != null) {
            val position = parent.getChildAdapterPosition(view)

            edgeSpacing = parent.resources.getDimension(R.dimen.large_interval).toInt()
            innerSpacing = parent.resources.getDimension(R.dimen.interval).toInt()

            // Layout direction 0 is LTR, and when RTL is unsupported the layout is always treated
            // as LTR. In RTL the outer side of the first item is on the right, so the edge spacing
            // moves there.
            val isLtr = !DeviceUtil.supportsRtl || parent.layoutDirection == 0

            if (position == 0) {
                outRect.left = if (isLtr) edgeSpacing else innerSpacing
                outRect.right = if (isLtr) innerSpacing else edgeSpacing
            } else if (includeEdges && position == adapter.itemCount - 1) {
                outRect.right = if (isLtr) edgeSpacing else innerSpacing
                outRect.left = if (isLtr) innerSpacing else edgeSpacing
            } else {
                outRect.left = innerSpacing
                outRect.right = innerSpacing
            }
        }
    }
}
