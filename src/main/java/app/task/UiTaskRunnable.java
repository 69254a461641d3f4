/*
 * Performs one of twenty-six deferred UI actions on a target object, picked by an integer kind
 * that the constructor fixes. The target is cast to whatever type that kind expects. Callers post
 * an instance; run() switches on kind and returns after one branch. Kinds 0, 4 and 16 schedule
 * further work, which forms a repeating loop. Instances share no state beyond the target, so a
 * mismatched target and kind fails with a ClassCastException at the first cast. updateClockHands
 * is a helper used only by kind 17.
 */
package app.task;

import android.content.SharedPreferences;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.example.search.SearchActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.ixlevia.widget.FloatingActionButton;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Workspace;
import com.model.creative.switchwidget.util.DraggableGridView;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.ForecastList;

import app.frame.SidebarClock;

import util.ControlCenterUtil;

import app.billing.BillingClientHolder;

import store.ThemeStoreController;
import app.prime.PrimeManager;


import draggrid.DraggableGridHolder;

import app.teaching.TeachingViewScheduler;

import app.widget.ClockDigitalWidget;
import app.widget.DateTimeWidget;

import app.clockwidget.ClockWidgetIos4x4;

import prefs.PrefsHelper;

import com.model.creative.launcher.util.FileUtil;
import purchase.PurchaseDialogFactory;

import ui.DialogHolder;

import common.SearchPageHolder;

import render.LiveEffectRenderState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import theme.store.ui.HolderAnimationHost;

import java.util.TimeZone;

/** Runs one of several deferred UI tasks on its target, chosen by {@link #kind}. */
public final class UiTaskRunnable implements Runnable {

	/**
	 * The object each branch casts and acts on; its required type depends on kind, and nothing
	 * checks it before the cast.
	 */
	public final Object target;
	/**
	 * Selects the branch in run(); values 0 to 24 have their own branches and any other value
	 * falls through to the dialog dismissal.
	 */
	public final int kind;

	public UiTaskRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			final AnimatedArcDrawable animatedArcDrawable = (AnimatedArcDrawable) target;
			final long uptimeMillis = SystemClock.uptimeMillis();
			// Progress is elapsed time over duration, capped at 1: with startTime 1000, duration
			// 500 and uptime 1250 it is 0.5, while at uptime 1600 the raw 1.2 clamps to 1.0.
			float min = Math.min(1.0f, (float) (uptimeMillis - animatedArcDrawable.startTime) / animatedArcDrawable.duration);
			// At the end the raw value 1 is applied without the interpolator, so the last frame
			// lands exactly on the target value, and clearing isRunning stops the loop below.
			if (min == 1.0f) {
				animatedArcDrawable.applyProgress(1.0f, animatedArcDrawable.targetValue);
				animatedArcDrawable.isRunning = false;
			} else {
				final int targetValue = animatedArcDrawable.targetValue;
				final float interpolation = animatedArcDrawable.interpolator.getInterpolation(min);
				animatedArcDrawable.applyProgress(interpolation, targetValue);
			}
			// Reschedules the frame runnable about 16 ms ahead, roughly one frame at 60 Hz, for as
			// long as isRunning stays true.
			if (animatedArcDrawable.isRunning) {
				animatedArcDrawable.scheduleSelf(animatedArcDrawable.frameRunnable, SystemClock.uptimeMillis() + 16L);
			}
			return;
		// Rebuilds the media view's backing API: old child views and the component API are
		// dropped, then a fresh API is created from the stored constructor params, attached and
		// initialized with this view as its host.
		case 1:
		    ((MediaView)target).removeAllViews();
        ((MediaView)target).mAdComponentViewApi = null;
        ((MediaView)target).mMediaViewApi = DynamicLoaderFactory.makeLoader(((MediaView)target).mConstructorParams.getContext()).createMediaViewApi();
        ((MediaView)target).attachAdComponentViewApi(((MediaView)target).mMediaViewApi);
        ((MediaView)target).mMediaViewApi.initialize(((MediaView)target).mConstructorParams, (MediaView)target);
			return;
		case 2:
			((FloatingActionButton)target).show();
			// A companion ripple view may be stored as a tag under a fixed id; it is made visible
			// with the button only when present.
			final View tag = (View) ((View)target).getTag(com.ixlevia.widget.R.id.mrl_ripple_animation);
			if (tag != null) tag.setVisibility(View.VISIBLE);
			return;
		case 3:
			final ForecastList forecast;
			try {
				// Copies city and country from the current weather data only when a city name is
				// known. The forecast, null included, goes to the activity's handler as message
				// 105. If an exception is thrown, it is printed and no message is sent.
				forecast = ControlCenterUtil.loadForecast(WidgetWeatherActivity.getLocationKey(((WidgetWeatherActivity)target).locationName), ((WidgetWeatherActivity)target).weatherData);
				if (forecast != null && !TextUtils.isEmpty(((WidgetWeatherActivity)target).weatherData.cityName)) {
					forecast.city = ((WidgetWeatherActivity)target).weatherData.cityName;
					forecast.country = ((WidgetWeatherActivity)target).weatherData.country;
				}
				final Message message = Message.obtain();
				message.what = 105;
				message.obj = forecast;
				((WidgetWeatherActivity)target).handler.sendMessage(message);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return;
		case 4:
			// Forwards the clock's task to its handler only while running is true and both task
			// and handler are set.
			if (((SidebarClock)target).task != null && ((SidebarClock)target).handler != null && ((SidebarClock)target).running) {
				((SidebarClock)target).handler.post(((SidebarClock)target).task);
			}
			try {
                // Reposts this same runnable one second later, forming a per-second tick that ends
                // once running turns false; exceptions from posting are ignored.
                if (((SidebarClock)target).running) {
                    ((SidebarClock)target).postDelayed(this, 1000L);
                }
			} catch (Exception ignore) {
            }
			return;
		case 5:
			((BillingClientHolder)target).listener.onBillingClientSetupFinished();
			// The follow-up runnable runs at once when the client is already connected, otherwise
			// it is handed to connect.
			final ActionRunnable unit = new ActionRunnable(target, 2);
			if (((BillingClientHolder)target).connected) {
				unit.run();
				return;
			} else {
				((BillingClientHolder)target).connect(unit);
				return;
			}
		case 6:
			((ThemeStoreController)target).apply(PrimeManager.DEFAULT);
			return;
		case 7:
			((ControlCenterPanel)target).panelContent.measure(0, 0);
			int measuredWidth = ((ControlCenterPanel)target).panelContent.getMeasuredWidth();
			ViewGroup.LayoutParams layoutParams = ((ControlCenterPanel)target).panelBackground.getLayoutParams();
			layoutParams.width = measuredWidth;
			((ControlCenterPanel)target).panelBackground.setLayoutParams(layoutParams);
			return;
		case 8:
            ((AVLoadingIndicatorView)target).startTime = System.currentTimeMillis();
            ((AVLoadingIndicatorView)target).postedShow = false;

            ((AVLoadingIndicatorView)target).setVisibility(View.VISIBLE);
			return;
		case 9:
			final TeachingView view = ((TeachingViewScheduler)target).view;
			final Launcher launcher = view.launcher;
			if (Launcher.isShowTeachingView) {
				if (view.teachingLayout != null) {
					view.teachingLayout.setVisibility(View.VISIBLE);
				}
				if (view.pointerView != null) {
					view.pointerView.setVisibility(View.VISIBLE);
				}
				if (view.doneButton != null) {
					view.doneButton.setVisibility(View.GONE);
				}
				if (view.tipText != null) {
					view.tipText.setText(R.string.teaching_tap_to_edit);
				}
				view.waiting = false;
			}
			return;
		case 10:
			((Workspace)target).exitOverviewMode(-1, true);
			return;
		case 11:
			// Clears animations on every child except the last two items, then starts the same
			// wobble animation instance on one child per item.
			for (int i = 0; i < ((DraggableGridHolder)target).gridView.items.size() - 2; ++i) {
				((DraggableGridHolder)target).gridView.getChildAt(i).clearAnimation();
			}
			final RotateAnimation wobbleAnimation = DraggableGridView.createWobbleAnimation();
			for (int j = 0; j < ((DraggableGridHolder)target).gridView.items.size(); ++j) {
				((DraggableGridHolder)target).gridView.getChildAt(j).startAnimation(wobbleAnimation);
			}
			((DraggableGridHolder)target).gridView.finishAnimations();
			return;
		case 12:
			((ImageSelectorActivity)target).panelView.setTranslationY(((ImageSelectorActivity)target).panelView.getHeight());
			((ImageSelectorActivity)target).panelView.setVisibility(View.GONE);
			return;
		case 13:
			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			int hour;
			// In 12-hour mode Calendar.HOUR gives 0 for noon and midnight, which is shown as 12.
			if (DateFormat.is24HourFormat(((ClockDigitalWidget)target).getContext())) {
				hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			} else {
				hour = Calendar.getInstance().get(Calendar.HOUR);
				if (hour == 0) {
					hour = 12;
				}
			}
			((ClockDigitalWidget)target).hourView.setText(new StringBuilder().append(hour / 10).append(hour % 10).toString());
			((ClockDigitalWidget)target).minuteView.setText(new StringBuilder().append(minute / 10).append(minute % 10).toString());
            // Day and date names use English whatever the device locale is.
            final SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.ENGLISH);
			final Date date = new Date(System.currentTimeMillis());
			((ClockDigitalWidget)target).dayView.setText(format.format(date));
			final SimpleDateFormat format2 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
			((ClockDigitalWidget)target).dateView.setText(format2.format(date));
			return;
		case 14:
			int minute2 = Calendar.getInstance().get(Calendar.MINUTE);
			int hour2;
			if (DateFormat.is24HourFormat(((DateTimeWidget) target).getContext())) {
				hour2 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			} else {
				hour2 = Calendar.getInstance().get(Calendar.HOUR);
				if (hour2 == 0) {
					hour2 = 12;
				}
			}
			// Pads hours and minutes to two digits each, so 9 and 5 become 09:05.
			final StringBuilder timeBuilder = new StringBuilder();
			if (hour2 < 10) {
				timeBuilder.append(0);
			}
			timeBuilder.append(hour2).append(":");
			if (minute2 < 10) {
				timeBuilder.append(0);
			}
			timeBuilder.append(minute2);
			((DateTimeWidget)target).timeView.setText(timeBuilder.toString());
			final String language = ((DateTimeWidget)target).getResources().getConfiguration().locale.getLanguage().toLowerCase();
			// The Chinese language gets a Chinese-locale month and day pattern; every other
			// language gets the weekday, day and short month in English.
			if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "zh_CN")) {
				final SimpleDateFormat format4 = new SimpleDateFormat("M\u6708dd\u65e5 EEEE", Locale.CHINA);
				final Date date4 = new Date(System.currentTimeMillis());
				((DateTimeWidget)target).dateView.setText(format4.format(date4));
				return;
			}
			final SimpleDateFormat format3 = new SimpleDateFormat("E, dd MMM", Locale.ENGLISH);
			final Date date3 = new Date(System.currentTimeMillis());
			((DateTimeWidget)target).dateView.setText(format3.format(date3));
			return;
		case 15:
			// Ending the running animator first makes it jump to its final value before the view
			// refreshes.
			if (((SamsungWeatherClockView)target).animator != null) {
				((SamsungWeatherClockView)target).animator.end();
			}
			((SamsungWeatherClockView)target).refresh();
			return;
		case 16:
			// In play state 1, progress is (time − 0.2) floored at 0, times scale, truncated, then
			// clamped to [0, maxProgress]; scale 100 and time 1.7 give 150. The progress runnable
			// is reposted every 300 ms in any state.
			if (((PicMotionActivity)target).binding.playView.state == 1) {
			    LiveEffectRenderState renderState = ((PicMotionActivity)target).binding.glSurfaceView.renderer.renderState;
			    int vectorOffset = (int) (renderState.scale * Math.max(0f, renderState.time - 0.2f));

				((PicMotionActivity)target).binding.playView.progress = Math.max(Math.min(((PicMotionActivity)target).binding.playView.maxProgress, vectorOffset), 0);
				((PicMotionActivity)target).binding.playView.invalidate();
			}
			((PicMotionActivity)target).handler.postDelayed(((PicMotionActivity)target).progressRunnable, 300L);
			return;
		case 17:
			// The four dials show fixed GMT offsets, so they ignore the device time zone.
			updateClockHands("GMT-7:00", ((ClockWidgetIos4x4)target).binding.clockHour1, ((ClockWidgetIos4x4)target).binding.clockMinute1, ((ClockWidgetIos4x4)target).binding.clockSecond1);
			updateClockHands("GMT+9:00", ((ClockWidgetIos4x4)target).binding.clockHour2, ((ClockWidgetIos4x4)target).binding.clockMinute2, ((ClockWidgetIos4x4)target).binding.clockSecond2);
			updateClockHands("GMT+10:00", ((ClockWidgetIos4x4)target).binding.clockHour3, ((ClockWidgetIos4x4)target).binding.clockMinute3, ((ClockWidgetIos4x4)target).binding.clockSecond3);
			updateClockHands("GMT+2:00", ((ClockWidgetIos4x4)target).binding.clockHour4, ((ClockWidgetIos4x4)target).binding.clockMinute4, ((ClockWidgetIos4x4)target).binding.clockSecond4);
			return;
		case 18:
			((GuideSetDefaultActivity)target).contentView.setAlpha(1.0f);
			((GuideSetDefaultActivity)target).firstAnimator.start();
			((GuideSetDefaultActivity)target).secondAnimator.start();
			// The guide view's animator set replays only while repeatCount is nonzero, and each
			// pass uses up one count.
			if (((GuideSetDefaultActivity)target).guideView != null && ((GuideSetDefaultActivity)target).guideView.repeatCount != 0) {
				if (((GuideSetDefaultActivity)target).guideView.animatorSet != null) {
					((GuideSetDefaultActivity)target).guideView.animatorSet.start();
				}
				final GuideSetDefaultView guideView = ((GuideSetDefaultActivity)target).guideView;
				--guideView.repeatCount;
			}
			return;
		case 19:
			// commit() writes each editor synchronously on the calling thread, so all pending
			// edits are stored when this branch returns.
			for (final SharedPreferences.Editor editor : ((PrefsHelper)target).editors.values()) {
				editor.commit();
			}
			return;
		case 20:
			((SearchActivity)target).updateResults();
			return;
		case 21:
			// The top-sites section is shown and its adapter refilled only when TopSites.txt
			// exists and has content; otherwise the section is hidden.
			final File topSitesFile = FileUtil.getFile((SearchActivity) ((SearchPageHolder)target).activity, "TopSites.txt");
			String fileString = null;
			if (topSitesFile != null) {
				fileString = FileUtil.readFile(topSitesFile);
			}
			if (!TextUtils.isEmpty(fileString)) {
				((SearchActivity)((SearchPageHolder)target).activity).topSitesSection.container.setVisibility(View.VISIBLE);
				((SearchActivity)((SearchPageHolder)target).activity).topSites = PurchaseDialogFactory.parseTopSites(fileString);
				((SearchActivity)((SearchPageHolder)target).activity).topSitesAdapter.items = ((SearchActivity)((SearchPageHolder)target).activity).topSites;
				((SearchActivity)((SearchPageHolder)target).activity).topSitesAdapter.notifyDataSetChanged();
				return;
			}
			((SearchActivity)((SearchPageHolder)target).activity).topSitesSection.container.setVisibility(View.GONE);
			return;
		case 22:
			((RippleView)target).invalidate();
			return;
		case 23:
			((ThemeApplyActivity)target).delayPassed = true;
			((ThemeApplyActivity)target).finish();
			return;
		case 24:
			if (((HolderAnimationHost)target).animationHolder.controller != null) {
				((HolderAnimationHost)target).animationHolder.controller.start();
			}
			return;
	    // Any kind outside 0 to 24 is treated as a dialog dismissal, so the target must then be a
	    // DialogHolder.
	    default:
			((DialogHolder)target).dialog.dismiss();
			return;
		}
	}

	/**
	 * Sets analog hand rotations in degrees from the current time in timeZoneId, or in the default
	 * zone when timeZoneId is empty.
	 */
	public void updateClockHands(String timeZoneId, ImageView hour, ImageView minute, ImageView second) {
		int hours;
		int minutes;
		int seconds;
		if (TextUtils.isEmpty(timeZoneId)) {
			hours = Calendar.getInstance().get(Calendar.HOUR);
			minutes = Calendar.getInstance().get(Calendar.MINUTE);
			seconds = Calendar.getInstance().get(Calendar.SECOND);
		} else {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
			hours = calendar.get(Calendar.HOUR);
			minutes = calendar.get(Calendar.MINUTE);
			seconds = calendar.get(Calendar.SECOND);
		}
		// On the 0–11 hour, the hour hand moves 30° per hour, 0.5° per minute and 1/120° per
		// second, so 3:30:00 gives 90 + 15 = 105°. The minute hand moves 6° per minute plus 0.1°
		// per second, so 30 min 30 s gives 183°.
		hour.setRotation(hours * 30 + (minutes / 2f) + (seconds / 120f));
		minute.setRotation(minutes * 6 + (seconds / 10f));
		second.setRotation(seconds * 6);
	}
}
