/*
 * Asks Glide's registry which loader comes first for three kinds of model. The fetcher type in
 * that loader's load data shows which loader won. ImageSourceLoader is also called directly, to
 * pin down its size limit and a URI it refuses.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Glide module puts the app's loaders in front of Glide's. */
@RunWith(RobolectricTestRunner.class)
public class LoaderGlideModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only loader 0 is asked, because the tests check the order of the registry's list. The width
     * and height go straight to buildLoadData.
     */
    private ModelLoader.LoadData firstLoad(Object model, int width, int height) {
        List<ModelLoader<Object, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(model);
        return loaders.get(0).buildLoadData(model, width, height, new Options());
    }

    @Test
    public void webImagesAreFetchedWithOkHttp() {
        // A GlideUrl's first loader must fetch through OkHttp.
        assertTrue(firstLoad(new GlideUrl("https://example.com/a.png"), 100, 100).fetcher instanceof OkHttpStreamFetcher);
    }

    @Test
    public void smallGalleryImagesComeFromTheMediaStoreThumbnailOnly() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        ModelLoader.LoadData thumb = firstLoad(image, 512, 384);
        assertTrue(thumb.fetcher instanceof ThumbFetcher);
        // The source key is an ObjectKey of the URI itself, so the cache is keyed by the image and
        // not by the requested size.
        assertEquals(new ObjectKey(image), thumb.sourceKey);
        // 512 by 384 is accepted, but a width of 513 gives null load data even with a height of
        // only 100. One pixel past 512 in width is enough to refuse.
        assertNull(new ImageSourceLoader(context).buildLoadData(image, 513, 100, new Options()));
        // Media store video URIs are not handled, only image ones.
        assertFalse(new ImageSourceLoader(context).handles(Uri.parse("content://media/external/video/media/7")));
    }

    @Test
    public void assetUrisAreReadFromTheAssets() {
        // A file URI under /android_asset/ is read from the APK assets, not the file system.
        ModelLoader.LoadData asset = firstLoad(Uri.parse("file:///android_asset/cards/a.png"), 10, 10);
        assertTrue(asset.fetcher instanceof StreamAssetPathFetcher);
    }
}
