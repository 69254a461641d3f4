package toggle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.ImageView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

/** A tile showing an on/off state; kind 0 is the flashlight. */
public class StateToggle {
    public final Launcher launcher;
    public final int kind;
    public ImageView view;
    public boolean on;

    public StateToggle(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    public void bind(ImageView view) {
        this.view = view;
        view.setImageResource(R.drawable.ic_flashlight);
    }

    /** Switches the torch of the first camera that has a flash; the tile shows it as activated. */
    public void toggle() {
        CameraManager cameras = (CameraManager) launcher.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameras.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameras.setTorchMode(id, !on);
                    on = !on;
                    view.setActivated(on);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
