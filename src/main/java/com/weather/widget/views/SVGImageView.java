package com.weather.widget.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** An image view for vector weather icons, drawn in software so every path shows. */
public class SVGImageView extends ImageView {
    public SVGImageView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
