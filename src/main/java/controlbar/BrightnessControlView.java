package controlbar;

import android.content.Context;
import android.provider.Settings;

/** The screen brightness bar: its level is the system brightness, where the app may write it. */
public class BrightnessControlView extends ControlBarView {
    public BrightnessControlView(Context context) {
        super(context);
    }

    @Override
    public void setLevel(int level) {
        super.setLevel(level);
        if (Settings.System.canWrite(getContext())) {
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, this.level * 255 / 100);
        }
    }
}
