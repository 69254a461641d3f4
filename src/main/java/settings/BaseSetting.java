/*
 * An activity whose onCreate sets a single close button as its whole content, and that button's
 * tap goes to DispatchClickListener code 20.
 */
package settings;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.actions.DispatchClickListener;

/** Base of the settings screens: a close button over the screen's content. */
public class BaseSetting extends AppCompatActivity {
    public Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = new Button(this);
        closeButton.setText(R.string.icon_shape_close);
        closeButton.setOnClickListener(new DispatchClickListener(this, 20));
        // A subclass that calls setContentView after super.onCreate replaces this button;
        // addContentView keeps it.
        setContentView(closeButton);
    }
}
