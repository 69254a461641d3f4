package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network ad SDK's media view, which can't be had here: an
 * empty frame whose media API shows no ad. Only what the launcher's code touches is here.
 */
public class MediaView extends FrameLayout {

    /** What the SDK builds a media view from. */
    public static final class ConstructorParams {
        final Context context;

        public ConstructorParams(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /** The SDK part that fills a media view; this one shows nothing. */
    public interface MediaViewApi {
        void initialize(ConstructorParams params, MediaView view);
    }

    public final ConstructorParams mConstructorParams;
    public MediaViewApi mMediaViewApi;
    public Object mAdComponentViewApi;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) {
        mAdComponentViewApi = api;
    }
}
