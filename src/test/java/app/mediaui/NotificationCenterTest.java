/*
 * Runs the notification centre against Robolectric's notification listener and media session
 * shadows. Before each test, a ShowBadgeListenerService is set up and connected to supply active
 * notifications. playerSession registers a MediaController whose binder is a dynamic proxy, and
 * the proxy appends each call it receives to sessionCalls, so tests compare the exact sequence the
 * music card sent. Rows are only bound after lay measures and lays out the list. idle advances the
 * main looper's clock so delayed key events and toast timeouts run.
 */
package app.mediaui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.CleanToastView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSeekBar;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The notification centre: its rows, the music card's controls (through the media session) and the clean toast. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the proxy and compared by the tests. JUnit makes a new test object per test, so
     * each test starts with an empty list.
     */
    final List<String> sessionCalls = new ArrayList<>();
    ShowBadgeListenerService service;

    @Before
    public void connect() {
        service = Robolectric.setupService(ShowBadgeListenerService.class);
        // Robolectric's setup does not connect the listener, so it is connected by hand before
        // notifications are added or read.
        service.onListenerConnected();
    }

    /** A session whose player records each transport call it receives, in the given state. */
    MediaController playerSession(int state, long actions) throws Exception {
        // asBinder gets a fresh Binder so a session token can wrap the proxy. equals, hashCode and
        // toString are run on the test object so the proxy behaves normally as an object. Every
        // other method is recorded.
        ISessionController binder = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return new Binder();
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    // seekTo's second argument and setVolumeTo's third are appended, so a seek to
                    // 90 s is recorded as "seekTo 90000". Other calls are recorded by name alone.
                    sessionCalls.add(method.getName() + (method.getName().equals("seekTo") ? " " + args[1] : method.getName().equals("setVolumeTo") ? " " + args[2] : ""));
                    Class<?> r = method.getReturnType();
                    // Methods returning boolean, int or long get false, 0 or 0L because a null
                    // would fail when unboxed. Any other return type gets null.
                    return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
                });
        MediaController controller = new MediaController(context,
                MediaSession.Token.class.getConstructor(int.class, ISessionController.class).newInstance(1, binder));
        // Position 0 and speed 1. The actions bitmask is what the card reads to decide which
        // controls go through transport calls.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 0, 1).setActions(actions).build());
        // Registering with the session manager shadow lets the card find this controller as the
        // active session.
        shadowOf((MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    MusicViewHolder musicCard() {
        // A new view per call, marked showing before layout. Position 0 of its list is the music
        // card.
        NotificationCenterView center = new NotificationCenterView(context);
        center.setShowing(true);
        RecyclerView list = center.listView;
        lay(list);
        return (MusicViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    static void lay(RecyclerView list) {
        // Exact specs force a full 1080 by 1920 layout, so the RecyclerView binds its visible
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aNotificationRowShowsItsTextAndTappingItOpensAndDismissesIt() {
        // An immutable PendingIntent combined with setAutoCancel, so tapping the row both opens it
        // and dismisses it.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(context, "c").setContentTitle("Lunch").setContentText("At noon")
                .setContentIntent(open).setAutoCancel(true).build();
        shadowOf(service).addActiveNotification("com.example.chat", 7, n);
        NotificationCenterView center = new NotificationCenterView(context);
        center.setShowing(true);
        RecyclerView list = center.listView;
        lay(list);
        // Position 1, because the music card always takes position 0.
        NotificationHolder row = (NotificationHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Lunch", row.titleView.getText().toString());
        assertEquals("At noon", row.artistView.getText().toString());

        row.itemView.performClick();
        assertEquals(0, service.getActiveNotifications().length);
        // Opening a notification also hides the centre.
        assertFalse(center.isShowing());
    }

    @Test
    public void playPauseAndSkipReachTheActiveSessionOnce() throws Exception {
        // Playing, and declaring only skip-to-next, so next goes out as one transport call while
        // pause is followed by key events.
        playerSession(PlaybackState.STATE_PLAYING, PlaybackState.ACTION_SKIP_TO_NEXT);
        MusicViewHolder card = musicCard();
        card.itemView.findViewById(R.id.music_play).performClick();
        card.itemView.findViewById(R.id.music_next).performClick();
        // 500 ms of looper time covers the 400 ms delay before the media key events.
        idle(500);
        // pause, then the pause key (down and up) 400 ms later; next only once, as the player declares it
        assertEquals(List.of("pause", "next", "sendMediaButton", "sendMediaButton"), sessionCalls);
    }

    @Test
    public void aPlayerWithoutTransportSkipGetsThePreviousKeyInstead() throws Exception {
        // Paused, with no actions declared, so both previous and play are followed by key events.
        playerSession(PlaybackState.STATE_PAUSED, 0);
        MusicViewHolder card = musicCard();
        card.itemView.findViewById(R.id.music_prev).performClick();
        card.itemView.findViewById(R.id.music_play).performClick();
        idle(500);
        // previous and play by transport, then the previous key and the play key (down and up each)
        assertEquals(List.of("previous", "play", "sendMediaButton", "sendMediaButton", "sendMediaButton", "sendMediaButton"), sessionCalls);
    }

    @Test
    public void theTrackBarSeeksAndTheVolumeBarSetsTheSessionVolume() throws Exception {
        playerSession(PlaybackState.STATE_PLAYING, 0);
        MusicViewHolder card = musicCard();
        ShadowSeekBar track = shadowOf(card.progressBar);
        // The listener is called directly with fromUser true, as a drag would be. Progress 90
        // reaches the session as 90000, so the bar works in seconds and the seek in milliseconds.
        track.getOnSeekBarChangeListener().onProgressChanged(card.progressBar, 90, true);
        // The volume value reaches setVolumeTo unchanged.
        shadowOf(card.volBar).getOnSeekBarChangeListener().onProgressChanged(card.volBar, 3, true);
        assertEquals(List.of("seekTo 90000", "setVolumeTo 3"), sessionCalls);
    }

    @Test
    public void withoutASessionTheVolumeBarSetsTheMusicStreamDownAsWellAsUp() {
        MusicViewHolder card = musicCard();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The stream starts at 10 and the bar moves to 4, so the bar is shown to lower the volume,
        // not just raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        card.volBar.setProgress(4);
        shadowOf(card.volBar).getOnSeekBarChangeListener().onProgressChanged(card.volBar, 4, true);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // controls without a session do nothing and do not crash
        card.itemView.findViewById(R.id.music_play).performClick();
        card.itemView.findViewById(R.id.music_next).performClick();
    }

    @Test
    public void moreGroupsAnAppsNotificationsAndClearsTheOpenedGroupWithAToast() {
        // Ids 1–2 go to the chat package, 3–4 to the news package and 5 to the mail package. That
        // gives two groups of two and one notification alone.
        for (int id = 1; id <= 5; id++) {
            shadowOf(service).addActiveNotification(id < 3 ? "com.example.chat" : id < 5 ? "com.example.news" : "com.example.mail", id, new Notification.Builder(context, "c").setContentTitle("n" + id).build());
        }
        // Overlay permission is granted so the service can open the centre.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        com.model.creative.notificationtoolbar.OverlayService overlay = Robolectric.setupService(com.model.creative.notificationtoolbar.OverlayService.class);
        overlay.openNotificationCenter();
        overlay.notificationCenterView.moreButton.performClick();
        com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity more = Robolectric.buildActivity(
                com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity.class, shadowOf(overlay).getNextStartedActivity()).create().get();
        RecyclerView list = more.centerView.listView;
        lay(list);
        // music, mail alone, the group header, the chat group, the news group
        assertEquals(5, list.getAdapter().getItemCount());
        ((IconItemHolder) list.findViewHolderForAdapterPosition(2)).iconView.performClick();
        lay(list);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.action_text).performClick();
        // Expanding the chat group adds its two notifications, taking the count from 5 to 7.
        assertEquals(7, list.getAdapter().getItemCount());
        lay(list);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.action_icon).performClick();
        // Clearing the opened group cancels its two notifications, leaving 3 of the 5.
        assertEquals(3, service.getActiveNotifications().length);
        // the news group stays closed
        assertEquals(4, list.getAdapter().getItemCount());
        // The clean toast is added as its own window, so it is looked for among the window manager
        // shadow's views.
        Object windows = org.robolectric.shadow.api.Shadow.extract(more.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(((org.robolectric.shadows.ShadowWindowManagerImpl) windows).getViews().stream().anyMatch(v -> v instanceof CleanToastView));
        // Tapping child 1 of the centre view closes the more screen.
        more.centerView.getChildAt(1).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void theCleanToastShowsHidesAndComesBackWithItsIcon() {
        CleanToastView toast = new CleanToastView(context);
        // Two rounds check that the toast can be shown again after it hides. After 100 ms it is
        // showing and attached; after a further 2500 ms it is hidden and detached.
        for (int i = 0; i < 2; i++) {
            toast.show("Cleaned");
            idle(100);
            assertTrue(toast.isShowing);
            assertEquals(View.VISIBLE, toast.iconView.getVisibility());
            assertTrue(toast.isAttachedToWindow());
            idle(2500);
            assertFalse(toast.isShowing);
            assertFalse(toast.isAttachedToWindow());
        }
        // A single listener after two shows means showing again does not stack another listener on
        // the animator.
        assertEquals(1, toast.showAnimator.getListeners().size());
    }
}
