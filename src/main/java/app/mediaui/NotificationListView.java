/*
 * Builds RecyclerView rows from the notifications and media session that ShowBadgeListenerService
 * exposes. refresh fills notifications and groups. The row count, view type and shown notification
 * are then all derived from those two lists plus expandedGroup and selectedPosition, so the
 * position methods must agree on one layout: music card, single notifications, header, then group
 * rows with the open group's items spliced in after its row. Header taps come through
 * onGroupHeaderClick, which changes the two indices and rebinds.
 */
package app.mediaui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.BlurRoot;

import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The notification list. Row 0 is the music card, rows 1..n the notifications. In the toolbar list,
 * notifications of apps with several of them are grouped: row n+1 is the group header (an app icon
 * until a group is selected, then that group's expand and clear actions), followed by one row per
 * group and, under the expanded group, its notifications.
 */
public final class NotificationListView extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupHeaderListener {

    public interface OnNotificationClickListener {
        void onNotificationClick(StatusBarNotification sbn);
    }

    /**
     * View type ids: getItemViewType returns them, and onCreateViewHolder picks the holder and
     * layout by them, with TYPE_TOOLBAR as its default branch.
     */
    static final int TYPE_MUSIC = 0, TYPE_NOTIFICATION = 1, TYPE_TOOLBAR = 2, TYPE_ICON = 3, TYPE_ACTION = 4;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BlurRoot blurRoot;
    /**
     * Set once at construction: false lists every notification flat in TYPE_NOTIFICATION rows, and
     * true groups them by app in TYPE_TOOLBAR rows.
     */
    public final boolean toolbar;
    public final List<StatusBarNotification> notifications = new ArrayList<>();
    public final List<NotificationGroup> groups = new ArrayList<>();
    /**
     * Index into groups of the group whose notifications are spliced in under its row, or -1 when
     * none is open.
     */
    public int expandedGroup = -1;
    /**
     * Index into groups picked from the header's icon: -1 keeps the header as the icon row, and
     * any other value makes it the action row labelled with that group's app.
     */
    public int selectedPosition = -1;
    public OnNotificationClickListener clickListener;
    /** Whether tapping a row also closes the notification center. */
    public boolean closeOnClick = true;

    public NotificationListView(Context context, BlurRoot blurRoot, boolean toolbar) {
        this.context = context;
        this.blurRoot = blurRoot;
        this.toolbar = toolbar;
    }

    /** Reloads the posted notifications from the listener service. */
    public void refresh() {
        notifications.clear();
        groups.clear();
        Map<String, NotificationGroup> byApp = new LinkedHashMap<>();
        for (StatusBarNotification sbn : ShowBadgeListenerService.getNotifications()) {
            if (!toolbar) {
                notifications.add(sbn);
                continue;
            }
            NotificationGroup group = byApp.get(sbn.getPackageName());
            // LinkedHashMap keeps apps in the order of their first notification, which becomes the
            // order of both singles and groups.
            if (group == null) byApp.put(sbn.getPackageName(), group = new NotificationGroup(sbn.getPackageName()));
            group.items.add(sbn);
        }
        for (NotificationGroup group : byApp.values()) {
            // An app with exactly one notification becomes a plain row above the header, and two
            // or more make a group.
            if (group.items.size() == 1) notifications.add(group.items.get(0));
            else groups.add(group);
        }
        // The indices are kept only while still in range. When they fall out of range they reset
        // to -1, which also turns the header back into the icon row.
        if (expandedGroup >= groups.size()) expandedGroup = -1;
        if (selectedPosition >= groups.size()) selectedPosition = -1;
        notifyDataSetChanged();
    }

    private int expandedCount() {
        return expandedGroup >= 0 && expandedGroup < groups.size() ? groups.get(expandedGroup).items.size() : 0;
    }

    @Override
    public int getItemCount() {
        // For example, 2 singles and 3 groups with group 1 open holding 4 items give 1 + 2 + (1 +
        // 3 + 4) = 11 rows. With no groups, the header row is left out too.
        int count = 1 + notifications.size();
        if (!groups.isEmpty()) count += 1 + groups.size() + expandedCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_MUSIC;
        if (position <= notifications.size()) return toolbar ? TYPE_TOOLBAR : TYPE_NOTIFICATION;
        // The header follows the singles and exists only when groups is non-empty, since
        // getItemCount counts it only then.
        if (position == notifications.size() + 1) return selectedPosition == -1 ? TYPE_ICON : TYPE_ACTION;
        return TYPE_TOOLBAR;
    }

    /** The notification a row shows: a group row shows its first one. */
    StatusBarNotification notificationAt(int position) {
        // Positions 1..N map to notifications 0..N-1. Position 0 is the music card and is never
        // passed here.
        if (position <= notifications.size()) return notifications.get(position - 1);
        // This is the row index after the header. With getItemCount's example, position 5 gives
        // row 1 (group 1's own row), position 6 gives row 2 (group 1's item 0), and position 10
        // gives row 6, past the open items, so it shows groups.get(6 - 4).
        int row = position - notifications.size() - 2;
        int expandedEnd = expandedGroup + expandedCount();
        if (expandedGroup == -1 || row <= expandedGroup) return groups.get(row).items.get(0);
        if (row <= expandedEnd) return groups.get(expandedGroup).items.get(row - expandedGroup - 1);
        return groups.get(row - expandedCount()).items.get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_MUSIC:
                return new MusicViewHolder(this, inflater.inflate(R.layout.notification_music_item, parent, false));
            case TYPE_NOTIFICATION:
                return new NotificationHolder(this, inflater.inflate(R.layout.notification_item, parent, false));
            case TYPE_ICON:
                return new IconItemHolder(this, inflater.inflate(R.layout.notification_icon_item, parent, false));
            case TYPE_ACTION:
                return new ActionItemHolder(this, inflater.inflate(R.layout.notification_action_item, parent, false));
            default:
                return new ToolbarItemHolder(this, inflater.inflate(R.layout.notification_toolbar_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicViewHolder) {
            bindMusic((MusicViewHolder) holder);
        } else if (holder instanceof NotificationHolder) {
            NotificationHolder h = (NotificationHolder) holder;
            StatusBarNotification sbn = notificationAt(position);
            bindRow(sbn, h.iconView, h.titleView, h.timeView, h.artistView);
            h.durationView.setText(appLabel(sbn.getPackageName()));
        } else if (holder instanceof ToolbarItemHolder) {
            ToolbarItemHolder h = (ToolbarItemHolder) holder;
            StatusBarNotification sbn = notificationAt(position);
            bindRow(sbn, h.iconView, h.titleView, h.timeView, h.artistView);
            int row = position - notifications.size() - 2;
            // A group row lies past the singles and outside the open group's items. Only such rows
            // show their group's size, which groupOf finds from the first notification the row
            // shows.
            boolean groupRow = position > notifications.size() && (expandedGroup == -1 || row <= expandedGroup || row > expandedGroup + expandedCount());
            h.durationView.setText(groupRow ? String.valueOf(groupOf(sbn).items.size()) : "");
        } else if (holder instanceof IconItemHolder) {
            ((IconItemHolder) holder).iconView.setImageDrawable(appIcon(groups.get(Math.max(0, expandedGroup)).packageName));
        } else if (holder instanceof ActionItemHolder) {
            ((ActionItemHolder) holder).labelView.setText(appLabel(groups.get(selectedPosition).packageName));
        }
    }

    private NotificationGroup groupOf(StatusBarNotification sbn) {
        // Finds the notification with List.contains in each group's items and returns null when it
        // is in none.
        for (NotificationGroup group : groups) if (group.items.contains(sbn)) return group;
        return null;
    }

    private void bindRow(StatusBarNotification sbn, ImageView icon, TextView title, TextView time, TextView text) {
        Notification n = sbn.getNotification();
        CharSequence t = n.extras.getCharSequence(Notification.EXTRA_TITLE);
        // A notification without a title falls back to its app's name.
        title.setText(t != null ? t : appLabel(sbn.getPackageName()));
        text.setText(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        time.setText(DateUtils.getRelativeTimeSpanString(sbn.getPostTime()));
        icon.setImageDrawable(appIcon(sbn.getPackageName()));
    }

    private CharSequence appLabel(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that PackageManager can't find is shown under its package name.
            return packageName;
        }
    }

    private Drawable appIcon(String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The music card shows the active session's track, its position in seconds and the volume. */
    void bindMusic(MusicViewHolder h) {
        MediaController controller = ShowBadgeListenerService.getMediaController();
        // With no active session, every field below takes its empty value: the not-playing title,
        // no artist or art, and zeros for the times.
        MediaMetadata metadata = controller == null ? null : controller.getMetadata();
        PlaybackState state = controller == null ? null : controller.getPlaybackState();
        CharSequence title = metadata == null ? null : metadata.getText(MediaMetadata.METADATA_KEY_TITLE);
        h.titleView.setText(title != null ? title : context.getString(R.string.music_not_playing));
        h.artistView.setText(metadata == null ? null : metadata.getText(MediaMetadata.METADATA_KEY_ARTIST));
        Bitmap art = metadata == null ? null : metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        h.albumArtView.setImageBitmap(art);
        boolean playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
        h.itemView.findViewById(R.id.music_play).setActivated(playing);
        // Metadata and playback positions are in milliseconds and become whole seconds here: a
        // 245300 ms track gives 245, shown as 4:05.
        int duration = metadata == null ? 0 : (int) (metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) / 1000);
        int position = state == null ? 0 : (int) (state.getPosition() / 1000);
        h.progressBar.setMax(Math.max(0, duration));
        h.progressBar.setProgress(Math.min(position, duration));
        h.curDurationView.setText(DateUtils.formatElapsedTime(position));
        // The remaining time never goes below zero: 60 s into a 245 s track it reads -3:05.
        h.remDurationView.setText("-" + DateUtils.formatElapsedTime(Math.max(0, duration - position)));
        h.maxDuration.setText(DateUtils.formatElapsedTime(duration));
        int max, volume;
        // The session's own volume range is used when it reports playback info, and the device's
        // music stream otherwise.
        if (controller != null && controller.getPlaybackInfo() != null) {
            max = controller.getPlaybackInfo().getMaxVolume();
            volume = controller.getPlaybackInfo().getCurrentVolume();
        } else {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        h.volBar.setMax(max);
        h.volBar.setProgress(volume);
        h.maxVolume.setText(String.valueOf(max));
    }

    /**
     * The group header's actions: its text (16) expands the selected group, or folds it when it is
     * open; its app icon (17) selects the expanded group, or the first one.
     */
    @Override
    public void onGroupHeaderClick(int kind) {
        if (kind == 16) {
            // Tapping the text opens the selected group, or closes it when it is already the open
            // one. With no group selected, this sets -1.
            expandedGroup = expandedGroup == selectedPosition ? -1 : selectedPosition;
        } else if (!groups.isEmpty()) {
            // Tapping the icon selects the open group, or group 0 when none is open, which turns
            // the header into the action row on rebind.
            selectedPosition = Math.max(0, expandedGroup);
        }
        notifyDataSetChanged();
    }

    /** Opens a notification the way the status bar does, and drops it when it cancels itself. */
    public static void openNotification(StatusBarNotification sbn) {
        Notification n = sbn.getNotification();
        try {
            // A notification without a content intent opens nothing. A cancelled intent is logged,
            // and the notification is still handled below.
            if (n.contentIntent != null) n.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        // Auto-cancel notifications are removed through the listener service only while its
        // instance is set. Otherwise they stay posted.
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0 && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.cancelNotification(sbn.getKey());
        }
    }
}
