/*
 * Handles clicks for several unrelated views through one class: the action code picks the branch,
 * and host and payload are cast to the types that branch expects. A mismatched pair therefore
 * throws ClassCastException on click. Action 0 moves a widget id from the selected list back to
 * the available list, and 1 opens switch-widget settings. Action 2 launches a recent search
 * result, and any other code hands a Uri to a wallpaper crop screen.
 */
package app.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.model.creative.switchwidget.SettingSwitchActivity;
import com.umeng.analytics.MobclickAgent;

import search.RecentAppsAdapter;
import searchresult.ListItem;
import switches.SwitchWidget;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object payload;

    public ItemClickListener(int action, Object host, Object payload) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: // SelectedWidgetsAdapter
                SelectedWidgetHolder holder = ((SelectedWidgetHolder) payload);
                // The adapter position can be -1 (no position) or stale while an update is
                // pending, so out-of-range clicks are dropped instead of indexing the list.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= ((SelectedWidgetsAdapter) host).owner.selectedItems.size())
                    break;
                // The id is read by position, then appended to the end of the available list.
                String id = (String) ((SelectedWidgetsAdapter) host).owner.selectedItems.get(position);
                ((SelectedWidgetsAdapter) host).owner.availableItems.add(id);
                // The index is taken before removal so the selected list can be told exactly which
                // row left. remove(Object) deletes the first match, the same one indexOf found,
                // even when ids repeat.
                int index = ((SelectedWidgetsAdapter) host).owner.selectedItems.indexOf(id);
                ((SelectedWidgetsAdapter) host).owner.selectedItems.remove(id);
                ((SelectedWidgetsAdapter) host).owner.availableAdapter.notifyDataSetChanged();
                if (index >= 0) {
                    ((SelectedWidgetsAdapter) host).owner.selectedAdapter.notifyItemRemoved(index);
                } else {
                    ((SelectedWidgetsAdapter) host).owner.selectedAdapter.notifyDataSetChanged();
                }

                break;
            case 1: // switch widget settings
                Context context = (Context) this.payload;
                SwitchWidget widget = (SwitchWidget) this.host;
                Intent intent = new Intent(context, SettingSwitchActivity.class);
                intent.putExtra("WidgetId", widget.widgetId);
                context.startActivity(intent);
                break;
            case 2: // recent search item
                RecentAppsAdapter ee = (RecentAppsAdapter) this.host;
                ListItem item = (ListItem) this.payload;
                if (item.intent != null) {
                    // Any failure to start the result's intent shows a toast instead of crashing.
                    // The analytics event below is logged either way.
                    try {
                        ee.context.startActivity(item.intent);
                    } catch (Exception e) {
                        Toast.makeText(ee.context, "App not found", Toast.LENGTH_LONG).show();
                    }
                    MobclickAgent.onEvent(ee.context, "search_click_recent");
                    // The context is cast to Activity, so the adapter must hold an Activity. Only
                    // a focused view's window token can be used to hide the soft keyboard, hence
                    // the null check.
                    View currentFocus = ((Activity) ee.context).getCurrentFocus();
                    if (currentFocus != null)
                        ((InputMethodManager) ee.context.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            default:
                // Reached by every action code other than 0, 1 and 2, with the host a
                // WallpaperCropActivity and the payload a Uri.
                WallpaperCropActivity cropActivity = (WallpaperCropActivity) this.host;
                if (cropActivity.progressView != null) {
                    cropActivity.progressView.setVisibility(View.GONE);
                }
                cropActivity.loadCropSource((Uri) this.payload, null, false);
        }
    }
}
