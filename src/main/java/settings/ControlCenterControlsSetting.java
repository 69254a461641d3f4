package settings;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.ActionClickListener;

/** The control centre's controls setting screen; its close button ends it. */
public class ControlCenterControlsSetting extends AppCompatActivity {
    public Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = new Button(this);
        closeButton.setText(com.model.creative.launcher.R.string.icon_shape_close);
        closeButton.setOnClickListener(new ActionClickListener(this, 14));
        setContentView(closeButton);
    }
}
