package app.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixlevia.widget.ClickActionDispatcher;

/** A widget (com.ixlevia.widget.Switch) that takes its own taps and hands them on to the listener set on it. */
public class ClickListenerHolder extends View {
    public View.OnClickListener clickListener;

    public ClickListenerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new ClickActionDispatcher(this, 2));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
