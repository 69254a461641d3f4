package com.model.creative.launcher;

/** The 3 by 3 folder preview style, whose preview pages through the items; it starts on the first page. */
public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider {
    public boolean isFirstPage = true;
}
