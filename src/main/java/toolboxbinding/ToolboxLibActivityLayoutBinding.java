/*
 * Data binding for the toolbox screen that exposes its theme and wallpaper containers. The public
 * constructor has mapBindings collect views into a three-slot array, placing each id at the slot
 * given in sViewsWithIds. The private constructor reads slots 1 and 2.
 */
package toolboxbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.toolboxlib.R;

/** Binds layout/toolbox_lib_activity_layout.xml: finds its views by id. */
public class ToolboxLibActivityLayoutBinding extends NoVariableBinding {
    public final LinearLayout themeContainer;
    public final LinearLayout wallpaperContainer;

    /**
     * The slot numbers here must match the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.theme_container, 1);
        sViewsWithIds.put(R.id.wallpaper_container, 2);
    }

    public ToolboxLibActivityLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 3 is the array length, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolboxLibActivityLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.themeContainer = (LinearLayout) bindings[1];
        this.wallpaperContainer = (LinearLayout) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
