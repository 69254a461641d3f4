/*
 * Gives the picture-motion screen its views. Eighteen arrive as constructor arguments from a
 * subclass, and two more, the pick hint and its button, are looked up by id under root. Because
 * the class is abstract, only a subclass can build it. getPreviewView lets callers reach the
 * preview without naming the field that holds it.
 */
package databinding.picmotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.picmotion.TestGLSurfaceView;
import com.liveeffectlib.picmotion.TextureCoordinateView;
import com.liveeffectlib.views.PlayView;

/** The views of layout/pic_motion_activity.xml. */
public abstract class PicMotionBinding extends ViewDataBinding {
    public final ImageView progress;
    public final ImageView gifPreviewLayout;
    public final TextView playSettings;
    public final ConstraintLayout bottomTabs;
    public final LinearLayout effectLayout;
    public final LinearLayout tabs;
    public final LinearLayout coordinateControl;
    public final LinearLayout coordinateArray;
    public final PlayView playView;
    public final ImageView effectArray;
    public final LinearLayout coordinateGrid;
    public final ImageView effectGrid;
    public final TextView sourcePic;
    public final ImageView playSave;
    public final LinearLayout coordinateName;
    public final SeekBar speedBar;
    public final TestGLSurfaceView glSurfaceView;
    public final TextureCoordinateView textureView;
    /** The hint and the button to pick a picture, shown until one is picked. */
    public final TextView selectHint;
    public final View selectButton;

    /**
     * The arguments are stored exactly as given, and none is checked. A null argument therefore
     * stays null in its field, and a swapped pair of same-typed arguments (for example two
     * LinearLayouts) would not be caught.
     */
    protected PicMotionBinding(DataBindingComponent bindingComponent, View root, ImageView progress, ImageView gifPreviewLayout,
            TextView playSettings, ConstraintLayout bottomTabs, LinearLayout effectLayout, LinearLayout tabs,
            LinearLayout coordinateControl, LinearLayout coordinateArray, PlayView playView, ImageView effectArray,
            LinearLayout coordinateGrid, ImageView effectGrid, TextView sourcePic, ImageView playSave,
            LinearLayout coordinateName, SeekBar speedBar, TestGLSurfaceView glSurfaceView, TextureCoordinateView textureView) {
        super(bindingComponent, root, 0);
        this.progress = progress;
        this.gifPreviewLayout = gifPreviewLayout;
        this.playSettings = playSettings;
        this.bottomTabs = bottomTabs;
        this.effectLayout = effectLayout;
        this.tabs = tabs;
        this.coordinateControl = coordinateControl;
        this.coordinateArray = coordinateArray;
        this.playView = playView;
        this.effectArray = effectArray;
        this.coordinateGrid = coordinateGrid;
        this.effectGrid = effectGrid;
        this.sourcePic = sourcePic;
        this.playSave = playSave;
        this.coordinateName = coordinateName;
        this.speedBar = speedBar;
        this.glSurfaceView = glSurfaceView;
        this.textureView = textureView;
        // These two views come from the launcher's resources rather than from the constructor.
        // They are found after the base constructor has run, and an id missing from root leaves
        // the field null.
        this.selectHint = root.findViewById(com.model.creative.launcher.R.id.select_hint);
        this.selectButton = root.findViewById(com.model.creative.launcher.R.id.select_button);
    }

    /** The motion preview is the GL view. */
    public TestGLSurfaceView getPreviewView() {
        // Returns the same object as the glSurfaceView field, so changes made through either
        // reference affect one view.
        return glSurfaceView;
    }
}
