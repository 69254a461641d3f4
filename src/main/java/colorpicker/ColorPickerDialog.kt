/*
 * Builds the swatch dialog in onCreateDialog: a ColorPickerPalette draws colors, or defaultColors
 * when colors is null, and rings selectedColor. A swatch tap calls onColorSelected, which records
 * the colour, tells listener and dismisses the dialog.
 */
package colorpicker

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * A palette of colour swatches in a dialog (arguments: title_id, columns). The tapped colour goes to
 * listener and the dialog closes.
 */
class ColorPickerDialog : DialogFragment() {
    var colors: IntArray? = null
    /**
     * The starting value of -1 equals one entry of defaultColors, so that swatch gets the selected
     * ring until another colour is chosen.
     */
    var selectedColor = -1
    var palette: ColorPickerPalette? = null
    var listener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the columns argument is absent, 4 columns are used. The arguments bundle itself is
        // read without a null check.
        val palette = ColorPickerPalette(activity, arguments.getInt("columns", 4), this)
        this.palette = palette
        palette.drawPalette(selectedColor, colors ?: defaultColors)
        return AlertDialog.Builder(activity).setTitle(arguments.getInt("title_id")).setView(palette).create()
    }

    fun onColorSelected(color: Int) {
        // The colour is kept so that the next onCreateDialog rings this colour.
        selectedColor = color
        listener?.invoke(color)
        dismiss()
    }

    companion object {
        @JvmField
        val defaultColors = intArrayOf(0, 0x88FFFFFF.toInt(), -1, 0xFF000000.toInt(), 0xFFE53935.toInt(),
            0xFFFB8C00.toInt(), 0xFFFDD835.toInt(), 0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt())
    }
}
