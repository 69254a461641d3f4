package com.model.creative.launcher.folder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The super folder over its folder icon on the home screen; a tap on it counts as a tap on its parent, the folder icon. */
public class FolderSuperLayout extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    public String bgFilePath;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the chosen background's image behind the folder; a missing file clears it. */
    public void updateBgFilePath(SuperFolderBgItem item) {
        bgFilePath = item.filePath;
        android.graphics.Bitmap bitmap = bgFilePath == null ? null : android.graphics.BitmapFactory.decodeFile(bgFilePath);
        setBackground(bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(getResources(), bitmap));
    }

    /** Shows the background applied in FolderSuperConfigActivity, and each one applied there later. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SharedPreferences prefs = getContext().getSharedPreferences("super_folder", 0);
        prefs.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(prefs, "super_folder_bg_path");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        post(new app.task2.TaskRunnable(5, this, new SuperFolderBgItem(prefs.getString("super_folder_bg_path", null))));
    }
}
