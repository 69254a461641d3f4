package com.extra.iconshape.activity;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBinding;

import app.actions.ActionClickListener;
import app.actions.CheckedChangeListener;
import app.actions.DispatchClickListener;
import prefs.PrefsHelper;

/**
 * The icon shape setting (layout theme_icon_shape_layout, through its binding): a switch (and its row)
 * turns the round icon shape on or off, and a preview icon shows the choice.
 */
public class IconShapeSettingActivity extends AppCompatActivity {

    public ThemeIconShapeLayoutBinding binding;
    /** Set once the shape setting changed on this screen. */
    public boolean shapeChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.theme_icon_shape_layout);
        binding.toggleView.setChecked(PrefsHelper.getInstance(this).getBoolean(PrefsHelper.getPrefsName(this), "use_icon_shape", false));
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
