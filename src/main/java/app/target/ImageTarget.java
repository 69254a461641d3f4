package app.target;

import android.view.View;

/** The view an image is loaded into. */
public class ImageTarget {

    public final View view;

    public ImageTarget(View view) {
        this.view = view;
    }
}
