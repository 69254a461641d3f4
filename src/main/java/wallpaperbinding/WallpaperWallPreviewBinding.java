/*
 * Holds the nine views of the wallpaper wall's preview screen as final fields, set once by the
 * constructor from arguments that a subclass has already looked up. The constructor first hands
 * the binding component, root view and local field count to the base binding.
 * WallpaperWallPreviewLayoutBinding is the subclass that fills it.
 */
package wallpaperbinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.databinding.NoVariableBinding;

/** The views of the wallpaper wall's preview screen (layout/wallpaper_wall_preview_layout.xml). */
public abstract class WallpaperWallPreviewBinding extends NoVariableBinding {
    public final TextView actionButton;
    public final TextView countText;
    public final RecyclerView imageList;
    /**
     * These four buttons match the intervals IntervalCheckListener stores: 10 minutes, 30 minutes,
     * 1 hour and 12 hours.
     */
    public final RadioButton interval10Min;
    public final RadioButton interval12Hour;
    public final RadioButton interval1Hour;
    public final RadioButton interval30Min;
    public final RadioGroup intervalGroup;
    public final TextView navigationButton;

    /**
     * The view parameters follow alphabetical field order, so the 12-hour button comes before the
     * 1-hour one; callers must pass them in exactly this order.
     */
    protected WallpaperWallPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView actionButton,
            TextView countText,
            RecyclerView imageList,
            RadioButton interval10Min,
            RadioButton interval12Hour,
            RadioButton interval1Hour,
            RadioButton interval30Min,
            RadioGroup intervalGroup,
            TextView navigationButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.countText = countText;
        this.imageList = imageList;
        this.interval10Min = interval10Min;
        this.interval12Hour = interval12Hour;
        this.interval1Hour = interval1Hour;
        this.interval30Min = interval30Min;
        this.intervalGroup = intervalGroup;
        this.navigationButton = navigationButton;
    }
}
