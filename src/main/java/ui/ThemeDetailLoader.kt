package ui

import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.config.ThemeConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the themes shown under a theme's detail page: the store's other themes, latest first. They are
 * handed to the page's list on the main thread.
 */
class ThemeDetailLoader(val activity: ThemeDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val themes = ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(activity))
        val related = themes.filter { it.name != activity.dataBean.name }.sortedByDescending { it.index }
        withContext(Dispatchers.Main) {
            activity.pendingItems.addAll(related)
        }
    }
}
