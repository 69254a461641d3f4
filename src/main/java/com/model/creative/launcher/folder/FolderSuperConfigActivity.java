package com.model.creative.launcher.folder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.callback.ClickHandler;

/** The super folder's style screen: its apply button stores the chosen background and closes. */
public class FolderSuperConfigActivity extends Activity {
    public SuperFolderBgItem selectedBg;

    /** A row of the style list. */
    public static class CfgItem {
    }

    /** A background row: the background it offers. */
    public static class BgItem extends CfgItem {
        public SuperFolderBgItem superFolderBgItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(new ClickHandler(this, 4));
        setContentView(apply);
    }

    /** Saves the chosen background's file as the super folder's background, then closes. */
    public static void startApplyBackgroundTask(FolderSuperConfigActivity activity) {
        if (activity.selectedBg != null) {
            activity.getSharedPreferences("super_folder", 0).edit()
                    .putString("super_folder_bg_path", activity.selectedBg.filePath).apply();
        }
        activity.finish();
    }
}
