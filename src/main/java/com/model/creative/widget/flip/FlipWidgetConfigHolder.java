package com.model.creative.widget.flip;

/** Holds the flip widget's settings sheet for its apply button. */
public class FlipWidgetConfigHolder {
    public final FlipWidgetConfigBottomSheet sheet;

    public FlipWidgetConfigHolder(FlipWidgetConfigBottomSheet sheet) {
        this.sheet = sheet;
    }
}
