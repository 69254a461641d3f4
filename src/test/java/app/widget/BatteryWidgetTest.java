/*
 * Tests of the battery shortcut widget on a live Launcher. @Before sends a 50% battery broadcast,
 * builds the launcher, adds the widget through the sidebar's add-widget flow and finds it in the
 * workspace. Each test then clicks the widget's parts and reads the intents the launcher started,
 * the dialogs shown or the overlay service's views. Overlay tests grant the overlay permission and
 * start OverlayService before clicking, so the second tap can open the panel in the overlay.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.example.search.SearchActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.OverlayService;
import com.welrovan.controlcenter.ControlCenterPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {
    org.robolectric.android.controller.ActivityController<Launcher> controller;
    Launcher launcher;
    BatteryShortcutWidget widget;

    static void battery(int level) {
        // Sticky, so the last level stays available to receivers registered after the send, such
        // as the widget when it is created; scale 100 makes the level a percentage.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Delivers the broadcast to receivers that are already registered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree, returning the first widget in child order, or null if
     * none exists.
     */
    static BatteryShortcutWidget find(View view) {
        if (view instanceof BatteryShortcutWidget) return (BatteryShortcutWidget) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            BatteryShortcutWidget found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The user opens the sidebar, taps its add-widget button and picks the battery widget. */
    @Before
    public void addWidget() {
        // Sent before the launcher exists, so the widget starts from 50%.
        battery(50);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        // Runs the launcher's posted start-up work before the sidebar is used.
        shadowOf(Looper.getMainLooper()).idle();
        launcher.mSidebar.open();
        launcher.mSidebar.contentLayout.findViewById(R.id.add_widget).performClick();
        // Picks the first entry in the widget list, which is taken to be the battery widget.
        launcher.mWidgetsView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        widget = find(launcher.findViewById(R.id.workspace));
    }

    @Test
    public void ringFollowsTheBatteryLevel() {
        // 50% of a full 360-degree ring is 180 degrees; after the 75% broadcast it becomes 270.
        assertEquals(180f, widget.batteryView.sweepAngle, 0.01f);
        battery(75);
        assertEquals(270f, widget.batteryView.sweepAngle, 0.01f);
        assertTrue(widget.batteryView.strokeWidth > 0);
        // The search icon is tinted black with SRC_IN, which keeps its shape and replaces its
        // colour.
        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.BLACK, android.graphics.PorterDuff.Mode.SRC_IN), widget.searchIcon.getColorFilter());
    }

    @Test
    public void ringOpensBatterySettingsAndSearchOpensSearch() {
        widget.batteryView.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
        widget.searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationIconOpensItsSettingFirstThenAsksForTheOverlayPermission() {
        widget.notificationIcon.performClick();
        // The first tap, with no overlay permission granted, opens the launcher settings at the
        // notification-centre preference.
        Intent first = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), first.getComponent().getClassName());
        assertEquals("pref_notification_center", first.getStringExtra("pref_key"));
        // A second tap shows a dialog asking for the overlay permission.
        widget.notificationIcon.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        widget.controlCenterIcon.performClick();
        // The control-centre icon's first tap likewise opens its own preference.
        assertEquals("pref_control_center", shadowOf(launcher).getNextStartedActivity().getStringExtra("pref_key"));
    }

    @Test
    public void controlCenterIconOpensThePanelInTheOverlay() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        com.model.creative.notificationtoolbar.OverlayService service = Robolectric.setupService(com.model.creative.notificationtoolbar.OverlayService.class);
        widget.controlCenterIcon.performClick();
        // Two taps, as in the permission test: the second opens the panel now that the overlay is
        // allowed.
        widget.controlCenterIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, service.controlCenterPanel.getVisibility());
        // The background takes the content's measured width, the same resize that code 7 does in
        // the task tests.
        assertEquals(service.controlCenterPanel.panelContent.getMeasuredWidth(), service.controlCenterPanel.panelBackground.getLayoutParams().width);
        ControlCenterPanel cc = service.controlCenterPanel;
        View bluetooth = null;
        for (int i = 0; i < cc.getChildCount(); i++) {
            if (cc.getChildAt(i) instanceof panel.BluetoothToggle) bluetooth = cc.getChildAt(i);
        }
        // Each button shows its own placeholder with its word on it.
        java.util.Set<Integer> looks = new java.util.HashSet<>();
        for (android.widget.ImageView b : new android.widget.ImageView[]{cc.appsButton, cc.playerButton, cc.previousButton, cc.eyeButton, (android.widget.ImageView) bluetooth}) {
            looks.add(shadowOf(b.getDrawable()).getCreatedFromResId());
        }
        // Five distinct drawable resource ids, so no two buttons share a placeholder.
        assertEquals(5, looks.size());

        // The Bluetooth permission is asked by the launcher, which the panel makes way for.
        bluetooth.performClick();
        // The neutral button hides the control centre so the launcher can ask for the permission.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cc.getVisibility());
        // Hands the intent the panel started to the running launcher, which then shows its own
        // dialog.
        controller.newIntent(shadowOf(launcher).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming that dialog makes the launcher request BLUETOOTH_CONNECT.
        assertEquals("android.permission.BLUETOOTH_CONNECT", shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void notificationIconOpensTheCentreListingTheNotifications() throws Exception {
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        // Connects the listener so the active notification added next is visible through it.
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification("com.example.chat", 7, new android.app.Notification.Builder(launcher, "c").setContentTitle("Lunch").build());
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        OverlayService service = Robolectric.setupService(OverlayService.class);
        widget.notificationIcon.performClick();
        // Two taps again: the first opens the preference and the second opens the centre in the
        // overlay.
        widget.notificationIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list has two items for the single notification added here.
        assertEquals(2, service.notificationCenterView.listView.getAdapter().getItemCount());
        // No wallpaper to crop: the centre's own background (ActionRunnable 15).
        assertEquals(R.drawable.notification_center_bg, shadowOf(service.notificationCenterView.getBackground()).getCreatedFromResId());
        // The brightness slider may write the system setting, and the Bluetooth button ask for its permission.
        java.util.List<String> declared = java.util.Arrays.asList(launcher.getPackageManager().getPackageInfo(launcher.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Both permissions must be declared in the app's manifest, or the slider and Bluetooth
        // button could not use them.
        assertTrue(declared.containsAll(java.util.List.of(android.Manifest.permission.WRITE_SETTINGS, "android.permission.BLUETOOTH_CONNECT")));
    }

    @Test
    public void phoneAndMessageIconsOpenTheirApps() {
        widget.findViewById(R.id.widget_dial_icon).performClick();
        // The dial icon starts ACTION_DIAL, and the message icon starts ACTION_SENDTO.
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());
        widget.findViewById(R.id.widget_message_icon).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
