/*
 * Glide loader factory whose type picks the loader build returns: 0 gives an ImageSourceLoader
 * streaming GlideUrls over OkHttp, and 1 gives an AssetUriLoader using this object to create
 * asset-path fetchers. 2 gives a ResourceLoader delegating to the registry's Uri to
 * ParcelFileDescriptor loader, and anything else an ImageSourceLoader for media-store thumbnails.
 * The no-argument constructor gives type 0 with one OkHttpClient shared by every instance.
 */
package app.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import okhttp3.OkHttpClient;

public final class MultiModelLoaderFactory
        implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {
    // Selects which loader build(LoaderRegistry) creates.
    public int type;
    public final Object data;

    public static volatile OkHttpClient instancePool;

    /**
     * Double-checked locking on the volatile field creates the client once, on first use, even
     * when several threads construct at once.
     */
    private static OkHttpClient sharedPool() {
        if (instancePool == null) {
            synchronized (MultiModelLoaderFactory.class) {
                if (instancePool == null) {
                    instancePool = new OkHttpClient();
                }
            }
        }
        return instancePool;
    }

    public MultiModelLoaderFactory() {
        this(sharedPool(), 0);
    }

    public MultiModelLoaderFactory(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assets, String assetPath) {
        return new StreamAssetPathFetcher(assets, assetPath);
    }

    @Override
    public ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory registry) {
        // The cast depends on type: 0 needs an OkHttp client, 1 an AssetManager, 2 Resources, and any
        // other value a Context. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return new ImageSourceLoader((okhttp3.Call.Factory) data, 0);
            case 1:
                return new AssetUriLoader((AssetManager) data, this);
            case 2:
                return new ResourceLoader((Resources) data,
                        registry.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new ImageSourceLoader((Context) data);
        }
    }

    /**
     * Nothing to release; the shared client outlives every factory.
     */
    @Override
    public void teardown() {}
}
