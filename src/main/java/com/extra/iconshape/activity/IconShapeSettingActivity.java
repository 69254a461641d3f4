package com.extra.iconshape.activity;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.actions.ActionClickListener;
import app.actions.CheckedChangeListener;
import app.actions.DispatchClickListener;
import prefs.PrefsHelper;

/**
 * The icon shape setting: a switch (and its row) turns the round icon shape on or off, and a
 * preview icon shows the choice.
 */
public class IconShapeSettingActivity extends AppCompatActivity {

    /** The screen's views. */
    public static final class Binding {
        public Button closeButton;
        public LinearLayout shapeRow;
        public CompoundButton toggleView;
        public ImageView previewIcon;
    }

    public final Binding binding = new Binding();
    /** Set once the shape setting changed on this screen. */
    public boolean shapeChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        binding.closeButton = new Button(this);
        binding.closeButton.setText(R.string.icon_shape_close);
        binding.shapeRow = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(R.string.icon_shape_title);
        binding.shapeRow.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        binding.toggleView = new Switch(this);
        binding.toggleView.setChecked(PrefsHelper.getInstance(this).getBoolean(PrefsHelper.getPrefsName(this), "use_icon_shape", false));
        binding.shapeRow.addView(binding.toggleView);
        binding.previewIcon = new ImageView(this);
        binding.previewIcon.setImageResource(R.drawable.ic_circle_24dp);
        root.addView(binding.closeButton);
        root.addView(binding.shapeRow);
        root.addView(binding.previewIcon);
        setContentView(root);
        binding.closeButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.shapeRow.setOnClickListener(new DispatchClickListener(this, 0));
        binding.toggleView.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        refreshIcons();
    }

    /** Shows the preview icon cut to a circle while the shape is on. */
    public void refreshIcons() {
        boolean shaped = binding.toggleView.isChecked();
        binding.previewIcon.setOutlineProvider(shaped ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
        binding.previewIcon.setClipToOutline(shaped);
    }
}
