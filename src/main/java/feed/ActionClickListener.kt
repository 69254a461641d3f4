/*
 * Routes a click to one of three handlers chosen by the action code, casting owner and target to
 * the types that branch expects. Code 0 opens a purchase dialog for a theme. Code 1 downloads a
 * folder background into app storage and reports back through a callback. Any other code copies a
 * label's text into a search box.
 */
package feed

import android.view.View
import android.widget.TextView
import bean.ThemeBean
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.ThemeFeedView
import com.lib.request.Request
import com.model.creative.launcher.folder.FolderSuperConfigActivity
import java.io.File
import purchase.PurchaseDialogFactory

class ActionClickListener(val action: Int, val owner: Any, val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The action code must match the owner and target passed in. A mismatch fails with
        // ClassCastException at the cast.
        when (action) {
            0 -> {
                val feedView = owner as ThemeFeedView
                val themeBean = target as ThemeBean

                PurchaseDialogFactory.show(
                    feedView.context,
                    themeBean
                )
            }

            1 -> {
                val cfgItem = owner as FolderSuperConfigActivity.CfgItem
                val activity = target as FolderSuperConfigActivity

                val bgItem = cfgItem as FolderSuperConfigActivity.BgItem
                val url = bgItem.superFolderBgItem.download_url!!
                // Keeps the name between the last slash and the last dot, so a URL ending in
                // a/b/night.zip gives night. The URL must have a dot after its last slash, or
                // substring throws.
                val fileName = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'))
                val file = File(
                    File(
                        activity.applicationContext.getExternalFilesDir(null),
                        "res"
                    ).absoluteFile.toString() + "/super_folder_bg/" + fileName
                )
                val downloadUrl = bgItem.superFolderBgItem.download_url!!
                val callback = FolderSuperConfigActivity.BgDownloadCallback(activity, cfgItem, file)
                // The progress display is started before the download is requested.
                activity.showDownloadProgress(downloadUrl)
                Request.download(
                    activity,
                    downloadUrl,
                    file,
                    callback
                )
            }

            else -> {
                val activity = owner as ThemeSearchMainActivity
                val label = target as TextView
                activity.getBinding().searchInput.setText(label.text)
                activity.getBinding().searchInput.setSelection(label.text.length)
                activity.getBinding().searchInput.requestFocus()
            }
        }
    }
}
