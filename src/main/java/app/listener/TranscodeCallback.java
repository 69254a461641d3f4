/*
 * Receives the outcome of a VideoSource job and puts the screen's reaction on the activity's UI
 * thread: success posts a UiTask, failure a DeferredTask.
 */
package app.listener;

import app.callback.DeferredTask;
import app.callback.UiTask;
import app.transcode.VideoSource;

import com.videoclip.VideoClipActivity;

/** Kind 2: the clip screen's save; its outcome is shown on the screen's thread. */
public final class TranscodeCallback implements VideoSource.Listener {
    public final VideoClipActivity activity;
    public final int kind;

    public TranscodeCallback(VideoClipActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompleted() {
        activity.runOnUiThread(new UiTask(activity, 0));
    }

    @Override
    public void onFailed(Exception e) {
        // The stack trace is printed here because the task posted next is built from the activity
        // alone and does not get e.
        e.printStackTrace();
        activity.runOnUiThread(new DeferredTask(activity, 0));
    }
}
