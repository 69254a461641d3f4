/*
 * Shows one store theme with a download button whose state reflects whether the theme's folder
 * already exists: 2 with the apply text if it does, 0 with the download text if not. startDownload
 * sets state 1, then fetches and unpacks the zip on a background thread into the same folder that
 * onCreate checks. It posts the outcome back to the UI thread. onWallpaperMissing ends any
 * progress dialog and shows a toast.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.common.ProgressDialogBuilder;
import bean.ThemeBean;
import common.FileUtil2;
import theme.store.ui.ThemeDownloadCallback;

/**
 * A store theme ("theme_data") with its download button: download it, then apply it. A downloaded
 * theme is unpacked into its folder under the theme root.
 */
public class ThemeDownloadActivity extends AppCompatActivity implements ThemeDownloadCallback {
    public ThemeBean themeInfo;
    public boolean adUnlocked;
    public Context activityContext;
    public ProgressDialogBuilder progressDialog;
    public DownLoadButton downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        themeInfo = (ThemeBean) getIntent().getSerializableExtra("theme_data");
        TextView name = new TextView(this);
        // The caller must send theme_data, since onCreate reads themeInfo.name without a null
        // check.
        name.setText(themeInfo.name);
        downloadButton = new DownLoadButton(this, null);
        downloadButton.downloadCallback = this;
        // The path is joined as plain text, so the folder sits under the theme root only if
        // themeSavePath ends with a separator; a name " Ocean " maps to the folder "Ocean".
        boolean downloaded = new File(FileUtil2.themeSavePath + themeInfo.name.trim()).isDirectory();
        downloadButton.currentText = getString(downloaded ? R.string.apply : R.string.download);
        // States used here: 0 offers download, 1 marks a download in progress, 2 offers apply.
        downloadButton.setState(downloaded ? 2 : 0);
        downloadButton.setOnClickListener(new ClickActionDispatcher(downloadButton, 18));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(name);
        root.addView(downloadButton);
        setContentView(root);
    }

    /** Downloads the theme's zip and unpacks it; the button then offers to apply it. */
    @Override
    public void startDownload() {
        // Set before the thread starts, so the button shows progress at once.
        downloadButton.setState(1);
        File dir = new File(FileUtil2.themeSavePath + themeInfo.name.trim());
        // Network and disk work run off the UI thread; the button is only touched again inside
        // runOnUiThread.
        new Thread(() -> {
            boolean done = unzip(themeInfo.zipUrl, dir);
            runOnUiThread(() -> {
                // A failed download puts back the download text and state 0, so the user can try
                // again.
                downloadButton.currentText = getString(done ? R.string.apply : R.string.download);
                downloadButton.setState(done ? 2 : 0);
            });
        }).start();
    }

    /**
     * Streams the zip straight from the URL and writes each entry under dir in 8 KB chunks. It
     * returns true only if every entry was read without an exception. Any network, IO or format
     * error is logged and gives false.
     */
    static boolean unzip(String url, File dir) {
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Entry names are resolved relative to dir, keeping the zip's own folder layout.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent is created here because a file entry may come before, or without, its
                // folder entry.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The applied theme brings no wallpaper: the progress ends and the user is told. */
    public void onWallpaperMissing() {
        // progressDialog may still be null here, hence the check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, R.string.wallpaper_missing, Toast.LENGTH_SHORT).show();
    }
}
