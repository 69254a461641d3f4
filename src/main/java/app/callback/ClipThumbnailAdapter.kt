/*
 * Feeds a RecyclerView with one row per entry in the container's thumbnailPaths. Each row is
 * forced to container.itemWidth and decodes its thumbnail file synchronously while binding, and a
 * null path shows a placeholder drawable instead.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.model.creative.launcher.R
import com.videoclip.ClipContainer
import java.io.FileInputStream

class ClipThumbnailAdapter(val container: ClipContainer) : RecyclerView.Adapter<ClipViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ClipViewHolder =
        ClipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_activity_clip_container_item, parent, false))

    override fun onBindViewHolder(holder: ClipViewHolder, i: Int) {
        val params = holder.itemView.layoutParams
        // Width is reapplied on every bind, so recycled rows follow the current itemWidth.
        params.width = container.itemWidth
        holder.itemView.layoutParams = params
        val t = container.thumbnailPaths[i]
        val img = holder.thumbnail
        if (t != null) {
            val options = BitmapFactory.Options()
            options.inPurgeable = true
            options.inInputShareable = true
            var bitmap: Bitmap? = null
            // If the file is gone or decoding fails, bitmap stays null and the ImageView is
            // cleared instead of showing a stale image from a recycled holder.
            try {
                FileInputStream(container.thumbnailPaths[i] as String).use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                }
            } catch (e: Throwable) {
            }
            img.setImageBitmap(bitmap)
        } else {
            // A null path means no thumbnail exists for that slot, so a background shape is shown
            // in its place.
            img.setImageResource(R.drawable.video_clip_shape_bg)
        }
    }

    /**
     * Null entries are counted, so placeholder rows still take up slots in the strip.
     */
    override fun getItemCount(): Int = container.thumbnailPaths.size

}
