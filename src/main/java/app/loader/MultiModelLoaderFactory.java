package app.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import cache.DiskCache;
import cache.ObjectPool;

import fetcher.AssetDataFetcher;
import fetcher.DataFetcher;

import model.AssetLoader;
import model.AssetModelFactory;
import model.LoaderRegistry;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.ResourceLoader;

/**
 * One class serves as several loader factories: type picks the loader, and data must be the object
 * that type casts it to.
 */
public final class MultiModelLoaderFactory
        implements ModelLoaderFactory, AssetModelFactory {
    // Selects which loader build(LoaderRegistry) creates.
    public int type;
    public final Object data;

    public static volatile ObjectPool instancePool;

    /**
     * Lazy creation with a double check; volatile lets other threads see the pool fully built once
     * it is published.
     */
    private static ObjectPool sharedPool() {
        if (instancePool == null) {
            synchronized (MultiModelLoaderFactory.class) {
                if (instancePool == null) {
                    instancePool = new ObjectPool();
                }
            }
        }
        return instancePool;
    }

    public MultiModelLoaderFactory() {
        // The no-argument form pairs the shared pool with type 0.
        this(sharedPool(), 0);
    }

    public MultiModelLoaderFactory(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    public DataFetcher build(AssetManager assets, String assetPath) {
        return new AssetDataFetcher(assets, assetPath);
    }

    public ModelLoader build(LoaderRegistry registry) {
        // The cast depends on type: 0 needs a DiskCache, 1 an AssetManager, 2 Resources, and any
        // other value a Context. A mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return new ImageSourceLoader((DiskCache) data, 0);
            case 1:
                return new AssetLoader((AssetManager) data, this);
            case 2:
                // Type 2 wraps the registry's loader from Uri to ParcelFileDescriptor.
                return new ResourceLoader((Resources) data,
                        registry.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new ImageSourceLoader((Context) data);
        }
    }
}
