package com.weather.widget;

import android.view.View;

import app.frame.AvailableWidgetsAdapter;
import app.mediaui.ActionItemHolder;
import app.mediaui.IconItemHolder;
import app.mediaui.NotificationListView;

import com.model.creative.slidingmenu.custom.SidebarEditActivity;

/** Click handler of the widgets' and the notification list's buttons; kind picks the target's type and the action. */
public final class WidgetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1 -> {
                // Adds the card whose id is on the button's tag to the sidebar: the reverse of
                // ItemClickListener case 0.
                SidebarEditActivity owner = ((AvailableWidgetsAdapter) target).owner;
                String id = (String) view.getTag();
                int index = owner.availableItems.indexOf(id);
                if (index < 0) break;
                owner.availableItems.remove(index);
                owner.selectedItems.add(id);
                owner.availableAdapter.notifyItemRemoved(index);
                owner.selectedAdapter.notifyItemInserted(owner.selectedItems.size() - 1);
                owner.save();
            }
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
