/*
 * Builds and shows the folder-background picker: a two-column grid with a loading view inside a
 * Material dialog. It then starts a Request whose results FolderBgCallback puts into the list the
 * adapter shows. TaskRunnable, FolderBgAdapter and FolderBgCallback all share one list instance,
 * so that list must be changed in place and never replaced.
 */
package app.folder

import android.annotation.SuppressLint
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task2.TaskRunnable
import com.cool.launcher.folder.FolderExpandBgBean
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.reflect.TypeToken
import com.lib.request.Request
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.Launcher
import com.model.creative.launcher.R
import com.model.creative.launcher.Workspace

class FolderBgDialog {
    companion object {
        @SuppressLint("MissingInflatedId")
        fun showFolderBgDialog(
            folderIcon: FolderIcon,
            context: Launcher,
            parent: Workspace
        ) {
            val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog)
            val contentView = LayoutInflater.from(context).inflate(R.layout.frame_bg_dialog, parent, false)
            builder.setTitle("Select folder background")
                .setView(contentView)
            // The corners are rounded only when the background is a MaterialShapeDrawable; any
            // other background is left as the theme made it.
            val materialShapeDrawable = builder.background
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_bg_selector)
            val statusView = contentView.findViewById<View>(R.id.wallpaper_loading_status)
            // Stays visible until the callback hides it on a result or on failure.
            statusView.visibility = View.VISIBLE
            recyclerView.setLayoutManager(
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            )
            val list: ArrayList<FolderExpandBgBean> = ArrayList<FolderExpandBgBean>()
            if (materialShapeDrawable is MaterialShapeDrawable) {
                val cornerSize = context.getResources().getDimension(R.dimen.m3_alert_dialog_corner_size)
                materialShapeDrawable.setCornerSize(cornerSize)
            }
            // Queued on the workspace with no delay. When this method is called on the main
            // thread, the task runs only after the show and setAdapter calls below.
            parent.postDelayed(
                TaskRunnable(1, recyclerView, list),
                0
            )
            // show() creates and displays the dialog. The adapter needs this instance so that a
            // click can dismiss it.
            val alertDialog = builder.show()
            recyclerView.setAdapter(
                FolderBgAdapter(context, folderIcon, list, alertDialog)
            )

            val folderBgCallback = FolderBgCallback(
                parent,
                list,
                statusView,
                recyclerView
            )

            // The bean class given to Request; FolderBgCallback later casts each node's resources
            // to this same class.
            val fbgType = TypeToken.get(
                FolderExpandBgBean::class.java
            ).type

            // The base URL comes from the default shared preferences key folder_bg_server_url,
            // with a built-in fallback. Because the default is non-null, the !! holds.
            Request.requestList(
                context,
                PreferenceManager.getDefaultSharedPreferences(context).getString("folder_bg_server_url", "https://assets.example/folder-expand-bg/")!!, "folder_expand", "xmode", folderBgCallback, fbgType
            )
        }
    }
}
