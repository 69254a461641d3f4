package com.model.creative.launcher.util;

import android.content.Context;

import com.model.creative.launcher.LauncherApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** Files of the launcher: its backups, and the assets it reads. */
public final class FileUtil {

    static final String RANK_PKG_ASSET = "rank_pkg.txt";

    /** The folder the named backups are kept in. */
    public static String getBaseBackupPath() {
        return new File(LauncherApplication.getContext().getFilesDir(), "backup").getPath();
    }

    /** The package names of the ranked common apps, one a line in the assets; empty when there is none. */
    public static ArrayList<String> readAssetsRankPkgFile(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(RANK_PKG_ASSET)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    packages.add(line.trim());
                }
            }
        } catch (IOException e) {
            packages.clear();
        }
        return packages;
    }

    /** The named file in the app's files folder, or null when there is none. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? file : null;
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text to the named file in the app's files folder; a failure is only logged. */
    public static void writeFile(Context context, String name, String text) {
        try {
            java.nio.file.Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private FileUtil() {
    }
}
