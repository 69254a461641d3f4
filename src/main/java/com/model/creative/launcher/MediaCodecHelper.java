/*
 * Static one-line wrappers over platform calls: feeding input through a media codec and extractor,
 * rotation handling on a media format, choreographer setup, starting an activity, and
 * accessibility flags on launcher views. None of them holds state, so any order of calls is set by
 * the caller.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Choreographer;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class MediaCodecHelper {
    public static int dequeueInputBufferIndex(MediaCodec mediaCodec) {
        // A timeout of 0 makes the call return at once; a negative index means no input buffer is
        // free right now.
        return mediaCodec.dequeueInputBuffer(0L);
    }

    public static int readSample(MediaExtractor mediaExtractor, ByteBuffer byteBuffer) {
        // Reads into the buffer from offset 0 and returns the byte count, or -1 when no samples
        // remain.
        return mediaExtractor.readSampleData(byteBuffer, 0);
    }

    public static void prepareChoreographer() {
        // Must run on a thread with a Looper; the call creates that thread's Choreographer, and
        // the result is dropped.
        Choreographer.getInstance();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        context.startActivity(intent, null);
    }

    public static void queueEndOfStream(MediaCodec mediaCodec, int index) {
        // An empty buffer carrying this flag marks the end of input.
        mediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    public static void setZeroRotation(MediaFormat mediaFormat) {
        mediaFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
    }

    public static void hideFromAccessibility(CellLayout cellLayout) {
        cellLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void exposeToAccessibility(Workspace workspace) {
        workspace.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public static boolean hasRotation(MediaFormat mediaFormat) {
        return mediaFormat.containsKey(MediaFormat.KEY_ROTATION);
    }
}
