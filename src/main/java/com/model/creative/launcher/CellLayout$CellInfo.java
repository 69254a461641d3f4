package com.model.creative.launcher;

import android.view.View;

/** The cell a long press or drag started on: its view and place. */
public final class CellLayout$CellInfo {

    public final View cell;
    public final int cellX;
    public final int cellY;
    public final long screenId;
    public final long container;

    public CellLayout$CellInfo(View cell, ItemInfo info) {
        this.cell = cell;
        this.cellX = info.cellX;
        this.cellY = info.cellY;
        this.screenId = info.screenId;
        this.container = info.container;
    }
}
