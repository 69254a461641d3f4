/*
 * Wraps a loaded bitmap resource so that it can be passed on as a drawable LoadedResource.
 */
package app.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A loaded bitmap shown as a drawable at the screen's density. */
public final class ResourceDrawableAdapter implements LoadedResource {
    public final Resources resources;
    public final LoadedResource bitmap;

    public ResourceDrawableAdapter(Resources resources, LoadedResource bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    @Override
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable, and the wrapped resource must yield a Bitmap or
        // the cast throws.
        return new BitmapDrawable(resources, (Bitmap) bitmap.get());
    }
}
