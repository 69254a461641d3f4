package app.widget;

import android.os.Handler;
import android.os.Looper;

import app.callback.DeferredTask;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** A download's body as it is read: after each read, its progress goes to the URL's listener on the main thread. */
public final class ProgressSource extends ForwardingSource {
    /** The body being downloaded and its URL. */
    public static final class Body {
        public final ResponseBody responseBody;
        public final String url;

        public Body(ResponseBody responseBody, String url) {
            this.responseBody = responseBody;
            this.url = url;
        }
    }

    public final Body body;
    public long bytesRead;
    /** The body has been read to its end. */
    public boolean done;
    final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressSource(Body body) {
        super(body.responseBody.source());
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        if (read > 0) bytesRead += read;
        else if (read == -1) done = true;
        handler.post(new DeferredTask(this, 8));
        return read;
    }
}
