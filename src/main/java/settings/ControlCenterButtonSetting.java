package settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.screens.SeekBarListener;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.OverlayService;

/** The settings of the control centre's buttons; its close button leaves them. */
public class ControlCenterButtonSetting extends Activity {
    /** The control centre's trigger button as it will stand on the screen's edge, shown while this screen is open. */
    public static final class Overlay {
        public View previewView;
    }

    public final Overlay overlay = new Overlay();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ClickActionDispatcher(this, 16));
        setContentView(close);
        // The trigger's height on the screen edge, in percent of the room there is.
        SeekBar height = new SeekBar(this);
        height.setProgress(getSharedPreferences("pref_control_center_prefernce", MODE_PRIVATE).getInt("pref_control_center_button_y_progress", 50));
        height.setOnSeekBarChangeListener(new SeekBarListener(this, 5));
        addContentView(height, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlay.previewView = OverlayService.newEdgeButton(this);
        getWindowManager().addView(overlay.previewView, OverlayService.edgeButtonParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
    }

    @Override
    protected void onDestroy() {
        getWindowManager().removeView(overlay.previewView);
        overlay.previewView = null;
        super.onDestroy();
    }
}
