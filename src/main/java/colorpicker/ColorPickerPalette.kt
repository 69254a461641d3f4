/*
 * Draws one round swatch per colour, columns to a row. Each swatch's click goes back to the
 * dialog's onColorSelected with its own colour.
 */
package colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.GridLayout

/** The swatches of a ColorPickerDialog, columns to a row; the selected one has a thick ring. */
class ColorPickerPalette(context: Context, columns: Int, val dialog: ColorPickerDialog) : GridLayout(context) {
    init {
        columnCount = columns
    }

    fun drawPalette(selectedColor: Int, colors: IntArray) {
        // Clearing first makes a repeat call redraw the palette instead of appending to it.
        removeAllViews()
        val size = (48 * resources.displayMetrics.density).toInt()
        for (color in colors) {
            val swatch = View(context)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(color)
            // The selected ring is an eighth of the swatch size: at density 2 the size is 96 px
            // and the ring 12 px, against 2 px for the others. Duplicate colours all get the ring.
            shape.setStroke(if (color == selectedColor) size / 8 else 2, Color.GRAY)
            swatch.background = shape
            swatch.setOnClickListener { dialog.onColorSelected(color) }
            addView(swatch, LayoutParams().apply { width = size; height = size })
        }
    }
}
