package com.model.creative.launcher.folder;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.DownloadProgressContentDialogBinding;
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBinding;

import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.callback.ClickHandler;
import app.task.AnimatedArcDrawable;
import app.widget.ProgressRegistry;

/**
 * The super folder's style screen: the backgrounds that the resource server lists, each row downloading its own;
 * its apply button stores the chosen background and closes, its close button closes.
 */
public class FolderSuperConfigActivity extends Activity implements Request.Callback {
    public SuperFolderBgItem selectedBg;
    /** The background rows. */
    public LinearLayout backgrounds;
    public FolderSuperConfigMainLayoutBinding binding;
    /** The progress of the background being downloaded. */
    public Dialog downloadDialog;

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
        binding = DataBindingUtil.setContentView(this, R.layout.folder_super_config_main_layout);
        binding.applyButton.setOnClickListener(new ClickHandler(this, 4));
        binding.closeButton.setOnClickListener(new app.screens.ActionClickListener(this, 4));
        ((android.widget.TextView) DataBindingUtil.inflate(getLayoutInflater(), R.layout.folder_super_config_section_title,
                binding.sections, true).getRoot()).setText(R.string.setting_drawer_background);
        backgrounds = (LinearLayout) DataBindingUtil.inflate(getLayoutInflater(), R.layout.folder_super_config_section_background,
                binding.sections, true).getRoot();
        binding.loading.show();
        Request.requestList(this, PreferenceManager.getDefaultSharedPreferences(this).getString("folder_bg_server_url",
                "https://assets.example/folder-expand-bg/"), "super_folder_bg", "xmode", this, Map.class);
    }

    @Override
    public void onFail(Throwable t) {
        Log.e("FolderSuperConfig", "can't list the backgrounds", t);
        runOnUiThread(binding.loading::hide);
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
        binding.loading.hide();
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

    /** Shows the download of url: a ring fills to its percent; the dialog closes once it is all in and the ring full. */
    public void showDownloadProgress(String url) {
        DownloadProgressContentDialogBinding progress = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.download_progress_content_dialog, null, false);
        AnimatedArcDrawable ring = new AnimatedArcDrawable(0xFF1A73E8, 6f);
        progress.progressRing.setImageDrawable(ring);
        Dialog dialog = downloadDialog = new AlertDialog.Builder(this).setView(progress.getRoot()).show();
        ProgressRegistry.listeners.put(url, percent -> {
            ring.animateTo(percent);
            progress.progressText.setText(percent + "%");
            if (percent >= 100) progress.getRoot().postDelayed(new app.task.UiTaskRunnable(new ui.DialogHolder(dialog), 25), ring.duration);
        });
    }

    /** Saves the chosen background's file as the super folder's background, then closes. */
    public static void startApplyBackgroundTask(FolderSuperConfigActivity activity) {
        if (activity.selectedBg != null) {
            activity.getSharedPreferences("super_folder", 0).edit()
                    .putString("super_folder_bg_path", activity.selectedBg.filePath).apply();
        }
        activity.finish();
    }

    /** A background row's download: once the file is in, it is the row's background and the chosen one. */
    public static class BgDownloadCallback implements Request.DownloadCallback {
        final FolderSuperConfigActivity activity;
        final FolderSuperConfigActivity.CfgItem item;
        final File file;

        public BgDownloadCallback(FolderSuperConfigActivity activity,
                FolderSuperConfigActivity.CfgItem item, File file) {
            this.activity = activity;
            this.item = item;
            this.file = file;
        }

        @Override
        public void onSuccess(File file) {
            activity.runOnUiThread(() -> {
                SuperFolderBgItem bg = ((FolderSuperConfigActivity.BgItem) item).superFolderBgItem;
                bg.filePath = file.getPath();
                activity.selectedBg = bg;
            });
        }

        @Override
        public void onFail(Throwable t) {
            Log.e("FolderSuperConfig", "can't download " + this.file, t);
            activity.runOnUiThread(activity.downloadDialog::dismiss);
        }
    }
}
