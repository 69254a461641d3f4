package com.welrovan.theme.store

import android.content.Context
import android.widget.GridView
import bean.ThemeBean
import com.welrovan.theme.R
import com.welrovan.theme.store.config.ThemeConfigService
import theme.store.ui.ThemeListAdapter

/**
 * The store's theme page: the online themes, fetched from the content server. A theme opens its
 * detail page; its heart likes it in place. Coming back to the store shows the likes made elsewhere.
 */
class ThemeListView(context: Context) : TabView(context) {
    val grid = GridView(context)
    var adapter: ThemeListAdapter? = null

    init {
        grid.numColumns = resources.getInteger(R.integer.theme_columns)
        addView(grid)
        Thread {
            val themes = try {
                ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(context))
            } catch (e: Exception) {
                ArrayList<ThemeBean>()
            }
            post {
                adapter = ThemeListAdapter(context, themes)
                grid.adapter = adapter
            }
        }.start()
    }

    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }
}
