/*
 * Runs one of four click actions, fixed at construction by the adapter, the bound object and the
 * type. The calendar action updates the selected day and rebinds the old and new cells, after
 * checking the READ_CALENDAR permission. The image action adds to a capped selection and refreshes
 * the selector's preview. The search action opens a top-site URL and logs an analytics event. Any
 * other type opens the wallpaper detail activity. No state lives here beyond the three final
 * fields; every change lands on objects reached through the adapter.
 */
package app.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.store.nav.SelectionCallback;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.model.creative.launcher.Utilities;
import com.umeng.analytics.MobclickAgent;
import imagepicker.ImageGridAdapter;
import prefs.PrefsHelper;
import searchlist.PositionedHolder;
import searchlist.SearchListAdapter;
import theme.store.ui.WallpaperAdapter;
import util.AppUtils;
import bean.WallpaperBean;
import website.WebsiteItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * One listener class for four adapters. type picks how adapter and object are cast: 0 is
 * CalendarAdapter with a day string, 1 is ImageGridAdapter with an Image, 2 is
 * SearchListAdapter with a PositionedHolder, and any other value is WallpaperAdapter with a
 * WallpaperBean. A mismatched pair throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object adapter;
    public final Object object;
    public final int type;

    @Override
    public final void onClick(View view) {
        Object item = this.object;
        Object owner = this.adapter;
        switch (this.type) {
            case 0:
                // From Marshmallow on, a checkSelfPermission result other than 0
                // (PERMISSION_GRANTED) drops the click. Instead it requests READ_CALENDAR with
                // request code 0 and records the widget as the activity's mPermissionReqBaseView.
                if (Utilities.ATLEAST_MARSHMALLOW
                        && ((CalendarAdapter) owner).host.activity.checkSelfPermission("android.permission.READ_CALENDAR") != 0) {
                    CalendarWidget permissionWidget = ((CalendarAdapter) owner).host;
                    permissionWidget.activity.requestPermissions(
                            new String[]{"android.permission.READ_CALENDAR"}, 0);
                    permissionWidget.activity.mPermissionReqBaseView = permissionWidget;
                    break;
                }

                String day = (String) item;
                // Only a non-empty, all-digit string selects a day. Any other string falls through
                // to the host's own onClick.
                if (!TextUtils.isEmpty(day) && TextUtils.isDigitsOnly(day)) {
                    CalendarWidget widget = ((CalendarAdapter) owner).host;
                    // The old selection is kept so that both cells are rebound. For example,
                    // moving from 3 to 17 notifies the positions of "3" and "17" in days.
                    int previousDay = widget.selectedDay;
                    widget.selectedDay = Integer.parseInt(day);
                    // The Date starts as now, then gets the selected day of month and hour 0.
                    // Minutes, seconds and milliseconds keep the current time's values before
                    // getTime is passed to selectDate.
                    Date date = new Date();
                    CalendarWidget calendar = ((CalendarAdapter) owner).host;
                    date.setDate(calendar.selectedDay);
                    date.setHours(0);
                    ((CalendarAdapter) owner).notifyItemChanged(calendar.days.indexOf("" + previousDay));
                    ((CalendarAdapter) owner).notifyItemChanged(calendar.days.indexOf("" + day));
                    calendar.selectDate(date.getTime());
                    break;
                }

                ((CalendarAdapter) owner).host.onClick(view);
                break;
            case 1:
                ImageGridAdapter state = (ImageGridAdapter) owner;
                // A maxCount of 0 or less means no limit. Otherwise, once maxCount images are
                // selected, a toast with the limit is shown and nothing is added; for example,
                // maxCount 9 with 9 already selected only shows the toast.
                if (state.maxCount > 0 && state.selectedImages.size() >= state.maxCount) {
                    Context context = state.context;
                    AppUtils.makeToast(context, 0,
                            context.getResources().getString(2131953577, Integer.valueOf(state.maxCount))).show();
                } else {
                    ArrayList selected = state.selectedImages;
                    Image image = (Image) item;
                    selected.add(image);
                    SelectionCallback callback = state.callback;
                    if (callback != null) {
                        int count = selected.size();
                        // The callback's target is cast to ImageSelectorActivity, which receives
                        // the latest image and the new selection count.
                        ImageSelectorActivity selectorActivity = (ImageSelectorActivity) callback.target;
                        selectorActivity.selectedImage = image;
                        selectorActivity.selectedCount = count;
                        String path = image.path;
                        Uri uri = image.uri;
                        // Glide loads the content Uri when there is one and the file path
                        // otherwise, center-cropped into previewView. previewBitmap is decoded
                        // from the path in both cases.
                        if (uri != null) {
                            Glide.with(selectorActivity).load(uri).skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(selectorActivity.previewView);
                        } else {
                            Glide.with(selectorActivity).load(path).skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(selectorActivity.previewView);
                        }

                        selectorActivity.previewBitmap = BitmapFactory.decodeFile(path);
                        selectorActivity.previewLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                // The holder's position indexes the activity's topSites list. That entry's url is
                // opened, and the click is then counted under "search_homepage_websites".
                int position = ((PositionedHolder) item).getPosition();
                SearchActivity searchActivity = ((SearchListAdapter) owner).parent.activity;
                PrefsHelper.openUrl(searchActivity, ((WebsiteItem) searchActivity.topSites.get(position)).url);
                MobclickAgent.onEvent(searchActivity.analyticsContext, "search_homepage_websites");
                break;
            default:
                WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) owner;
                MobclickAgent.onEvent(wallpaperAdapter.context, "theme_wallpaper_click_detail");
                // After the detail-click event is logged, the WallpaperBean goes to
                // WallpaperSetActivity as the "wallpaper_data" extra, started from the adapter's
                // context.
                Intent intent = new Intent(wallpaperAdapter.context, WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", (WallpaperBean) item);
                wallpaperAdapter.context.startActivity(intent);
        }

    }

    /**
     * Nothing is checked here; a wrong adapter or object type surfaces only when onClick casts it.
     */
    public ClickHandler(Object adapter, Object object, int type) {
        super();
        this.type = type;
        this.adapter = adapter;
        this.object = object;
    }
}
