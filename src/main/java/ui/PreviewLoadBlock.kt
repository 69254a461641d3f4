/*
 * Refreshes the preview grid: invoke reads the grid's ThemePictureAdapter and lists its files on
 * the coroutine's own dispatcher. It then switches to the main thread to replace the adapter's
 * items and notify the grid.
 */
package ui

import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.store.ui.ThemePictureAdapter
import kotlin.coroutines.Continuation

/** Lists the downloaded theme's pictures in the background and shows them in the preview's grid. */
class PreviewLoadBlock(val activity: ThemePreviewActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = activity.binding.previewGrid.adapter as ThemePictureAdapter
        val files = adapter.listFiles()
        // The adapter's items are changed and notified only on the main thread.
        withContext(Dispatchers.Main) {
            adapter.items.clear()
            adapter.items.addAll(files)
            adapter.notifyDataSetChanged()
        }
    }
}
