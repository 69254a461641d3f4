/*
 * Finds the picture item's single ImageView through data binding's mapBindings and keeps it in
 * image. The public constructor does the lookup, and the private one stores the result and marks
 * the root view as bound.
 */
package wallpaperbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.midelor.wallpaperwall.R;

/** Binds layout/wallpaper_wall_preview_image_item.xml: finds its views by id. */
public class WallpaperWallPreviewImageItemBinding extends NoVariableBinding {
    public final ImageView image;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image id goes to slot 1 of the bindings array; slot 0 is never read here.
        sViewsWithIds.put(R.id.image, 1);
    }

    public WallpaperWallPreviewImageItemBinding(View root, DataBindingComponent bindingComponent) {
        // An array size of 2 covers indices 0 and 1, so slot 1 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WallpaperWallPreviewImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ImageView) bindings[1];
        // The root's tag is cleared, setRootTag then stores this binding on it, and invalidateAll
        // asks for a first binding pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
