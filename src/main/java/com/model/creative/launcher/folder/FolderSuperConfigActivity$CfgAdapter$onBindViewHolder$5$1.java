package com.model.creative.launcher.folder;

import android.util.Log;

import com.lib.request.Request;

import java.io.File;

/** A background row's download: once the file is in, it is the row's background and the chosen one. */
public class FolderSuperConfigActivity$CfgAdapter$onBindViewHolder$5$1 implements Request.DownloadCallback {
    final FolderSuperConfigActivity activity;
    final FolderSuperConfigActivity.CfgItem item;
    final File file;

    public FolderSuperConfigActivity$CfgAdapter$onBindViewHolder$5$1(FolderSuperConfigActivity activity,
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
