/*
 * Reads the widget id (0 when absent) and the drop flag from the intent, then lists one button per
 * style. Both buttons share a DispatchClickListener with code 19, so the handler tells the styles
 * apart only by each button's id.
 */
package com.model.creative.widget.search;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.actions.DispatchClickListener;

/** Chooses the style of a search-bar widget ("appWidgetId"; "is_drop_widget" when dropped on the home screen). */
public class SelectSearchStyleActivity extends AppCompatActivity {
    public int appWidgetId;
    public boolean isDropWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // ids and names are parallel arrays paired by index and must keep the same length.
        int[] ids = {R.id.search_style_enhanced, R.id.search_style_google};
        int[] names = {R.string.search_style_enhanced, R.string.search_style_google};
        for (int i = 0; i < ids.length; i++) {
            Button card = new Button(this);
            card.setId(ids[i]);
            card.setText(names[i]);
            card.setOnClickListener(new DispatchClickListener(this, 19));
            root.addView(card);
        }
        setContentView(root);
    }
}
