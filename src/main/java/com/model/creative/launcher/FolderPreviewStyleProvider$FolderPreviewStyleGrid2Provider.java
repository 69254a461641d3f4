package com.model.creative.launcher;

/** The 2 by 2 folder preview style, whose preview pages through the items; it starts on the first page. */
public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider {
    public boolean isFirstPage = true;
}
