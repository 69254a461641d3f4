/*
 * Data binding for a toolbox wallpaper row, built like the theme row: mapBindings fills slots 1
 * and 2 of a three-slot array from the ids in sViewsWithIds, and the private constructor casts
 * them to the name and preview fields.
 */
package toolboxbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.toolboxlib.R;

/** Binds layout/toolbox_wallpaper_item.xml: finds its views by id. */
public class ToolboxWallpaperItemBinding extends NoVariableBinding {
    public final TextView name;
    public final ImageView preview;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.preview, 2);
    }

    public ToolboxWallpaperItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolboxWallpaperItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 must hold a TextView and slot 2 an ImageView, matching sViewsWithIds.
        this.name = (TextView) bindings[1];
        this.preview = (ImageView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
