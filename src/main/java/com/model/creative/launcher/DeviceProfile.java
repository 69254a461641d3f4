package com.model.creative.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

/** The workspace grid for this screen: 4 columns on a phone, 5 when the screen is 600dp wide or more; 5 rows. */
public class DeviceProfile {

    public final int numColumns;
    public final int numRows;

    public DeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = dm.widthPixels / dm.density;
        numColumns = widthDp >= 600 ? 5 : 4;
        numRows = 5;
    }
}
