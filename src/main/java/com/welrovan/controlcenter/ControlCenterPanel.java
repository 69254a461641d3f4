/*
 * Builds the control centre in code: a background strip, a music card of three media buttons, an
 * eye-protection button, a Bluetooth toggle and a row of brightness and volume bars. Clicks go to
 * shared listener classes, picked by kind numbers, with the panel or a button as target.
 * MusicService sends media keys through AudioManager. While attached, the panel listens for a
 * broadcast that swaps its background for a saved blurred bitmap. The static helpers check and
 * request notification-listener access, and both requestMediaAccess and openPlayer end by
 * collapsing the panel.
 */
package com.welrovan.controlcenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.model.creative.launcher.R;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;
import musicplayer.MusicControlView;
import panel.PanelHolder;

/**
 * The pull-down control centre. Its music card opens the music apps or the player and goes to the
 * previous track; the media controls need notification-listener access.
 */
public class ControlCenterPanel extends FrameLayout {

    /** Sends media keys to the playing app. */
    public static final class MusicService {
        /**
         * Looked up once, from the context given to the constructor.
         */
        final AudioManager audioManager;

        MusicService(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * Sends one full press: a down, then an up, with the same key code and timestamps; the
         * receiving app sees a complete press only when both arrive.
         */
        public void sendMusicKeyEvent(int keyCode) {
            // KeyEvent times use the uptimeMillis clock.
            long now = SystemClock.uptimeMillis();
            audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        }
    }

    /**
     * The constructor's context, used to register the receiver, start activities and reach the
     * package manager.
     */
    public final Context panelContext;
    public final MusicService musicService;
    public final LinearLayout musicCard;
    public final MusicControlView appsButton;
    public final MusicControlView playerButton;
    public final MusicControlView previousButton;
    /** The panel's content, and the background that UiTaskRunnable kind 7 sizes to its width. */
    public View panelContent;
    public View panelBackground;
    /** Opens eye protection. */
    public final android.widget.ImageView eyeButton;
    public final Binding binding = new Binding();
    /** The brightness slider (0 to 255) and the two bars that show its level; saved per panel id. */
    public final android.widget.SeekBar brightnessBar;
    public final controlbar.BrightnessControlView brightnessControlBar;
    public final controlbar.ControlBarView slider;
    /** The music volume bar (TaskRunner kind 7 hides it after use). */
    public final controlbar.VolumeControlView volumeBar;
    /**
     * Defaults to 0; the constructor does not set it.
     */
    public int panelId;

    /** The button last pressed, which ActionRunnable kind 4 scales back to full size. */
    public static final class Binding {
        public View pressedView;
    }

    public ControlCenterPanel(Context context) {
        super(context);
        panelContext = context;
        musicService = new MusicService(context);
        // One holder is shared by the three music buttons, and each button gets its own index: 1,
        // 2 or 3.
        PanelHolder panelHolder = new PanelHolder(this);
        panelBackground = new View(context);
        panelBackground.setBackgroundColor(0xCC333333);
        // Starts with zero width, so it shows nothing until the task posted at the end of the
        // constructor sizes it.
        addView(panelBackground, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        musicCard = new LinearLayout(context);
        panelContent = musicCard;
        appsButton = new MusicControlView(context, panelHolder, 1);
        appsButton.setImageResource(R.drawable.cc_button_apps);
        // The apps and player buttons share listener kind 11, each with itself as target; the
        // previous button uses DispatchClickListener kind 16 instead.
        appsButton.setOnClickListener(new ActionClickListener(appsButton, 11));
        playerButton = new MusicControlView(context, panelHolder, 2);
        playerButton.setImageResource(R.drawable.cc_button_player);
        playerButton.setOnClickListener(new ActionClickListener(playerButton, 11));
        previousButton = new MusicControlView(context, panelHolder, 3);
        previousButton.setImageResource(R.drawable.cc_button_previous);
        previousButton.setOnClickListener(new DispatchClickListener(previousButton, 16));
        musicCard.addView(appsButton);
        musicCard.addView(playerButton);
        musicCard.addView(previousButton);
        addView(musicCard, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        eyeButton = new android.widget.ImageView(context);
        eyeButton.setImageResource(R.drawable.cc_button_eye);
        eyeButton.setContentDescription(context.getString(R.string.eye_protection));
        // Sets the eye button as the view that the touch release scales back.
        binding.pressedView = eyeButton;
        eyeButton.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 4));
        // Pressed, the button shrinks a little; let go, it scales back (ActionRunnable kind 4).
        eyeButton.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            // On touch down, the button shrinks to 90% over 100 ms.
            if (action == android.view.MotionEvent.ACTION_DOWN) v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).start();
            // Both release and cancel post the restore, so a touch that slides off the button does
            // not leave it shrunk.
            if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) v.post(new app.task.ActionRunnable(this, 4));
            // Returning false lets the touch go on to the click listener.
            return false;
        });
        addView(eyeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        addView(new panel.BluetoothToggle(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        brightnessControlBar = new controlbar.BrightnessControlView(context);
        slider = new controlbar.ControlBarView(context);
        brightnessBar = new android.widget.SeekBar(context);
        brightnessBar.setMax(255);
        // Each change goes to SeekBarListener kind 1, with this panel as target.
        brightnessBar.setOnSeekBarChangeListener(new app.screens.SeekBarListener(this, 1));
        LinearLayout brightness = new LinearLayout(context);
        // 24 by 120 are raw pixels, not dp, so the bars look smaller on denser screens.
        brightness.addView(brightnessControlBar, new LinearLayout.LayoutParams(24, 120));
        brightness.addView(slider, new LinearLayout.LayoutParams(24, 120));
        // A width of 0 with weight 1 gives the seek bar all the width left after the fixed bars.
        brightness.addView(brightnessBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        brightness.addView(volumeBar = new controlbar.VolumeControlView(context), new LinearLayout.LayoutParams(24, 120));
        addView(brightness, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
        // Runs on a later turn of the UI thread, after the constructor has returned.
        post(new app.task.UiTaskRunnable(this, 7));
    }

    /** The blurred wallpaper that WallpaperUtils keeps (app_image/blur) becomes the background when "action_change_control_center_background" comes. */
    final android.content.BroadcastReceiver backgroundReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getDir("image") is the app's app_image directory. If the file is missing or cannot
            // be decoded, decodeFile returns null and the background stays as it is.
            android.graphics.Bitmap blur = android.graphics.BitmapFactory.decodeFile(new java.io.File(context.getDir("image", 0), "blur").getPath());
            if (blur != null) {
                panelBackground.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), blur));
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        android.content.IntentFilter filter = new android.content.IntentFilter("action_change_control_center_background");
        // The export flags exist only from Android 13; RECEIVER_NOT_EXPORTED accepts only
        // broadcasts sent by this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            panelContext.registerReceiver(backgroundReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            panelContext.registerReceiver(backgroundReceiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration on attach. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so attach and detach must alternate.
        panelContext.unregisterReceiver(backgroundReceiver);
        super.onDetachedFromWindow();
    }

    /** Whether this app may read the media sessions (notification-listener access). */
    public static boolean isMediaAccessGranted(Context context) {
        // A colon-separated list of flattened component names, or null when none are enabled;
        // "pkg/.A:pkg2/.B" splits into two entries.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        for (String flat : listeners == null ? new String[0] : listeners.split(":")) {
            ComponentName listener = ComponentName.unflattenFromString(flat);
            // Any listener from this package counts, whatever its class name.
            if (listener != null && listener.getPackageName().equals(context.getPackageName())) return true;
        }
        return false;
    }

    /** Opens the system screen that grants notification-listener access, and closes the panel. */
    public static void requestMediaAccess(ControlCenterPanel panel) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Needed because panelContext need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panel.panelContext.startActivity(intent);
        panel.collapse();
    }

    /** Hides the panel. */
    public void collapse() {
        // GONE, so the panel also gives up its layout space.
        setVisibility(View.GONE);
    }

    /** Starts the music player app and closes the panel. */
    public void openPlayer(String packageName) {
        // Null when the package is not installed or has no launcher entry; then the panel only
        // closes.
        Intent intent = panelContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            panelContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        collapse();
    }
}
