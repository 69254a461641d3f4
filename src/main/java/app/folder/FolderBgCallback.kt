/*
 * Receives the folder-background list from Request and copies each node's name and preview onto
 * its bean. It then posts a task to the workspace, so the shared list and RecyclerView are updated
 * when the workspace runs it. Both results and upgrades replace the whole list; a failure only
 * hides the loading view.
 */
package app.folder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cool.launcher.folder.FolderExpandBgBean
import com.lib.request.NodeBean
import com.lib.request.Request
import com.model.creative.launcher.Workspace

class FolderBgCallback(
    private val parent: Workspace,
    private val holderList: ArrayList<FolderExpandBgBean>,
    private val statusView: View,
    private val recyclerView: RecyclerView
) : Request.Callback {

    /**
     * A failure hides the loading view on the main thread; the list stays as it is.
     */
    override fun onFail(t: Throwable) {
        parent.post { statusView.visibility = View.GONE }
    }

    /**
     * Each NodeBean's resources object is cast to FolderExpandBgBean, and a node holding any other
     * type throws ClassCastException.
     */
    override fun onResult(bitmaps: ArrayList<*>) {


        // Tạo một ArrayList tạm thời để chứa kết quả
        val tempBitmapList = ArrayList<FolderExpandBgBean>()

        for (item in bitmaps as ArrayList<NodeBean>) {

            val bean = item.resources as FolderExpandBgBean
            bean.setName(item.name)
            bean.setPreviewUrl(item.preview)
            tempBitmapList.add(bean)
        }

        // Collecting into a new list leaves the adapter's list untouched here; the swap happens
        // only when the workspace runs the task.
        val task = BitmapTaskRunnable(
            holderList,
            tempBitmapList,
            statusView,
            recyclerView
        )

        parent.post(task)
    }


    /**
     * Does the same conversion as onResult, but sends the update through MultiTaskRunnable type 0.
     * That task skips hiding the loading view and refreshing the adapter when the RecyclerView is
     * not attached to a window.
     */
    override fun onUpgrade(bitmaps: ArrayList<*>) {


        val tempBitmapList = ArrayList<FolderExpandBgBean>()
        for (item in bitmaps as ArrayList<NodeBean>) {

            val bean = item.resources as FolderExpandBgBean
            bean.setName(item.name)
            bean.setPreviewUrl(item.preview)
            tempBitmapList.add(bean)
        }

        val task = MultiTaskRunnable(
            holderList,
            tempBitmapList,
            recyclerView,
            statusView,
            0
        )

        parent.post(task)
    }
}
