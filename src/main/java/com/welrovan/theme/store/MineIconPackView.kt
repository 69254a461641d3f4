package com.welrovan.theme.store

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.theme.FavoriteManager

/** The "mine" page: the theme the launcher uses now. */
class MineIconPackView(context: Context) : TabView(context) {
    val currentTheme = TextView(context)

    init {
        currentTheme.setTextColor(Color.parseColor("#FF212121"))
        addView(currentTheme)
        refresh()
    }

    override fun refresh() = onThemeChanged(FavoriteManager.getThemePackageName(context))

    override fun onThemeChanged(themePackage: String) {
        currentTheme.text = themePackage
    }
}
