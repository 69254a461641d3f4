package com.welrovan.theme.store

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.FavoriteManager
import com.model.creative.launcher.R

/**
 * The "mine" page: the theme the launcher uses now; a tap on it opens my themes (ThemeTabActivity).
 * "Downloads" opens the downloaded themes and wallpapers (MineTabActivity). Below, my liked wallpapers.
 */
class MineIconPackView(context: Context) : TabView(context) {
    val currentTheme = TextView(context)
    /** Lead to the themes and the live wallpapers pages once their ripple ends (the store sets their listeners). */
    val moreThemes = RippleView(context)
    val moreLiveWallpapers = RippleView(context)
    /** Holds the favourites screen, the liked wallpapers (the store adds FavoriteItemFragment to it). */
    val favorites = android.widget.FrameLayout(context).apply { id = generateViewId() }

    init {
        currentTheme.setTextColor(Color.parseColor("#FF212121"))
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(currentTheme)
        currentTheme.setOnClickListener { context.startActivity(android.content.Intent(context, ThemeTabActivity::class.java)) }
        val downloads = TextView(context)
        downloads.setText(R.string.store_downloads)
        downloads.setPadding(24, 24, 24, 24)
        downloads.setOnClickListener { context.startActivity(android.content.Intent(context, MineTabActivity::class.java)) }
        column.addView(downloads)
        for ((button, label) in listOf(moreThemes to R.string.store_tab_themes, moreLiveWallpapers to R.string.store_tab_live_wallpapers)) {
            val text = TextView(context)
            text.setText(label)
            text.setPadding(24, 24, 24, 24)
            button.addView(text)
            column.addView(button)
        }
        column.addView(favorites, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        addView(column)
        refresh()
    }

    override fun refresh() = onThemeChanged(FavoriteManager.getThemePackageName(context))

    override fun onThemeChanged(themePackage: String) {
        currentTheme.text = themePackage
    }
}
