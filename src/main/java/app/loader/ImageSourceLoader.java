package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import cache.DiskCache;

import java.io.File;
import java.util.ArrayList;

import key.UriKey;

import model.AssetModel;
import model.FileDataFactory;
import model.FileLoader;
import model.LoadData;
import model.ModelLoader;

import options.LoadOptions;

import pool.BitmapPool;

import thumbnail.ContentStreamOpener;
import thumbnail.ThumbnailDecoder;
import thumbnail.UriThumbnailFetcher;

import util.AppUtils;

/**
 * kind decides how both source and model are read: 0 expects a DiskCache and AssetModel, 1 a
 * FileDataFactory and File, any other value a Context and Uri.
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
    public LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                AssetModel assetModel = (AssetModel) model;
                DiskCache diskCache = (DiskCache) source;
                CacheFetcher fetcher = new CacheFetcher(diskCache, assetModel);
                return new LoadData(assetModel, fetcher);
            }
            case 1: {
                File file = (File) model;
                UriKey uriKey = new UriKey(file);
                FileDataFactory factory = (FileDataFactory) source;
                FileLoader fetcher = new FileLoader(file, factory);
                return new LoadData(uriKey, fetcher);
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
                UriKey uriKey = new UriKey(uri);
                Context context = (Context) source;
                ContentResolver resolver = context.getContentResolver();
                ContentStreamOpener opener = new ContentStreamOpener(resolver);
                BitmapPool bitmapPool = com.bumptech.glide.c_2.c(context).e;
                ArrayList registryEntries = com.bumptech.glide.c_2.c(context).d.f();
                ContentResolver contentResolver = context.getContentResolver();
                ThumbnailDecoder thumbnailDecoder = new ThumbnailDecoder(registryEntries, opener, bitmapPool, contentResolver);
                UriThumbnailFetcher fetcher = new UriThumbnailFetcher(uri, thumbnailDecoder);
                return new LoadData(uriKey, fetcher);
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
