package com.model.creative.launcher.folder;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;
import java.util.Map;

import app.callback.ClickHandler;

/**
 * The super folder's style screen: the backgrounds that the resource server lists, each row downloading its own;
 * its apply button stores the chosen background and closes, its close button closes.
 */
public class FolderSuperConfigActivity extends Activity implements Request.Callback {
    public SuperFolderBgItem selectedBg;
    /** The background rows. */
    public LinearLayout backgrounds;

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
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new app.screens.ActionClickListener(this, 4));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(close);
        column.addView(backgrounds = new LinearLayout(this));
        backgrounds.setOrientation(LinearLayout.VERTICAL);
        column.addView(apply);
        setContentView(column);
        Request.requestList(this, PreferenceManager.getDefaultSharedPreferences(this).getString("folder_bg_server_url",
                "https://assets.example/folder-expand-bg/"), "super_folder_bg", "xmode", this, Map.class);
    }

    @Override
    public void onFail(Throwable t) {
        Log.e("FolderSuperConfig", "can't list the backgrounds", t);
    }

    @Override
    public void onResult(ArrayList<?> nodes) {
        runOnUiThread(() -> showBackgrounds(nodes));
    }

    @Override
    public void onUpgrade(ArrayList<?> nodes) {
        onResult(nodes);
    }

    /** A row for each listed background (its first file); a tap downloads it and makes it the chosen one. */
    void showBackgrounds(ArrayList<?> nodes) {
        backgrounds.removeAllViews();
        for (Object o : nodes) {
            NodeBean node = (NodeBean) o;
            Map<?, ?> files = (Map<?, ?>) node.resources;
            if (files == null || files.isEmpty()) {
                continue;
            }
            BgItem item = new BgItem();
            item.superFolderBgItem = new SuperFolderBgItem(null);
            item.superFolderBgItem.download_url = node.preview + files.values().iterator().next();
            Button row = new Button(this);
            row.setText(node.name);
            row.setOnClickListener(new feed.ActionClickListener(1, item, this));
            backgrounds.addView(row);
        }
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
