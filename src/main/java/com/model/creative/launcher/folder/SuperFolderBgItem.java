package com.model.creative.launcher.folder;

/** A background choice for the super folder: the image file it is drawn from. */
public class SuperFolderBgItem {
    public String filePath;
    /** Where the store serves this background, for one not yet on this device. */
    public String download_url;

    public SuperFolderBgItem(String filePath) {
        this.filePath = filePath;
    }
}
