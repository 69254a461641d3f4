package com.model.creative.launcher;

import android.content.ComponentName;

/** An item that is being added (a widget or shortcut picked in a list), before it has a row. */
public class PendingAddItemInfo extends ItemInfo {

    public ComponentName componentName;
}
