package com.model.creative.launcher.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The font files the user keeps on the device, found by a scan of a folder tree in the background; a
 * scan stops early when StopScaning is called (the scan dialog's button or its dismissal).
 */
public class UserFonts {
    final List<File> fonts = new ArrayList<>();
    volatile boolean scanning;

    /** Scans root for .ttf and .otf files, then runs done (on the scan's thread). */
    public void scan(File root, Runnable done) {
        scanning = true;
        new Thread(() -> {
            collect(root);
            scanning = false;
            done.run();
        }).start();
    }

    void collect(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length && scanning; i++) {
            String name = files[i].getName().toLowerCase();
            if (files[i].isDirectory()) {
                collect(files[i]);
            } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                synchronized (fonts) {
                    fonts.add(files[i]);
                }
            }
        }
    }

    /** The fonts found so far. */
    public List<File> getFonts() {
        synchronized (fonts) {
            return new ArrayList<>(fonts);
        }
    }

    public void StopScaning() {
        scanning = false;
    }
}
