package toggle;

import android.widget.ImageView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

/** A tile showing an on/off state; kind 0 is the flashlight. */
public class StateToggle {
    public final Launcher launcher;
    public final int kind;
    public ImageView view;

    public StateToggle(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    public void bind(ImageView view) {
        this.view = view;
        view.setImageResource(R.drawable.ic_flashlight);
    }
}
