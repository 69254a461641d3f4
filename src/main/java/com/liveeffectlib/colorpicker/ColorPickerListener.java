package com.liveeffectlib.colorpicker;

/** Told the colour picked for a swatch. */
public interface ColorPickerListener {
    void applyColor(int color);
}
