/*
 * Unpacks every file entry of the zip at zipPath under destDir and returns how many files it
 * wrote. Each entry's canonical path must fall inside destDir's canonical path, so an entry such
 * as "../x" is skipped. Directory entries are created but not counted. An IOException ends the run
 * and is logged, and the count of files finished so far is returned.
 */
package unzip;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks a downloaded theme zip into its folder in the background; returns the files unpacked. */
public final class UnzipTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;
    public final String zipPath;
    public final String destDir;

    public UnzipTask(Context context, String zipPath, String destDir) {
        this.context = context;
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int count = 0;
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            // The trailing separator keeps a sibling folder such as /a/theme2 from passing the
            // prefix check for /a/theme.
            String destPath = dest.getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because a file entry may come before, or without, its
                // directory entry.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
                // Counted only after both streams close, so a file cut short by an IOException is
                // not counted.
                count++;
            }
        } catch (IOException e) {
            Log.e("UnzipTask", "can't unpack " + zipPath, e);
        }
        return count;
    }
}
