package themekit

import android.content.Context
import base.AnimationType

/**
 * The settings a theme is previewed and applied with: the icon scale (0.8 to 1.2), the stroke
 * colour chosen in the panel and whether it is the auto-fit choice, how far the icons follow the
 * theme (iconThemeMatch), the icon shape and its adapter flags (flags[0]: every icon).
 */
class ThemeIconSettings() {
    var scale = 1.0f
    var strokeColor = 0
    var autoFitStroke = false
    var iconThemeMatch = 0
    var animated = false
    var iconShape = 0
    val flags = arrayOfNulls<Boolean>(2)

    constructor(context: Context, animated: Boolean) : this() {
        this.animated = animated
    }

    /**
     * Takes the settings set so far as the ones shown; type picks how a preview moves to them. The
     * theme preview shows them as they are, and ActionClickListener2 saves them when the theme is applied.
     */
    fun apply(type: AnimationType) {
    }
}
