package com.model.creative.widget.clock;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.screens.ItemClickListener;

import com.model.creative.launcher.R;

/**
 * The clock widget's settings, opened by a tap on the analog clock: the clock theme choice (layout
 * clock_theme_list_view), a clock in each theme; the one tapped is saved as pref_widget_clock_theme_key,
 * which the clocks take, and the screen closes. Its close button finishes it (ItemClickListener kind 8).
 */
public class ClockSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ItemClickListener(this, 8));
        root.addView(close);
        GridView list = (GridView) DataBindingUtil.inflate(getLayoutInflater(), R.layout.clock_theme_list_view, root, false).getRoot();
        String[] keys = getResources().getStringArray(R.array.clock_theme_keys);
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        list.setAdapter(new ArrayAdapter<String>(this, 0, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ClockView preview = new ClockView(getContext());
                preview.themeKey = keys[position];
                preview.setClickable(false);
                preview.setLayoutParams(new AbsListView.LayoutParams(size, size));
                return preview;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(ClockView.THEME_KEY, keys[position]).apply();
            finish();
        });
        root.addView(list);
        setContentView(root);
    }
}
