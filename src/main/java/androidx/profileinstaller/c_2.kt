package androidx.profileinstaller

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

/**
 * a picks the branch: 0 passes b and d to ProfileInstaller.a, and otherwise c and d show progress
 * b.
 */
class c_2(val c: Any, val b: Int, val d: Any?, val a: Int) : Runnable {

    override fun run() {
        val diagnostic = d
        val resultCode = b
        val diagnosticsCallback = c

        when (a) {
            0 -> {
                ProfileInstaller.a(diagnosticsCallback as ProfileInstaller.DiagnosticsCallback, resultCode, diagnostic)
            }
            else -> {
                (diagnosticsCallback as DownloadProgressButton).updateProgress("", resultCode)
                (diagnostic as WallpaperPreviewItemView).binding.progressBar.setProgress(resultCode)
            }
        }
    }
}
