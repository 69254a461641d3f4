package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Puts the app's model loaders into Glide's registry (named in the manifest's meta-data): web
 * images through OkHttp, and ahead of Glide's own ones, media thumbnails, asset Uris and resource
 * ids as file descriptors.
 */
public final class LoaderGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {}

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new MultiModelLoaderFactory());
        registry.prepend(Uri.class, InputStream.class, new MultiModelLoaderFactory(context, 3));
        registry.prepend(Uri.class, InputStream.class, new MultiModelLoaderFactory(context.getAssets(), 1));
        registry.prepend(Integer.class, ParcelFileDescriptor.class,
                new MultiModelLoaderFactory(context.getResources(), 2));
    }
}
