package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/** The picture whose parts the photo-motion effect moves, with the points that move. */
public class TextureCoordinateView extends ImageView {
    public final ArrayList<PointF> coordinates = new ArrayList<>();
    public PointF selectedCoordinate;
    /** Told when the points change. */
    public PicMotionActivity listener;
    public Bitmap bitmap;

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bitmap. */
    public void updateBitmap() {
        setImageBitmap(bitmap);
    }
}
