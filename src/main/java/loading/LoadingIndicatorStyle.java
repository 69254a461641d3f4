package loading;

import android.graphics.Color;

/** How a loading spinner looks: its colour. */
public final class LoadingIndicatorStyle {
    public final int color;

    public LoadingIndicatorStyle(int color) {
        this.color = color;
    }
}
