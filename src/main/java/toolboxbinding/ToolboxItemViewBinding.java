/*
 * Data binding for a layout with no variables and no views looked up by id; the constructor only
 * prepares the root.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;

/** Binds layout/toolbox_item_view.xml. */
public class ToolboxItemViewBinding extends NoVariableBinding {

    public ToolboxItemViewBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Clears the root's layout tag before setRootTag stores this binding on it; invalidateAll
        // then schedules a first bind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
