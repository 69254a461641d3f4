package app.transcode;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import app.core.Resolution;
import app.fillmode.FillMode;

import com.model.creative.launcher.MediaCodecHelper;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

/**
 * Writes the part of a video between trimStartMs and trimEndMs to an MP4 file: every track's
 * samples are copied from the video key frame at or before the start, with their times moved to
 * begin at 0. The samples keep their encoding, so the clip keeps the source's size and frame rate;
 * outputResolution, fillMode, frameRate and filter are kept for the caller.
 */
public final class VideoSource {
    public interface Listener {
        void onCompleted();

        void onFailed(Exception e);
    }

    public final String inputPath;
    public final String outputPath;
    public int frameRate;
    public ContentResolver contentResolver;
    public Context context;
    public Uri sourceUri;
    public Object filter;
    public FillMode fillMode;
    public Resolution outputResolution;
    public long trimStartMs;
    public long trimEndMs;
    public Listener listener;
    public ExecutorService executor;

    public VideoSource(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    /** Runs the cut on the calling thread and tells the listener how it ended. */
    public void start() {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            if (sourceUri != null) extractor.setDataSource(context, sourceUri, null);
            else extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            int[] outTrack = new int[count];
            int maxSize = 1 << 20;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (MediaCodecHelper.hasRotation(format)) muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) maxSize = Math.max(maxSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                outTrack[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
            }
            muxer.start();
            long startUs = trimStartMs * 1000, endUs = trimEndMs * 1000;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = MediaCodecHelper.readSample(extractor, buffer);
                long timeUs = extractor.getSampleTime();
                if (info.size < 0 || timeUs > endUs) break;
                if (firstUs < 0) firstUs = timeUs;
                if (timeUs < firstUs) {
                    // a sample of another track from before the clip's first frame
                    extractor.advance();
                    continue;
                }
                info.offset = 0;
                info.presentationTimeUs = timeUs - firstUs;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTrack[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            if (listener != null) listener.onCompleted();
        } catch (Exception e) {
            if (listener != null) listener.onFailed(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
