package androidx.profileinstaller

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.welrovan.theme.store.DownLoadButton

/**
 * kind picks the branch: 0 passes value and detail to the profile installer's result callback target, and otherwise
 * download button target and wallpaper preview detail show progress value.
 */
class ProgressReport(val target: Any, val value: Int, val detail: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ProfileInstaller.DiagnosticsCallback).onResultReceived(value, detail)
            }
            else -> {
                (target as DownLoadButton).updateProgress("", value)
                (detail as WallpaperPreviewItemView).binding.progressBar.setProgress(value)
            }
        }
    }
}
