package feed

import android.os.Handler
import android.os.Looper
import com.welrovan.theme.store.ThemePreviewActivity

/** Runs when the theme preview's reload ends: kind 2 shows the reloaded grid, on the main thread. */
class ItemData(val activity: ThemePreviewActivity, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Handler(Looper.getMainLooper()).post { activity.binding.previewGrid.adapter?.notifyDataSetChanged() }
    }
}
