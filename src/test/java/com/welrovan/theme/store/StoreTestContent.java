package com.welrovan.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import storeserver.StoreContentServer;

/** A folder of store content served on loopback, and the waiting that the store's background work needs. */
public final class StoreTestContent {
    private StoreTestContent() {
    }

    public static void png(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void text(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    /** Starts the content server on root and points the store's setting at it. */
    public static StoreContentServer serve(Context context, File root) throws IOException {
        StoreContentServer server = new StoreContentServer(root, 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(ThemeConfigService.SERVER_URL_KEY, server.url()).commit();
        return server;
    }

    /** Runs the main looper until condition holds (background threads post to it), for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
