package settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

/** The settings of the control centre's buttons; its close button leaves them. */
public class ControlCenterButtonSetting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ClickActionDispatcher(this, 16));
        setContentView(close);
    }
}
