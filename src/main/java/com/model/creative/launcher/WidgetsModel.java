package com.model.creative.launcher;

import android.content.Context;

/** The launcher's own widgets that the widget picker offers: their ids and names. */
public class WidgetsModel {
    public final String[] ids;
    public final String[] names;

    public WidgetsModel(Context context) {
        ids = context.getResources().getStringArray(R.array.workspace_widget_ids);
        names = context.getResources().getStringArray(R.array.workspace_widget_names);
    }
}
