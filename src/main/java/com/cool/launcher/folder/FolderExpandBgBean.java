package com.cool.launcher.folder;

/** A background for an expanded folder: its name, the base address of its images and the wide and square previews. */
public class FolderExpandBgBean {
    public String name;
    public String previewUrl;
    public String preview1;
    public String preview2;

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
