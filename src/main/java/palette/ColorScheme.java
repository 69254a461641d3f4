package palette;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Tones made from the wallpaper's colours: each palette runs from the lightest (0) to the
 * darkest (11) shade of its colour's hue.
 */
public final class ColorScheme {
    final List<Integer> primary;
    final List<Integer> secondary;

    public ColorScheme(int primaryColor, int secondaryColor) {
        primary = tones(primaryColor);
        secondary = tones(secondaryColor);
    }

    static List<Integer> tones(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        List<Integer> tones = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            hsv[2] = 1f - i / 11f * 0.9f;
            tones.add(Color.HSVToColor(hsv));
        }
        return tones;
    }

    public List<Integer> getPrimaryPalette() {
        return primary;
    }

    public List<Integer> getSecondaryPalette() {
        return secondary;
    }
}
