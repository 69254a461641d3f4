/*
 * Runs one of many small deferred jobs on a target object, where the final int kind picks a branch
 * of run and target is cast to the type that branch expects. Some branches keep themselves going
 * by re-posting: the ripple through scheduleSelf every 16 ms, the switch through its view handler,
 * the image widget every 10 s and both clock widgets every second. The scheduler branch loops on
 * the calling thread until told to stop. The other branches do one thing and return, so both
 * fields must match before the instance is posted.
 */
package app.task;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.billing.BillingClientHolder;
import app.clockwidget.ClockWidgetIos4x2;
import app.clockwidget.ClockWidgetIos4x4;
import app.clockwidget.MinuteUpdater;
import util.MathUtils;
import app.preview.PreviewHolder;
import app.scheduler.DelayScheduler;
import app.store.nav.SelectionCallback;
import app.task2.QueryParams;
import app.teaching.TeachingViewFadeListener;
import action.AllAppsAction;
import common.FileUtil2;
import app.widget.MultiImageWidget;

import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.t_2;
import com.da.config.AdMobBean;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.liveeffectlib.preview.PreviewActivity;
import com.ixlevia.widget.Switch;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.Utilities;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.ripple.layout.RippleView;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.clock.ClockView;
import com.tcg.libgdxwallpaper.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 15 have their own case, and any other value falls to
     * the default, which treats target as a RippleView.
     */
    public final int kind;
    /**
     * Cast inside run to the type the chosen branch needs, so a mismatched kind and target fails
     * with ClassCastException only when the runnable runs.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns on its own; nothing after the switch runs, so a new case must end with
     * its own return.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // One animation frame of the ripple: it reads the drawable's timing fields,
                // updates alpha, scale or radius and may advance its phase.
                RippleDrawable rippleDrawable = (RippleDrawable) target;
                int state = rippleDrawable.state;
                Runnable runnable = rippleDrawable.runnable;
                // States -1 and 0 animate alpha and radius on two clocks, the alpha over
                // shiftValue ms and the radius over duration ms, then fall through to the shared
                // reschedule after the state 1 branch.
                if (state == -1 || state == 0) {
                    int alphaDuration = rippleDrawable.shiftValue;
                    if (rippleDrawable.phase == 4) {
                        // Progress is clamped with Math.min so it reaches exactly 1.0f once enough
                        // time has passed, which the equality test below relies on.
                        float alphaProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / alphaDuration);
                        int alpha = Color.alpha(rippleDrawable.color);
                        TimeInterpolator fadeInterpolator = rippleDrawable.fadeInterpolator;
                        // Fades out from the color's own alpha; for example color alpha 255 with
                        // eased value 0.25 gives alpha 0.75.
                        rippleDrawable.alpha = ((1.0f - fadeInterpolator.getInterpolation(alphaProgress)) * alpha) / 255.0f;
                        float radiusProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / rippleDrawable.duration);
                        rippleDrawable.scale = 1.0f - fadeInterpolator.getInterpolation(radiusProgress);
                        PointF center = rippleDrawable.center;
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        // Radius grows past the edge while fading, from maxRadius at eased 0 to
                        // 1.5 times maxRadius at eased 1.
                        rippleDrawable.drawCircle(centerX, centerY, (fadeInterpolator.getInterpolation(radiusProgress) * 0.5f + 1.0f) * maxRadius);
                        // Phase 0 is set only after both the alpha clock and the radius clock have
                        // finished.
                        if (alphaProgress == 1.0f && radiusProgress == 1.0f) {
                            rippleDrawable.setPhase(0);
                        }
                    } else {
                        float alphaProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / alphaDuration);
                        int alpha = Color.alpha(rippleDrawable.color);
                        TimeInterpolator scaleInterpolator = rippleDrawable.scaleInterpolator;
                        // Outside phase 4 the ripple fades in: alpha, scale and radius all follow
                        // scaleInterpolator from 0 toward full.
                        rippleDrawable.alpha = (scaleInterpolator.getInterpolation(alphaProgress) * alpha) / 255.0f;
                        float radiusProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / rippleDrawable.duration);
                        rippleDrawable.scale = scaleInterpolator.getInterpolation(radiusProgress);
                        PointF center = rippleDrawable.center;
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        rippleDrawable.drawCircle(centerX, centerY, scaleInterpolator.getInterpolation(radiusProgress) * maxRadius);
                        if (alphaProgress == 1.0f && radiusProgress == 1.0f) {
                            // Resets the clock so the next phase times from now; phase 1 moves to
                            // 2, any other phase moves to 4.
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            rippleDrawable.setPhase(rippleDrawable.phase == 1 ? 2 : 4);
                        }
                    }
                } else if (state == 1) {
                    // State 1 uses a single clock over duration ms and leaves alpha and scale
                    // untouched.
                    float progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - rippleDrawable.startTime)) / rippleDrawable.duration);
                    if (rippleDrawable.phase == 4) {
                        PointF center = rippleDrawable.center;
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        // In phase 4 the circle regrows from 0 to maxRadius along
                        // fadeInterpolator, and phase 0 follows at the end.
                        rippleDrawable.drawCircle(centerX, centerY, rippleDrawable.fadeInterpolator.getInterpolation(progress) * maxRadius);
                        if (progress == 1.0f) {
                            rippleDrawable.setPhase(0);
                        }
                    } else {
                        PointF center = rippleDrawable.center;
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = rippleDrawable.maxRadius;
                        rippleDrawable.drawCircle(centerX, centerY, rippleDrawable.scaleInterpolator.getInterpolation(progress) * maxRadius);
                        if (progress == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            if (rippleDrawable.phase == 1) {
                                rippleDrawable.setPhase(2);
                            } else {
                                // Outside phase 1, the circle collapses to radius 0 before phase 4
                                // starts, so phase 4 begins from a point.
                                rippleDrawable.drawCircle(center.x, center.y, 0.0f);
                                rippleDrawable.setPhase(4);
                            }
                        }
                    }
                    // Requests the next frame about 16 ms ahead only while the drawable reports
                    // running, then always invalidates so the new values are drawn.
                    if (rippleDrawable.isRunning()) {
                        rippleDrawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                    }
                    rippleDrawable.invalidateSelf();
                    return;
                } else {
                    // Any other state leaves the drawable untouched.
                    return;
                }
                // Shared tail for states -1 and 0; any other state returned earlier without
                // rescheduling, which ends the frame loop.
                if (rippleDrawable.isRunning()) {
                    rippleDrawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                }
                rippleDrawable.invalidateSelf();
                return;
            case 1:
                Switch switchView = (Switch) target;
                // Thumb animation frame: progress runs from 0 to 1 over animDuration ms and is
                // eased by the switch's interpolator.
                float switchProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - switchView.startTime)) / switchView.animDuration);
                float interpolation = switchView.interpolator.getInterpolation(switchProgress);
                // Checked passes the eased value to MathUtils.interpolate; unchecked slides from
                // startPosition down to 0, for example start 0.8 with eased 0.5 gives 0.4.
                switchView.thumbPosition = switchView.checked
                        ? MathUtils.interpolate(1.0f, interpolation, switchView.startPosition, interpolation)
                        : (1.0f - interpolation) * switchView.startPosition;
                if (switchProgress == 1.0f) {
                    switchView.stopAnimation();
                }
                // Re-posts updater 16 ms ahead only while running is still set; a view with no
                // handler has its animation stopped instead of waiting for a frame.
                if (switchView.running) {
                    if (switchView.getHandler() != null) {
                        switchView.getHandler().postAtTime(switchView.updater, SystemClock.uptimeMillis() + 16);
                    } else {
                        switchView.stopAnimation();
                    }
                }
                switchView.invalidate();
                return;
            case 2:
                BillingClientHolder billingClientHolder = (BillingClientHolder) target;
                // With no billingClient nothing happens; otherwise an "inapp" request is always
                // sent with an n0_2 callback.
                if (billingClientHolder.billingClient != null) {
                    t_2 inappParams = new t_2();
                    inappParams.b = "inapp";
                    QueryParams queryParams = new QueryParams(inappParams);
                    billingClientHolder.billingClient.e(queryParams, new n0_2(this, 3));
                    // The "subs" request is sent only when the a field of the result of
                    // a("subscriptions") is 0, and it uses a SelectionCallback built with 5.
                    if (billingClientHolder.billingClient.a("subscriptions").a == 0) {
                        t_2 subsParams = new t_2();
                        subsParams.b = "subs";
                        billingClientHolder.billingClient.e(new QueryParams(subsParams), new SelectionCallback(this, 5));
                        return;
                    }
                    return;
                }
                return;
            // Delegates to loadAd on the target.
            case 3:
                ((AdMobBean) target).loadAd();
                return;
            // Restores the pressed view to full size with a 100 ms scale animation.
            case 4:
                ((ControlCenterPanel) target).binding.pressedView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                return;
            // Only hides the loading indicator; it does not stop or remove it.
            case 5:
                AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) target;
                indicatorView.setVisibility(View.GONE);
                return;
            case 6:
                TeachingView teachingView = (TeachingView) target;
                // The whole reset happens only while Launcher.isShowTeachingView is set.
                if (Launcher.isShowTeachingView) {
                    // Returns the guide to its second step: step one and the hand hint are hidden,
                    // while the hand, step two, the animated view and the finish view are shown;
                    // every view is null-checked before use.
                    View stepOneView = teachingView.stepOneView;
                    if (stepOneView != null) {
                        stepOneView.setVisibility(View.GONE);
                    }
                    View stepOneTextView = teachingView.stepOneTextView;
                    if (stepOneTextView != null) {
                        stepOneTextView.setVisibility(View.GONE);
                    }
                    if (teachingView.handView != null) {
                        teachingView.handView.setVisibility(View.VISIBLE);
                    }
                    if (teachingView.handHintView != null) {
                        teachingView.handHintView.setVisibility(View.GONE);
                    }
                    if (teachingView.stepTwoView != null) {
                        teachingView.stepTwoView.setVisibility(View.VISIBLE);
                    }
                    if (teachingView.animatedView != null) {
                        teachingView.animatedView.setVisibility(View.VISIBLE);
                    }
                    View finishView = teachingView.finishView;
                    if (finishView != null) {
                        finishView.setVisibility(View.VISIBLE);
                    }
                    // Clears any earlier drag offset so the hand starts from its laid-out spot.
                    View handView = teachingView.handView;
                    if (handView != null) {
                        handView.setTranslationX(0.0f);
                        teachingView.handView.setTranslationY(0.0f);
                    }
                    // The animation is loaded once and kept; on later runs the one in flight is
                    // cancelled so it can restart from the beginning.
                    Animation animation = teachingView.fadeAnimation;
                    if (animation == null) {
                        teachingView.fadeAnimation = AnimationUtils.loadAnimation(teachingView.context, 2130772052);
                    } else {
                        animation.cancel();
                    }
                    // A fresh TeachingViewFadeListener replaces the earlier one on each run,
                    // before the animation starts on the animated view.
                    Animation fadeAnimation = teachingView.fadeAnimation;
                    if (fadeAnimation != null) {
                        fadeAnimation.setAnimationListener(new TeachingViewFadeListener(teachingView));
                    }
                    View animatedView = teachingView.animatedView;
                    if (animatedView != null) {
                        animatedView.startAnimation(teachingView.fadeAnimation);
                    }
                }
                return;
            case 7:
                MultiImageWidget multiImageWidget = (MultiImageWidget) target;
                // Shows one randomly chosen image from pathList; every entry has an equal chance,
                // and the same path can come up twice in a row.
                if (FileUtil2.hasItems(multiImageWidget.pathList)) {
                    multiImageWidget.currentPath = (String) multiImageWidget.pathList.get(new Random().nextInt(multiImageWidget.pathList.size()));
                    File file = new File(multiImageWidget.currentPath == null ? "" : multiImageWidget.currentPath);
                    if (file.exists()) {
                        String path = multiImageWidget.currentPath;
                        Bitmap bitmap;
                        // API 29 reads the image through a Uri instead of the file path.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            // A path that yields no Uri sets a null bitmap below, which clears the
                            // image instead of keeping the old one.
                            Uri uri = Utilities.getUriFromFilePath(multiImageWidget.getContext(), path);
                            if (uri != null) {
                                Context context = multiImageWidget.getContext();
                                int size = multiImageWidget.imageSize;
                                bitmap = FileUtil2.decodeUriBitmap(context, uri, size, size);
                            } else {
                                bitmap = null;
                            }
                        } else {
                            // Both decoders get imageSize for width and height, so the image is
                            // sampled for a square target.
                            int size = multiImageWidget.imageSize;
                            bitmap = FileUtil2.decodeSampledBitmap(size, size, path);
                        }
                        multiImageWidget.imageView.setImageBitmap(bitmap);
                        // The subtitle shows the file's last-modified time in "yyyy-MM" form,
                        // using the default locale and time zone.
                        long lastModified = file.lastModified();
                        Date date = new Date(lastModified);
                        String format = new SimpleDateFormat("yyyy-MM").format(date);
                        multiImageWidget.subtitleView.setText(format);
                        String name = file.getName();
                        // Strips only the last extension, so "beach.photo.jpg" becomes
                        // "beach.photo"; lastIndexOf must be above 0, so a name such as ".hidden"
                        // stays whole.
                        int lastIndexOf = name.lastIndexOf(".");
                        if (lastIndexOf > 0) {
                            name = name.substring(0, lastIndexOf);
                        }
                        multiImageWidget.titleView.setText(name);
                    }
                }
                // Re-posts itself every 10 s whether or not an image was shown, which keeps the
                // slideshow going even with an empty list.
                multiImageWidget.postDelayed(this, 10000L);
                return;
            // Forces the view's animator to its end state at once.
            case 8:
                ((SamsungWeatherClockView) target).animator.end();
                return;
            case 9:
                PreviewHolder previewHolder = (PreviewHolder) target;
                // Applies the wallpaper first and then sets wallpaperApplied on the preview
                // activity.
                MainActivity.applyWallpaper((PreviewActivity) previewHolder.activity);
                ((PreviewActivity) previewHolder.activity).wallpaperApplied = true;
                return;
            case 10:
                // HOUR runs from 0 to 11.
                int hour = Calendar.getInstance().get(Calendar.HOUR);
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int second = Calendar.getInstance().get(Calendar.SECOND);
                boolean secondHandHidden = ClockView.hideSecondHand;
                ClockView clockView = (ClockView) target;
                if (secondHandHidden) {
                    // Without a second hand, the hour hand moves 30 degrees per hour plus 0.5 per
                    // minute and the minute hand moves 6 degrees per minute; for example 3:30
                    // gives 105 and 180.
                    clockView.hourHand.setRotation((hour * 30) + (minute / 2.0f));
                    clockView.minuteHand.setRotation(minute * 6);
                    return;
                }
                // Subtracting the negated second adds second/120 to the hour hand and second/10 to
                // the minute hand; for example 3:30:30 gives hour 105.25, minute 183 and second
                // 180 degrees.
                clockView.hourHand.setRotation(((minute / 2.0f) + (hour * 30)) - ((-second) / 120.0f));
                clockView.minuteHand.setRotation((minute * 6) - ((-second) / 10.0f));
                clockView.secondHand.setRotation(second * 6);
                return;
            case 11:
                ClockWidgetIos4x2 clockWidgetIos4x2 = (ClockWidgetIos4x2) target;
                // Hands minuteUpdater to the widget's handler on every tick, but only when both
                // exist.
                MinuteUpdater minuteUpdater = clockWidgetIos4x2.minuteUpdater;
                if (minuteUpdater != null) {
                    Handler handler = clockWidgetIos4x2.handler;
                    if (handler != null) {
                        handler.post(minuteUpdater);
                    }
                }
                // Ticks again in 1 s; if postDelayed throws, the exception is swallowed and the
                // loop ends there.
                try {
                    clockWidgetIos4x2.postDelayed(this, 1000L);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 12:
                ClockWidgetIos4x4 clockWidgetIos4x4 = (ClockWidgetIos4x4) target;
                // Same tick as the 4x2 widget, except that the updater is a UiTaskRunnable.
                UiTaskRunnable uiTaskRunnable = clockWidgetIos4x4.minuteUpdater;
                if (uiTaskRunnable != null) {
                    Handler handler = clockWidgetIos4x4.handler;
                    if (handler != null) {
                        handler.post(uiTaskRunnable);
                    }
                }
                try {
                    clockWidgetIos4x4.postDelayed(this, 1000L);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 13:
                ((AllAppsAction) target).performAction();
                return;
            case 14:
                // Runs due work, then waits the returned nanoseconds; -1 ends the loop.
                while (true) {
                    // runDueTasks is given the current nanoTime; a result of 0 loops again at
                    // once, a positive result sleeps and -1 returns, which ends this thread's
                    // loop.
                    long waitNanos = ((DelayScheduler) target).runDueTasks(System.nanoTime());
                    if (waitNanos != -1) {
                        if (waitNanos > 0) {
                            DelayScheduler delayScheduler = (DelayScheduler) target;
                            // Object.wait takes milliseconds plus extra nanoseconds, so 2,500,000
                            // ns is split into 2 ms and 500,000 ns.
                            long waitMillis = waitNanos / 1000000;
                            long remainingNanos = waitNanos - (1000000 * waitMillis);
                            // wait must hold the scheduler's monitor; a notify on the same object
                            // wakes the loop early, and an interrupt only makes it check the tasks
                            // again.
                            synchronized (delayScheduler) {
                                try {
                                    delayScheduler.wait(waitMillis, (int) remainingNanos);
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            case 15:
                NotificationCenterView notificationCenterView = (NotificationCenterView) target;
                try {
                    Bitmap wallpaper = WallpaperUtils.getCurrentWallpaper(notificationCenterView.getContext());
                    if (wallpaper != null) {
                        // Centres the crop on the wallpaper, one pixel up and left of exact
                        // centre: a 1080x2400 wallpaper under a 1000x2000 view gives left 39, top
                        // 199 and a 1000x2000 crop.
                        int left = Math.max(0, ((wallpaper.getWidth() - notificationCenterView.getWidth()) / 2) - 1);
                        int top = Math.max(0, ((wallpaper.getHeight() - notificationCenterView.getHeight()) / 2) - 1);
                        // If the view is larger than the wallpaper, the offset clamps to 0 and the
                        // crop size to the wallpaper's size.
                        notificationCenterView.wallpaperDrawable = new BitmapDrawable(Bitmap.createBitmap(wallpaper, left, top, Math.min(notificationCenterView.getWidth(), wallpaper.getWidth()), Math.min(notificationCenterView.getHeight(), wallpaper.getHeight())));
                    }
                    // When no wallpaper is returned, a drawable kept from an earlier run is
                    // reused; the fixed resource is used only when none exists.
                    Drawable drawable = notificationCenterView.wallpaperDrawable;
                    if (drawable != null) {
                        notificationCenterView.setBackgroundDrawable(drawable);
                        return;
                    }
                    notificationCenterView.setBackgroundResource(2131231437);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    notificationCenterView.setBackgroundResource(2131231437);
                    return;
                }
            // Used for every kind from 16 upward and for negative kinds; it only redraws the
            // ripple view.
            default:
                ((RippleView) target).invalidate();
                return;
        }
    }
}
