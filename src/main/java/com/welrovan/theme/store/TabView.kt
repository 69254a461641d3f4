package com.welrovan.theme.store

import android.content.Context
import android.widget.FrameLayout

/** A page of the store: it shows its content again when the store comes back or the theme changes. */
open class TabView(context: Context) : FrameLayout(context) {
    open fun refresh() {}

    open fun onThemeChanged(themePackage: String) = refresh()
}
