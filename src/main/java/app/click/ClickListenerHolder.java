package app.click;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixlevia.widget.ClickActionDispatcher;

/** A widget frame that hands its taps on to the listener its content sets. */
public class ClickListenerHolder extends FrameLayout {
    public View.OnClickListener clickListener;

    public ClickListenerHolder(Context context) {
        super(context);
        setOnClickListener(new ClickActionDispatcher(this, 2));
    }
}
