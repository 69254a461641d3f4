/*
 * Data binding for the toolbox wallpaper layout, with no views looked up by id: the constructor
 * only clears the root's tag, stores the binding and marks it dirty.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;

/** Binds layout/toolbox_wallpaper_layout.xml. */
public class ToolboxWallpaperLayoutBinding extends NoVariableBinding {

    public ToolboxWallpaperLayoutBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
