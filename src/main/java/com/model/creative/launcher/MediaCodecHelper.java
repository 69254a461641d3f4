package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Choreographer;

import java.nio.ByteBuffer;

/**
 * Static wrappers around single platform calls.
 */
public abstract class MediaCodecHelper {
    public static int dequeueInputBufferIndex(MediaCodec mediaCodec) {
        // A timeout of 0 never waits. When no input buffer is free, it returns -1 at once.
        return mediaCodec.dequeueInputBuffer(0L);
    }

    public static int readSample(MediaExtractor mediaExtractor, ByteBuffer byteBuffer) {
        // This returns the sample size in bytes, or -1 once no samples remain.
        return mediaExtractor.readSampleData(byteBuffer, 0);
    }

    public static void prepareChoreographer() {
        // getInstance needs a Looper on the calling thread and creates that thread's
        // Choreographer.
        Choreographer.getInstance();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        context.startActivity(intent, null);
    }

    public static void queueEndOfStream(MediaCodec mediaCodec, int i) {
        // Flag 4 is BUFFER_FLAG_END_OF_STREAM. An empty buffer carrying it marks the end of input.
        mediaCodec.queueInputBuffer(i, 0, 0, 0L, 4);
    }

    public static void setZeroRotation(MediaFormat mediaFormat) {
        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
    }

    public static void hideFromAccessibility(CellLayout cellLayout) {
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
        cellLayout.setImportantForAccessibility(2);
    }

    public static void exposeToAccessibility(Workspace workspace) {
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
        workspace.setImportantForAccessibility(1);
    }

    public static boolean hasRotation(MediaFormat mediaFormat) {
        return mediaFormat.containsKey(MediaFormat.KEY_ROTATION);
    }
}
