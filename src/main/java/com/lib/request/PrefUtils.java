package com.lib.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** File helpers of the request layer: copying streams, unzipping answers, reading and deleting files. */
public final class PrefUtils {

    private PrefUtils() {}

    /** Copies in to out, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        }
    }

    /** Extracts zip into the folder beside it named as the zip without ".zip" (res/x.zip into res/x). */
    public static void unzip(File zip) throws IOException {
        String name = zip.getName();
        File dir = new File(zip.getParentFile(), name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    copy(zipFile.getInputStream(entry), new FileOutputStream(target));
                }
            }
        }
    }

    /** The file's text, read as UTF-8. */
    public static String readFile(File file) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        copy(new FileInputStream(file), out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Deletes dir and everything below it. */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
