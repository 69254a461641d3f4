/*
 * A widget that shows resolved apps in two four-column grids: a top list, and an overflow list
 * that the toggle button expands or collapses. addAppIfResolved resolves an intent for the current
 * user, builds an AppItem from the icon cache, and fills recentApps first and overflowApps next,
 * up to eight each. refresh pushes the dark-text setting into both adapters. Attaching to a window
 * schedules a deferred task on the main thread.
 */
package app.frame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DeferredTask;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.R;
import com.model.creative.launcher.ShortcutInfo;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.slidingmenu.lib.BlurConstraintLayoutWidget;
import common.FileUtil2;

import java.util.ArrayList;

public final class RecentAppsWidget extends BlurConstraintLayoutWidget implements View.OnClickListener {

    /**
     * Holds at most eight items; it fills up before overflowApps gets any.
     */
    public final ArrayList<AppItem> recentApps = new ArrayList<>();
    /**
     * Starts false. Together with whether recentApps has items, it decides whether scheduleRefresh
     * posts its task.
     */
    public boolean autoScroll;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AppAdapter overflowAdapter;
    public final RecyclerView overflowList;

    public final ArrayList<AppItem> overflowApps = new ArrayList<>();
    public final Context context;
    public final AppAdapter topAdapter;
    public final ImageView arrowIcon;
    public final AppCompatImageView toggleButton;
    public final TextView titleText;
    /**
     * Flipped by each toggle click. It starts false, so the first click expands.
     */
    public boolean expanded;
    public static final int initialCount;

    static {
        initialCount = 0;
    }

    /**
     * The base widget updates first. Then each adapter that exists gets the flag and rebinds every
     * row, so label colors switch between black and white.
     */
    public void refresh(boolean darkText) {
        super.refresh(darkText);
        AppAdapter appAdapter = topAdapter;
        if (appAdapter != null) {
            appAdapter.darkText = darkText;
            appAdapter.notifyDataSetChanged();
        }
        AppAdapter overflow = overflowAdapter;
        if (overflow != null) {
            overflow.darkText = darkText;
            overflow.notifyDataSetChanged();
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRefresh();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Posts DeferredTask(this, 5) after 5000 ms unless autoScroll is true and
     * FileUtil2.isNotEmpty(recentApps) returns true. All pending callbacks and messages on this
     * handler are removed first, so repeated attaches leave one pending task.
     */
    public final void scheduleRefresh() {
        if (!autoScroll || !FileUtil2.isNotEmpty(recentApps)) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DeferredTask(this, 5), 5000L);
        }
    }

    public void onClick(View v) {
        // Only the toggle button's id is handled. A click that expands rotates the toggle to 90
        // degrees over 268 ms; a click that collapses rotates it back to 0. Either way, expandView
        // is called on overflowList with the new state.
        if (v.getId() == 2131363014) {
            expanded = !expanded;
            RecyclerView recyclerView = overflowList;
            if (expanded) {
                toggleButton.animate().rotation(90.0f).setDuration(268L).start();
                expandView(recyclerView, true);
                return;
            }
            toggleButton.animate().rotation(0.0f).setDuration(268L).start();
            expandView(recyclerView, false);
        }
    }

    /**
     * When an activity with a component name resolves, the caller's intent is pinned to that
     * component, and title and icon are filled from the cache. The return value is initial plus
     * one for each resolved app, even when both lists are full and the item is dropped; for
     * example, initial 16 with 8 recent and 8 overflow items returns 17. An unresolved intent
     * returns initial unchanged.
     */
    public static int addAppIfResolved(RecentAppsWidget widget, IconCache cache, Intent intent, int initial) {
        LauncherAppsCompat launcherApps = LauncherAppsCompat.getInstance(widget.context);
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        LauncherActivityInfoCompat activityInfo = launcherApps.resolveActivity(intent, user);
        if (activityInfo != null && activityInfo.getComponentName() != null) {
            ShortcutInfo si = new ShortcutInfo();
            ComponentName cn = activityInfo.getComponentName();
            UserHandleCompat myUserHandle = UserHandleCompat.myUserHandle();
            intent.setComponent(cn);
            si.intent = intent;
            cache.getTitleAndIcon(si, cn, activityInfo, myUserHandle, false);
            AppItem item = new AppItem(si, si.title, cn.flattenToString(), si.getIcon(cache));
            // The first eight items go to recentApps and the next eight to overflowApps; any item
            // after sixteen is not kept.
            if (widget.recentApps.size() < 8) {
                widget.recentApps.add(item);
            } else if (widget.overflowApps.size() < 8) {
                widget.overflowApps.add(item);
            }
            initial++;
        }
        return initial;
    }

    public RecentAppsWidget(Context paramContext) {
        super(paramContext, null);
        this.context = paramContext;
        this.autoScroll = false;
        // attachToRoot is true, so the layout's views become children of this widget before the
        // findViewById calls below.
        LayoutInflater.from(paramContext).inflate(R.layout.widget_recent_apps_item, this, true);
        RecyclerView recentRecycler = findViewById(R.id.widget_recent_apps_list);
        overflowList = findViewById(R.id.widget_overflow_list);
        RecyclerView overflowRecycler = overflowList;
        AppCompatImageView imageView = findViewById(R.id.widget_toggle_button);
        toggleButton = imageView;
        toggleButton.setOnClickListener(this);
        recentRecycler.setItemAnimator(new DefaultItemAnimator());
        overflowRecycler.setItemAnimator(new DefaultItemAnimator());
        // Both adapters take the darkText value present during construction; refresh updates them
        // later.
        AppAdapter appAdapter = new AppAdapter(paramContext, darkText);
        topAdapter = appAdapter;
        recentRecycler.setAdapter(appAdapter);
        AppAdapter appAdapter2 = new AppAdapter(paramContext, darkText);
        overflowAdapter = appAdapter2;
        overflowRecycler.setAdapter(appAdapter2);
        // Each grid has four columns, so eight items fill two rows.
        recentRecycler.setLayoutManager(new GridLayoutManager(paramContext, 4));
        overflowRecycler.setLayoutManager(new GridLayoutManager(paramContext, 4));
        arrowIcon = findViewById(R.id.widget_arrow_icon);
        titleText = findViewById(R.id.widget_title_text);
        Integer.toHexString(getTextColor());
        TextView textView = titleText;
        int opaqueTextColor = getTextColor();
        textView.setTextColor(opaqueTextColor);
        LinearLayout linearLayout = findViewById(R.id.widget_footer_container);
        // Outside iOS launcher mode, title and arrow are hidden and the footer's
        // bottom padding is removed.
        if (!Utilities.IS_IOS_LAUNCHER) {
            titleText.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), 0);
        }
        // The toggle icon is tinted with the text color, and its drawable's alpha is scaled from
        // the content alpha; for example, 0.6 gives (int)(255 × 0.6) = 153. The title gets the
        // same alpha as a view alpha.
        imageView.setColorFilter(getTextColor());
        Drawable opacityDrawable = imageView.getDrawable();
        opacityDrawable.setAlpha((int) (255.0f * getContentAlpha()));
        titleText.setAlpha(getContentAlpha());
    }
}
