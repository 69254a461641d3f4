package com.lib.request.util;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/** Writes a downloaded body into its file and tells the download's callbacks. */
public final class DownloadParser {

    private DownloadParser() {}

    /**
     * Saves body to file (through a ".tmp" beside it, so a broken download leaves no partial
     * file), then calls onSuccess, or onFail with the error.
     */
    public static void parse(File file, ResponseBody body, ArrayList<Request.DownloadCallback> callbacks) {
        File temp = new File(file.getPath() + ".tmp");
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            PrefUtils.copy(body.byteStream(), new FileOutputStream(temp));
            if (!temp.renameTo(file)) {
                throw new java.io.IOException("cannot move the download to " + file);
            }
            for (Request.DownloadCallback callback : callbacks) {
                callback.onSuccess(file);
            }
        } catch (Exception e) {
            temp.delete();
            for (Request.DownloadCallback callback : callbacks) {
                callback.onFail(e);
            }
        }
    }
}
