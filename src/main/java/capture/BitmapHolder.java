package capture;

import android.graphics.Bitmap;

/** The bitmap that a view capture fills in. */
public class BitmapHolder {
    public Bitmap bitmap;
}
