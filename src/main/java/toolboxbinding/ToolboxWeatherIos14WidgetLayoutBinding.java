/*
 * Data binding for the toolbox weather widget layout, with no views looked up by id: the
 * constructor only clears the root's tag, stores the binding and marks it dirty.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;

/** Binds layout/toolbox_weather_ios14_widget_layout.xml. */
public class ToolboxWeatherIos14WidgetLayoutBinding extends NoVariableBinding {

    public ToolboxWeatherIos14WidgetLayoutBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
