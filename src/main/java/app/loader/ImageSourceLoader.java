package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import okhttp3.Call;

import util.AppUtils;

/**
 * kind decides how both source and model are read: 0 expects an OkHttp Call.Factory and GlideUrl,
 * 1 a FileLoader.FileOpener and File, any other value a Context and Uri.
 */
public final class ImageSourceLoader implements ModelLoader {
    // 0: cached models, 1: files, otherwise media Uris.
    public final int kind;
    public final Object source;

    /**
     * This constructor always uses kind 2. It keeps the application context, so the loader holds
     * no shorter-lived context.
     */
    public ImageSourceLoader(Context context) {
        this.kind = 2;
        this.source = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        // Kinds 0 and 1 accept any model. Other kinds cast it to Uri, so a non-Uri model throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default: {
                Uri uri = (Uri) model;
                // Media Uris with a "video" path segment are refused, leaving only non-video
                // media.
                return AppUtils.isMediaUri(uri) && !uri.getPathSegments().contains("video");
            }
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (kind) {
            case 0: {
                GlideUrl assetModel = (GlideUrl) model;
                Call.Factory diskCache = (Call.Factory) source;
                OkHttpStreamFetcher fetcher = new OkHttpStreamFetcher(diskCache, assetModel);
                return new LoadData(assetModel, fetcher);
            }
            case 1: {
                File file = (File) model;
                FileLoader.FileOpener factory = (FileLoader.FileOpener) source;
                // Glide's file loader keys the file and fetches it through the opener.
                return new FileLoader(factory).buildLoadData(file, width, height, options);
            }
            default: {
                Uri uri = (Uri) model;
                // Only small thumbnail requests of known size are served here.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE ||
                        width > 512 || height > 384) {
                    // Example: 512x384 or 100x100 is served. 513x100, or a side left as
                    // Integer.MIN_VALUE, returns null and produces no load data.
                    return null;
                }
                Context context = (Context) source;
                // The fetcher reads the media store's thumbnail with Glide's header parsers and
                // array pool.
                ThumbFetcher fetcher = ThumbFetcher.buildImageFetcher(context, uri);
                return new LoadData(new ObjectKey(uri), fetcher);
            }
        }
    }

    /**
     * source must match kind, as the casts in buildLoadData require.
     */
    public ImageSourceLoader(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
