package switches;

import android.content.Context;

import app.frame.ItemClickListener;
import app.widget.BaseClockWidget;

/** A widget of quick switches; tapping its title opens its settings. */
public class SwitchWidget extends BaseClockWidget {
    public final long widgetId;

    public SwitchWidget(Context context, long widgetId) {
        super(context);
        this.widgetId = widgetId;
        headerView.setOnClickListener(new ItemClickListener(1, this, context));
    }

    @Override
    public String getTitle() {
        return "Switches";
    }
}
