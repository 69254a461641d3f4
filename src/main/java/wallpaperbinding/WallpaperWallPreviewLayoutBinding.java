/*
 * Maps each of the preview layout's nine view ids to a slot of a ten-entry array, lets mapBindings
 * fill that array from the root view, and passes the slots, cast to their view types, to
 * WallpaperWallPreviewBinding's constructor. The public constructor does the lookup; the private
 * one does the casts and then marks the root as bound.
 */
package wallpaperbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.R;

/** Binds layout/wallpaper_wall_preview_layout.xml: finds its views by id. */
public class WallpaperWallPreviewLayoutBinding extends WallpaperWallPreviewBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must agree with the indices read in the private constructor: 1 is the
        // action button, and so on up to 9 for the navigation button. Slot 0 is never read.
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.image_list, 3);
        sViewsWithIds.put(R.id.interval_10_min, 4);
        sViewsWithIds.put(R.id.interval_12_hour, 5);
        sViewsWithIds.put(R.id.interval_1_hour, 6);
        sViewsWithIds.put(R.id.interval_30_min, 7);
        sViewsWithIds.put(R.id.interval_group, 8);
        sViewsWithIds.put(R.id.navigation_button, 9);
    }

    public WallpaperWallPreviewLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // 10 is one more than the highest slot, 9, so adding a view needs a new id entry, a larger
        // size and a new argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private WallpaperWallPreviewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (12 hours) comes before slot 6 (1 hour) to match the base constructor; swapping
        // two indices of the same view type would compile and run with the wrong buttons.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioGroup) bindings[8]
                , (TextView) bindings[9]);
        // The root's tag is cleared before setRootTag stores the binding, and then invalidateAll
        // requests the first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
