/*
 * Shows each folder-background bean as a clickable preview image in the picker grid. A click hands
 * the bean, the folder icon and the dialog to FolderBgClickListener, which applies the choice.
 */
package app.folder

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cool.launcher.folder.FolderExpandBgBean
import com.lib.request.Request
import com.model.creative.launcher.Folder.FolderShapeHolder
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.Launcher

class FolderBgAdapter(
    launcher: Launcher,
    private val folderIcon: FolderIcon,
    private val beans: ArrayList<*>,
    private val dialog: AlertDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = launcher

    override fun getItemCount(): Int = beans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each cell is a bare ImageView; its size is set on every bind, not here.
        val iv = ImageView(context)
        return FolderShapeHolder(iv)
    }

    @SuppressLint("UseKtx")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as FolderShapeHolder
    // Cells are 120 by 120 dp when the expand style is 0, and 120 by 60 dp otherwise, including
    // when expandLayout is null. At density 2.0 that gives 240 by 240 or 240 by 120 pixels.
    if (folderIcon.expandLayout?.expandStyle == 0) {
        h.iv.setLayoutParams(ViewGroup.LayoutParams((120* Resources.getSystem().displayMetrics.density).toInt(), (120*Resources.getSystem().displayMetrics.density).toInt()))
    } else {
        h.iv.setLayoutParams(ViewGroup.LayoutParams((120* Resources.getSystem().displayMetrics.density).toInt(), (60*Resources.getSystem().displayMetrics.density).toInt()))
    }
        val bean = beans[position] as FolderExpandBgBean
        // The preview matches the cell shape: preview2 for style 0 and preview1 otherwise, with
        // previewUrl passed alongside.
        val url = if (folderIcon.expandLayout?.expandStyle == 0) {
bean.preview2
        } else {
            bean.preview1
        }

        Request.loadImage(context, h.iv, url,bean.previewUrl, 0)
        // A new listener is set on every bind, so a recycled cell always applies the bean now at
        // its position.
        h.iv.setOnClickListener(
            FolderBgClickListener(
                context = context,
                folderIcon = folderIcon,
                bean = bean,
                dialog = dialog
            )
        )
    }
}
