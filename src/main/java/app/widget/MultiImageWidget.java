/*
 * Builds a photo widget for one numbered slot, whose picked images are stored in the launcher's
 * shared preferences as a set of uri strings. The constructor turns that set into uriList and
 * pathList, and initViews builds a rounded image view with a click listener. One ActionRunnable,
 * posted on this view, drives the image rotation. It is queued 1.5 s after each attach and removed
 * on detach, and refreshImage runs it at once after clearing any pending post.
 */
package app.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrovan.theme.store.util.RoundRectImageView;
import com.model.creative.launcher.R;
import com.weather.widget.WidgetClickListener;
import app.task.ActionRunnable;
import common.FileUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class MultiImageWidget extends BaseClockWidget {

    public View placeholderView;
    public RoundRectImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public String currentPath;
    public int imageSize;
    /**
     * Every place in this class that posts or runs this task first removes pending copies of it
     * from the view's queue.
     */
    public final ActionRunnable rotateTask = new ActionRunnable(this, 7);
    public final int slot;
    /**
     * Only assigned when FileUtil2.hasItems accepts the parsed list; otherwise it keeps its
     * default null. pathList, by contrast, is assigned in every case, possibly empty.
     */
    public ArrayList uriList;
    public ArrayList pathList;

    public MultiImageWidget(Context context, int slot) {
        super(context);
        this.slot = slot;

        ArrayList pathList_ = new ArrayList<>();
        ArrayList uriList_ = new ArrayList<>();
        // Keys are per slot: slot 2 reads pref_gallery_content_uri_2. A stored set has no fixed
        // order, so list order follows the set's iteration order.
        Set<String> uriSet = launcher.getSharedPrefs().getStringSet("pref_gallery_content_uri_" + slot, new HashSet<String>());
        try {
            if (!uriSet.isEmpty()) {
                for (String uri:uriSet) {
                    // Empty strings are skipped. If an exception is thrown, the loop stops, but
                    // the entries already added are kept.
                    if (!TextUtils.isEmpty(uri)) {
                        Uri u = Uri.parse(uri);
                        uriList_.add(u);
                        pathList_.add(u.getPath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FileUtil2.hasItems(uriList_)) {
            uriList = uriList_;
        }
        pathList = pathList_;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.app_albums);
    }

    @Override
    public final void initViews() {
        super.initViews();

        LayoutInflater inflater = LayoutInflater.from(this.launcher);

        inflater.inflate(R.layout.widget_single_image_view, this.widgetContainer, true);

        this.widgetContainer.gradientStartColor = 0x99EEEEEE;
        this.widgetContainer.gradientEndColor = 0x99EEEEEE;

        placeholderView = widgetContainer.findViewById(R.id.placeholder_view);
        imageView = this.widgetContainer.findViewById(R.id.image_view);
        imageView.radiusX = imageView.radiusY = 40;
        imageView.cornerEnabled = true;
        titleView = this.widgetContainer.findViewById(R.id.title_tv);
        subtitleView = this.widgetContainer.findViewById(R.id.subtitle_tv);

        // Images are decoded at half the screen width, so a 1080 px wide display gives 540.
        imageSize = getResources().getDisplayMetrics().widthPixels / 2;
        imageView.setOnClickListener(new WidgetClickListener(this, 6));
    }

    /** Shows one of the photos now, as the rotation does, and rotates on from here (once picked photos are saved). */
    @Override
    public final void refreshImage() {
        removeCallbacks(rotateTask);
        rotateTask.run();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(rotateTask);
        postDelayed(rotateTask, 1500L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rotateTask);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != imageView) {
            imageView.layoutChanged = true;
        }
    }
}
