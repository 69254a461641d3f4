package app.theme

import android.content.Context
import android.preference.PreferenceManager

/** The theme in use and the user's favourite themes, kept in the default preferences. */
object FavoriteManager {
    const val DEFAULT_THEME_PACKAGE = "com.model.creative.launcher.androidL"

    @JvmStatic
    fun getThemePackageName(context: Context?): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", DEFAULT_THEME_PACKAGE)!!
}
