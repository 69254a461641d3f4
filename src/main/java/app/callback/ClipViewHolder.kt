package app.callback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R

/**
 * Holds the views of one clip cell.
 */
class ClipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        // The label view is looked up but not kept
        val label: TextView = itemView.findViewById(2131364000)
    }

    /**
     * This is the only child view the adapter binds.
     */
    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
}
