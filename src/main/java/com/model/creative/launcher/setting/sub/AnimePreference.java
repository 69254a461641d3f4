package com.model.creative.launcher.setting.sub;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A group of settings that can draw the user's eye: once addAnimeOnDraw is called, the next time its row
 * is drawn it flashes its background.
 */
public class AnimePreference extends PreferenceCategory {
    static final int FLASH_COLOR = 0x6633B5E5;
    boolean animeOnDraw;

    public AnimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row flashes when it is next shown. */
    public void addAnimeOnDraw() {
        animeOnDraw = true;
        notifyChanged();
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        if (animeOnDraw) {
            animeOnDraw = false;
            ObjectAnimator flash = ObjectAnimator.ofArgb(view, "backgroundColor", FLASH_COLOR, Color.TRANSPARENT);
            flash.setDuration(1500).start();
        }
        return view;
    }
}
