package com.model.creative.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.model.creative.launcher.Launcher;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Screen and backup helpers. */
public final class UIUtil {

    /** The status bar's height in pixels (0 where the system names none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Copies the launcher's database and its settings into the backup folder of that name (replacing an older backup
     * of that name); throws when the name is no folder name or a copy fails.
     */
    public static void backupData(Context context, String name) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        if (name.contains("/") || !(dir.isDirectory() || dir.mkdirs())) {
            throw new IOException("cannot back up to " + dir);
        }
        File database = context.getDatabasePath("launcher.db");
        if (database.exists()) {
            Files.copy(database.toPath(), new File(dir, database.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File prefs = new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml");
        if (prefs.exists()) {
            Files.copy(prefs.toPath(), new File(dir, prefs.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Deletes the folder and everything in it. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void startSystemSettings(Launcher launcher) {
        launcher.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private UIUtil() {
    }

    // Settings
    /** Whether the launcher may draw over other apps (the control centre needs it). */
    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** The pieces of a ";"-separated list. */
    public static String[] initStringData(String data) {
        return data.split(";");
    }
}
