/*
 * Lists a theme folder's pictures and shows them as square cells in a three-column grid. listFiles
 * picks and orders the files, and items holds what is shown. Glide loads each file into a
 * PreviewViewHolder.
 */
package theme.store.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemePreviewItemBinding
import com.welrovan.theme.store.ThemePreviewActivity
import java.io.File

/**
 * The grid of a downloaded theme's pictures (its icons and previews, the wallpaper aside) in the theme
 * folder, three to a row. PreviewLoadBlock fills items from the folder.
 */
class ThemePictureAdapter(val activity: ThemePreviewActivity, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<File>()
    val layoutManager = GridLayoutManager(context, 3)
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each side gets half the dimension, so neighbouring cells end up one full space
            // apart.
            val space = context.resources.getDimensionPixelSize(R.dimen.theme_preview_item_space) / 2
            outRect.set(space, space, space, space)
        }
    }

    /** The theme folder's pictures by name; none when the folder is missing. */
    fun listFiles(): List<File> {
        // The case-insensitive regex needs at least one character before .png, .jpg, .jpeg or
        // .webp, so "A.JPEG" passes. The startsWith check is case-sensitive, so "Wallpaper.png"
        // stays in.
        val files = activity.fileRoot.listFiles { file ->
            file.name.matches(Regex("(?i).+\\.(png|jpe?g|webp)")) && !file.name.startsWith("wallpaper")
        }
        // listFiles returns null when fileRoot is missing or not a directory, and that becomes an
        // empty list.
        return files?.sortedBy { it.name } ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemePreviewItemBinding>(LayoutInflater.from(context), R.layout.theme_preview_item, parent, false)
        // Each cell is a third of the screen width, for example 360 px on a 1080 px screen.
        val size = parent.resources.displayMetrics.widthPixels / 3
        binding.root.layoutParams = ViewGroup.LayoutParams(size, size)
        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only makes PreviewViewHolder.
        Glide.with(context).load(items[position]).into((holder as PreviewViewHolder).binding.image)
    }
}
