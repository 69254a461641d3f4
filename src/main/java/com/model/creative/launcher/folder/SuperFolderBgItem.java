package com.model.creative.launcher.folder;

/** A background choice for the super folder: the image file it is drawn from. */
public class SuperFolderBgItem {
    public String filePath;

    public SuperFolderBgItem(String filePath) {
        this.filePath = filePath;
    }
}
