/*
 * Lists one button per style and hands every click to a DispatchClickListener with code 14. The
 * widget id read from the intent also serves as the request code that onActivityResult matches, so
 * a matching answer goes back to this screen's caller unchanged and the screen closes.
 */
package com.model.creative.widget.freestyle;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.actions.DispatchClickListener;

/** Chooses the style of a new free-style widget ("appWidgetId"): each card opens its settings. */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
    public int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the id is 0, and then only a result with request code 0 is forwarded.
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // ids and names are parallel arrays paired by index, so both must keep the same length.
        int[] ids = {R.id.free_style_style_row, R.id.free_style_style_stagger};
        int[] names = {R.string.free_style_row, R.string.free_style_switch};
        for (int i = 0; i < ids.length; i++) {
            Button card = new Button(this);
            card.setId(ids[i]);
            card.setText(names[i]);
            card.setOnClickListener(new DispatchClickListener(this, 14));
            root.addView(card);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == appWidgetId) {
            setResult(resultCode, data);
            finish();
        }
    }
}
