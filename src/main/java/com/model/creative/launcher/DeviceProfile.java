package com.model.creative.launcher;

import android.content.Context;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * The workspace grid: the rows and columns set in the settings, else 4 columns on a phone, 5 when the screen is
 * 600dp wide or more (values-sw600dp); 5 rows.
 */
public class DeviceProfile {

    public final int numColumns;
    public final int numRows;

    public DeviceProfile(Context context) {
        numColumns = SettingData.getDesktopGridColumn(context);
        numRows = SettingData.getDesktopGridRow(context);
    }
}
