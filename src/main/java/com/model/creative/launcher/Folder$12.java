package com.model.creative.launcher;

/** The listener of a ParallelSpaceTipsDialog: it knows its dialog. */
final class Folder$12 {
    final Object this$0;

    Folder$12(ParallelSpaceTipsDialog dialog) {
        this$0 = dialog;
    }
}
