/*
 * Builds a settings screen in code for one switch widget: a title showing the widget id, a grid of
 * toggles taken from the switch_widget_toggles array, and a ringer volume slider, stacked
 * vertically in that order.
 */
package com.model.creative.switchwidget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.model.creative.switchwidget.util.DraggableGridView;

/** Settings of one switch widget, named by the extra "WidgetId": its toggles, in a grid. */
public class SettingSwitchActivity extends Activity {
    public long widgetId;
    /** The ringer volume. */
    public com.model.creative.switchwidget.util.RingtoneSeekBar ringerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read as a long, falling back to an int extra under the same key and then to
        // -1, so a sender that stored either type is accepted; with neither extra the title shows
        // -1.
        widgetId = getIntent().getLongExtra("WidgetId", getIntent().getIntExtra("WidgetId", -1));
        TextView title = new TextView(this);
        title.setText("Switch widget " + widgetId);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        // The widget's toggles; a long press starts editing them.
        DraggableGridView toggles = new DraggableGridView(this);
        // Each array entry becomes one text toggle labelled with the key itself; addItem records
        // the key and makes a long press start edit mode.
        for (String key : getResources().getStringArray(R.array.switch_widget_toggles)) {
            TextView toggle = new TextView(this);
            toggle.setText(key);
            toggle.setPadding(24, 24, 24, 24);
            toggles.addItem(key, toggle);
        }
        content.addView(toggles);
        // The slider is kept in ringerBar as it is added.
        content.addView(ringerBar = new com.model.creative.switchwidget.util.RingtoneSeekBar(this, null));
        setContentView(content);
    }
}
