package com.weather.widget;

import android.view.View;

import app.mediaui.ActionItemHolder;
import app.mediaui.IconItemHolder;
import app.mediaui.NotificationListView;

/**
 * Click listener whose kind picks the target's type and the action.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 16 -> {
                // The group header's text expands the selected group, or folds it when it is open.
                NotificationListView adapter = ((ActionItemHolder) target).adapter;
                adapter.expandedGroup = adapter.expandedGroup == adapter.selectedPosition ? -1 : adapter.selectedPosition;
                adapter.notifyDataSetChanged();
            }
            case 17 -> {
                // The header's app icon selects the expanded group, or the first one, for the
                // header's expand and clear actions.
                NotificationListView adapter = ((IconItemHolder) target).adapter;
                if (!adapter.groups.isEmpty()) {
                    adapter.selectedPosition = Math.max(0, adapter.expandedGroup);
                    adapter.notifyDataSetChanged();
                }
            }
            default -> {
            }
        }
    }
}
