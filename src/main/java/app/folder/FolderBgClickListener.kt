/*
 * Applies a chosen folder background. It stores the bean as JSON keyed by the folder id, shows it
 * on the folder's expanded layout, removes any stored background color for that folder and closes
 * the picker.
 */
package app.folder

import android.app.Dialog
import android.content.Context
import android.view.View
import com.cool.launcher.folder.FolderExpandBgBean
import com.google.gson.Gson
import com.model.creative.launcher.FolderIcon
import com.model.creative.launcher.setting.data.SettingData
import prefs.PrefsHelper

class FolderBgClickListener(
    private val context: Context,
    private val folderIcon: FolderIcon,
    private val bean: FolderExpandBgBean,
    private val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val info = folderIcon.mInfo
        val gson = Gson()
        val json = gson.toJson(bean)
        // Stored under folder_bg_ plus the folder id in the folder_expand_pref store; picking
        // another bean later overwrites the same key.
        PrefsHelper.getInstance(context).putString("folder_expand_pref", "folder_bg_${info.id}",json)
        // Throws NullPointerException if the folder has no expand layout.
        folderIcon.expandLayout!!.setFolderBg(bean)

        val folderId = folderIcon.mInfo.id.toInt()

        val SETTING_URI = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY
        val prefs = PrefsHelper.getInstance(context)
        val appId = PrefsHelper.getPrefsName(context)
        // The color key for this folder is removed from the store named by getPrefsName, which is
        // a different store from the one written above.
        prefs.remove(appId, "folder_expand_bg_color_$folderId")
        dialog.dismiss()
    }
}
