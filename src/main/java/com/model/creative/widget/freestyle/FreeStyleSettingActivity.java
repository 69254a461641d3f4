/*
 * The chosen apps live in selectedApps and the switch state in settings; the preview, the adapter
 * and the app picker all read these same objects. onCreate wires the switch to a
 * CheckedChangeListener with code 1 and the OK button to a ClickActionDispatcher with code 10, and
 * attaches an AppPickerHolder to the apps button. The picker's answer arrives in onActivityResult
 * under REQUEST_APPS, replaces the list and redraws the preview.
 */
package com.model.creative.widget.freestyle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;

import app.actions.CheckedChangeListener;
import freestyle.AppPickerHolder;

/**
 * Settings of one free-style widget (an arrangement of app icons): its apps, chosen in the app
 * picker, and the switch that staggers the icons, shown in a preview.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    /**
     * The request code onActivityResult matches; the same value is handed to the AppPickerHolder.
     */
    public static final int REQUEST_APPS = 1;

    /** The widget's settings as edited here. */
    public static final class Settings {
        public boolean switchState;

        public void setSwitchState(boolean on) {
            switchState = on;
        }
    }

    /** The widget's icons as circles: in one row, or staggered while the switch is on. */
    public static final class PreviewView extends View {
        final FreeStyleSettingActivity activity;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public boolean staggered;

        PreviewView(Context context, FreeStyleSettingActivity activity) {
            super(context);
            this.activity = activity;
            paint.setColor(0xFF3F8FD2);
        }

        public void refresh() {
            // Only copies the flag and does not redraw, so a caller must invalidate the view for
            // the change to show.
            staggered = activity.settings.switchState;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // At least one circle is drawn, so an empty selection still shows one, and the radius
            // division below never divides by zero.
            int count = Math.max(1, activity.selectedApps.size());
            // The radius fits count circles side by side and two rows in the height: for a 600 by
            // 300 view with 3 apps, r = min(100, 75) = 75.
            float r = Math.min(getWidth() / (2f * count), getHeight() / 4f);
            for (int i = 0; i < count; i++) {
                // When staggered, odd circles drop to a second row; with r = 75 the rows sit at y
                // = 75 and 225, and the 60-pixel radius keeps both inside 4r = 300.
                float y = staggered && i % 2 == 1 ? 3 * r : r;
                canvas.drawCircle(r * (2 * i + 1), y, r * 0.8f, paint);
            }
        }
    }

    /** The chosen apps as the widget lays them out: their count and the switch's pattern (1 staggered). */
    public final class AppsAdapter {
        public int getSwitchPattern() {
            return settings.switchState ? 1 : 0;
        }

        public int getItemCount() {
            return selectedApps.size();
        }
    }

    public final Settings settings = new Settings();
    public final AppsAdapter adapter = new AppsAdapter();
    public PreviewView previewView;
    public Switch switchView;
    public Button appsButton;
    public boolean checked;
    public int widgetId;
    public boolean needResult;
    public boolean showAppTitle = true;
    public SeekBar sizeSeekBar;
    public final ArrayList<FreeStyleAppInfo> selectedApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        // needResult is false when "extra_is_create_setting" is absent; widgetId defaults to 0.
        needResult = getIntent().getBooleanExtra("extra_is_create_setting", false);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        previewView = new PreviewView(this, this);
        switchView = new Switch(this);
        switchView.setText(R.string.free_style_switch);
        switchView.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        appsButton = new Button(this);
        appsButton.setText(R.string.select_apps_title);
        // The picker gets selectedApps itself, the same list onActivityResult refills.
        new AppPickerHolder(0, selectedApps, this, REQUEST_APPS, null).attach(appsButton);
        sizeSeekBar = new SeekBar(this);
        // The preview is fixed at 300 pixels tall.
        root.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        root.addView(switchView);
        root.addView(appsButton);
        root.addView(sizeSeekBar);
        Button ok = new Button(this);
        ok.setId(R.id.free_style_ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickActionDispatcher(this, 10));
        root.addView(ok);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less answer leaves the current selection as it is.
        if (requestCode == REQUEST_APPS && resultCode == RESULT_OK && data != null) {
            // The selection is replaced, not merged: each answer carries the full list of chosen
            // ids.
            selectedApps.clear();
            for (String id : data.getStringArrayListExtra("selected_apps")) {
                selectedApps.add(new FreeStyleAppInfo(id));
            }
            previewView.invalidate();
        }
    }
}
