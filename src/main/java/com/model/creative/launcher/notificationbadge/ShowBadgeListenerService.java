package com.model.creative.launcher.notificationbadge;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's notification listener. Once the user grants it notification access, it gives the
 * notification center the posted notifications and the active media session, and it sends media
 * keys to that session.
 */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;
    /** The media session the music card controls; dropped by closeMpController. */
    static MediaController mpController;
    /** Told when notifications or the media session change (the open notification lists). */
    public static final List<Runnable> changeListeners = new ArrayList<>();

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        myService = this;
        mpController = null;
        notifyChanged();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        if (myService == this) myService = null;
        mpController = null;
        notifyChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myService == this) myService = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        notifyChanged();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        notifyChanged();
    }

    public static void notifyChanged() {
        for (Runnable listener : new ArrayList<>(changeListeners)) listener.run();
    }

    /** The posted notifications, or none while the listener is not connected. */
    public static List<StatusBarNotification> getNotifications() {
        List<StatusBarNotification> list = new ArrayList<>();
        try {
            StatusBarNotification[] active = myService == null ? null : myService.getActiveNotifications();
            if (active != null) for (StatusBarNotification sbn : active) list.add(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The active media session: the one playing, else the first one. Null while the listener is
     * not connected or no player has a session.
     */
    public static MediaController getMediaController() {
        if (mpController != null) return mpController;
        ShowBadgeListenerService service = myService;
        if (service == null) return null;
        try {
            MediaSessionManager manager = (MediaSessionManager) service.getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> sessions = manager.getActiveSessions(new ComponentName(service, ShowBadgeListenerService.class));
            for (MediaController controller : sessions) {
                PlaybackState state = controller.getPlaybackState();
                if (state != null && state.getState() == PlaybackState.STATE_PLAYING) return mpController = controller;
            }
            return mpController = sessions.isEmpty() ? null : sessions.get(0);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether the active session declares the given transport action (a PlaybackState ACTION_ flag). */
    public static boolean supports(long action) {
        MediaController controller = getMediaController();
        PlaybackState state = controller == null ? null : controller.getPlaybackState();
        return state != null && (state.getActions() & action) != 0;
    }

    /** Forgets the controlled session; the next call looks the active sessions up again. */
    public static void closeMpController() {
        mpController = null;
    }

    /** Sends a media key press (down and up) to the active session, or to the system when there is none. */
    public void sendMusicKeyEvent(int keyCode) {
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        MediaController controller = getMediaController();
        if (controller != null) {
            controller.dispatchMediaButtonEvent(down);
            controller.dispatchMediaButtonEvent(up);
        } else {
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audio.dispatchMediaKeyEvent(down);
            audio.dispatchMediaKeyEvent(up);
        }
    }
}
