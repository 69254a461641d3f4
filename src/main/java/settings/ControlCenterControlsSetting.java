package settings;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import app.actions.ActionClickListener;

/** The control centre's controls setting screen: a settings screen, so BaseSetting's close stands over it; its OK button at its foot ends it too. */
public class ControlCenterControlsSetting extends BaseSetting {
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(new ActionClickListener(this, 14));
        addContentView(doneButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
