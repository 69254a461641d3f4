/*
 * Binds the pic-motion screen's layout views into typed fields and tracks whether a rebind is
 * pending. A static table gives each view id a slot in a 19-entry array that mapBindings fills,
 * and the private constructor hands those slots to the superclass. A flag guarded by this object's
 * lock is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings. No
 * variable or observed field changes any view.
 */
package databinding.picmotion;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.R;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.picmotion.TestGLSurfaceView;
import com.liveeffectlib.picmotion.TextureCoordinateView;
import com.liveeffectlib.views.PlayView;

public final class PicMotionActivityBinding extends PicMotionBinding {

    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll runs; any nonzero
     * value means bindings are pending.
     */
    public long pendingFlags = -1;

    /**
     * Slot indices start at 1 because slot 0 holds the root layout, which has no entry here.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.back, 1);
        viewIdToIndex.put(R.id.gl_preview, 2);
        viewIdToIndex.put(R.id.progress, 3);
        viewIdToIndex.put(R.id.play_settings, 4);
        viewIdToIndex.put(R.id.ll_tab, 5);
        viewIdToIndex.put(R.id.ll_bottom_tabs, 6);
        viewIdToIndex.put(R.id.effect_layout, 7);
        viewIdToIndex.put(R.id.effect_grid, 8);
        viewIdToIndex.put(R.id.effect_array, 9);
        viewIdToIndex.put(R.id.effect_control, 10);
        viewIdToIndex.put(R.id.effect_name, 11);
        viewIdToIndex.put(R.id.coordinate_array, 12);
        viewIdToIndex.put(R.id.coordinate_control, 13);
        viewIdToIndex.put(R.id.coordinate_grid, 14);
        viewIdToIndex.put(R.id.coordinate_name, 15);
        viewIdToIndex.put(R.id.source_pic, 16);
        viewIdToIndex.put(R.id.gif_preview_layout, 17);
        viewIdToIndex.put(R.id.play_save, 18);
    }

    public PicMotionActivityBinding(View root, DataBindingComponent bindingComponent) {
        // 19 is the array size: the root in slot 0 plus the 18 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdToIndex));
    }
    private PicMotionActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (ImageView) bindings[17]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (PlayView) bindings[10]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[8]
            , (TextView) bindings[16]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[15]
            , (SeekBar) bindings[11]
            , (TestGLSurfaceView) bindings[2]
            , (TextureCoordinateView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view after the root layout's own tag is
        // cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Flag writes and reads are synchronized, so invalidation and rebinding on different
        // threads see a consistent value.
        synchronized(this) {
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and is cast to the activity, which throws
        // ClassCastException for another type; other ids return false.
        if (3 == variableId) {
            // the activity is accepted but nothing is bound from it
            PicMotionActivity activity = (PicMotionActivity) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the pending flag; there are no binding expressions to evaluate, so views
        // stay as inflated.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
