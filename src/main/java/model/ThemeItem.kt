package model

import android.graphics.Bitmap

/** A theme preview in the theme grid: its title, its loaded preview and the picture shown until then. */
class ThemeItem(val title: String, var bitmap: Bitmap?, val defaultBitmap: Bitmap?)
