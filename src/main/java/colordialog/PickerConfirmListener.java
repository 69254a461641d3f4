/*
 * Confirms the custom colour dialog. On click it hands the ColorPickerLayout's current colour to
 * the palette delegate, then dismisses the dialog.
 */
package colordialog;

import android.view.View;

import com.android.colorpicker.ColorPickerLayout;
import com.android.colorpicker.ui.ColorPickerPalette;
import com.model.creative.launcher.dialog.MaterialDialog;

/** The custom colour dialog's OK: the palette gets the colour picked, and the dialog closes. */
public final class PickerConfirmListener implements View.OnClickListener {
    public final ColorPickerPalette.Delegate delegate;
    public final ColorPickerLayout layout;
    public final int kind;
    public final MaterialDialog dialog;

    public PickerConfirmListener(ColorPickerPalette.Delegate delegate, ColorPickerLayout layout, int kind, MaterialDialog dialog) {
        this.delegate = delegate;
        this.layout = layout;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // layout.color holds the last colour shown or the last valid typed hex. Text that is
        // incomplete or cannot be parsed leaves the previous colour in place.
        delegate.onColorSelected(layout.color);
        dialog.dismiss();
    }
}
