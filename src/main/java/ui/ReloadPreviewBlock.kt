package ui

import com.welrovan.theme.store.ThemePreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import theme.store.ui.ThemePictureAdapter
import kotlin.coroutines.Continuation

/** Lists the theme's pictures again after the settings panel closed; its completion handler shows them. */
class ReloadPreviewBlock(val activity: ThemePreviewActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = activity.binding.previewGrid.adapter as ThemePictureAdapter
        val files = adapter.listFiles()
        withContext(Dispatchers.Main) {
            adapter.items.clear()
            adapter.items.addAll(files)
        }
    }
}
