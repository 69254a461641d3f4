/*
 * Reads the stored brightness from the "rgb_light" preferences (100 if none is stored) and shows
 * it on an EdgeLight preview under a slider that runs from 0 to 100 and starts at that value. The
 * slider's changes go to SeekBarListener kind 4, which is given this activity.
 * EdgeLight.setBrightness both repaints the preview and writes the value back, so every call
 * through it saves the brightness.
 */
package com.liveeffectlib.rgbLight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.screens.SeekBarListener;

/** The edge light's settings: its brightness (5 to 100) is kept and shown on a preview of the lit edge. */
public class RGBLightSettingActivity extends Activity {
    /** The lit screen edge; its light is as bright as set. */
    public static final class EdgeLight extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int brightness;

        public EdgeLight(android.content.Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12);
        }

        /** lightValue is the light's colour. */
        public void setBrightness(int brightness, int lightValue) {
            this.brightness = brightness;
            paint.setColor(lightValue);
            // The integer math maps 0 to 100 onto an alpha of 0 to 255, so 100 gives 255 and 50
            // gives 127 (12750 / 100, rounded down).
            paint.setAlpha(255 * brightness / 100);
            // The value is saved on every call, including the first call from onCreate, which
            // writes back the value it just read; apply() writes in the background without
            // blocking the UI thread.
            getContext().getSharedPreferences("rgb_light", MODE_PRIVATE).edit().putInt("brightness", brightness).apply();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The 6 px inset is half the 12 px stroke width, so the stroke's outer edge lies on
            // the view's border rather than being clipped.
            canvas.drawRect(6, 6, getWidth() - 6, getHeight() - 6, paint);
        }
    }

    /** Holds the edge light being set. */
    public static final class Controller {
        final EdgeLight effect;

        Controller(EdgeLight effect) {
            this.effect = effect;
        }

        public EdgeLight getEffect() {
            return effect;
        }
    }

    public int brightness;
    public int lightValue = Color.CYAN;
    public Controller controller;
    public SeekBar brightnessBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brightness = getSharedPreferences("rgb_light", MODE_PRIVATE).getInt("brightness", 100);
        EdgeLight light = new EdgeLight(this);
        controller = new Controller(light);
        // This runs before the view is first drawn, so the preview's paint already has its colour
        // and alpha.
        light.setBrightness(brightness, lightValue);
        brightnessBar = new SeekBar(this);
        brightnessBar.setMax(100);
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(brightnessBar);
        root.addView(light, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
