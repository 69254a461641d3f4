package androidx.profileinstaller

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.welrovan.theme.store.DownLoadButton

/**
 * a picks the branch: 0 passes b and d to the profile installer's result callback c, and otherwise
 * download button c and wallpaper preview d show progress b.
 */
class c_2(val c: Any, val b: Int, val d: Any?, val a: Int) : Runnable {

    override fun run() {
        val diagnostic = d
        val resultCode = b
        val diagnosticsCallback = c

        when (a) {
            0 -> {
                (diagnosticsCallback as ProfileInstaller.DiagnosticsCallback).onResultReceived(resultCode, diagnostic)
            }
            else -> {
                (diagnosticsCallback as DownLoadButton).updateProgress("", resultCode)
                (diagnostic as WallpaperPreviewItemView).binding.progressBar.setProgress(resultCode)
            }
        }
    }
}
