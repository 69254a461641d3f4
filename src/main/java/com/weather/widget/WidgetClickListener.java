package com.weather.widget;

import android.view.View;

import app.frame.AvailableWidgetsAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.mediaui.GroupHeaderListener;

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
            case 16, 17 -> {
                // A button of the notification list's group header (16 its text, 17 its app icon):
                // the list that holds the row runs the header action.
                View row = ((RecyclerView.ViewHolder) target).itemView;
                ((GroupHeaderListener) ((RecyclerView) row.getParent()).getAdapter()).onGroupHeaderClick(kind);
            }
            case 6 -> {
                // A tap on the album widget: the user picks its photos (PhotoWidgetResultCallback).
                app.widget.MultiImageWidget album = (app.widget.MultiImageWidget) target;
                album.launcher.osPhotoWidget = album;
                album.launcher.photosPick.launch(new androidx.activity.result.PickVisualMediaRequest.Builder().build());
            }
            // The Wi-Fi widget's flashlight tile.
            case 7 -> ((app.widget.WifiWidget) target).secondTile.toggle();
            // A world clock's dial opens the clock app, as a tap on the widget does.
            case 9 -> new ViewClickListener(target, 8).onClick(view);
            default -> {
            }
        }
    }
}
