package com.liveeffectlib.picmotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picture whose parts the photo-motion effect moves. */
public class TextureCoordinateView extends ImageView {

    public TextureCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
