package app.screens

import android.graphics.drawable.Drawable

/** One option of the theme panel: its label and its icon, as a drawable or a resource id. */
class ItemData(val title: CharSequence, val icon: Drawable? = null, val iconRes: Int = 0)
