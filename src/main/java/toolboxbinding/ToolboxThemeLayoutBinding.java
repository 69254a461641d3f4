/*
 * Data binding for the toolbox theme layout, with no views looked up by id: it clears the root's
 * tag, stores the binding there and marks it dirty.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;

/** Binds layout/toolbox_theme_layout.xml. */
public class ToolboxThemeLayoutBinding extends NoVariableBinding {

    public ToolboxThemeLayoutBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
