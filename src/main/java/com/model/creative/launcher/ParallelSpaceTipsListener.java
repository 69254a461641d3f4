package com.model.creative.launcher;

/** The listener of a ParallelSpaceTipsDialog: it knows its dialog. */
final class ParallelSpaceTipsListener {
    final Object dialog;

    ParallelSpaceTipsListener(ParallelSpaceTipsDialog dialog) {
        this.dialog = dialog;
    }
}
