package app.widget;

/** Told a download's progress in percent. */
public interface ProgressListener {
    void onProgress(int percent);
}
