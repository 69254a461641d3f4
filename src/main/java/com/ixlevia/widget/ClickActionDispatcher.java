/*
 * Routes clicks from many unrelated views and screens through one View.OnClickListener. Each
 * instance holds a target object and an integer action type, both fixed at construction; onClick
 * switches on the type, casts the target to the class that case expects and runs that case's work
 * on it. Cases range from single calls, such as finishing an activity or dismissing a popup, to
 * longer flows: animating a floating menu open, saving free-style widget settings, compositing and
 * saving a cropped photo, gating and applying theme downloads, showing sort dialogs, toggling a
 * theme favorite and clearing a notification group. Any type outside 0 to 24 falls to the default
 * case. Instances share no state with each other; each case works only on its target and the
 * objects reachable from it.
 */
package com.ixlevia.widget;

import app.task.FabAnimationConfig;
import app.task.UiTaskRunnable;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.CleanToastView;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.model.creative.widget.rahmen.util.MySurfaceView;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import action.AllAppsAction;
import app.anim.AnimatorHolder;
import app.click.ClickListenerHolder;
import app.common.NetworkUtil;
import app.common.ProgressDialogBuilder;
import app.crop.CropPhotoState;
import app.frame.HourlyForecastWidget;
import app.motion.AnimatorRef;
import app.prime.PrimeManager;
import app.prime.PrimeSubscription;
import common.FileUtil2;
import app.weather.SmallWeatherWidget;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import app.widget.ClockDigitalWidget;
import app.widget.SingleImageWidget;
import app.widget.DateTimeWidget;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import panel.PanelHolder;

import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

import theme.store.ui.ThemeDownloadCallback;
import theme.store.ui.PrimeAppInterface;
import theme.store.ui.ThemeAdListener;
import theme.store.ui.ThemeWallpaperTask;
import theme.store.ui.LiveWallpaperSortAdapter;
import theme.store.ui.LiveWallpaperClickListener;
import theme.store.ui.ThemeLatestSortAdapter;
import theme.store.ui.ThemeSortClickListener;
import theme.store.ui.PromoDialog;

import app.mediaui.ActionItemHolder;
import app.mediaui.MusicViewHolder;

import app.theme.FavoriteManager;

/**
 * Click listener shared by many views; the action type picks which target's action runs.
 */
public final class ClickActionDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; values 0 to 24 have their own case and every other
     * value, negatives included, runs the default notification-clearing case.
     */
    private final int actionType;
    /**
     * The object the chosen case acts on. It is cast only when a click arrives, so a target that
     * does not match its action type fails with a ClassCastException at click time, not at
     * construction.
     */
    private final Object target;

    /**
     * The caller must pair each action type with a target of the class that case casts to; nothing
     * here checks the pairing.
     */
    public ClickActionDispatcher(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Both fields are final, so one instance always runs the same case. The clicked view is used
     * only by the cases that check its id, pass it on or give haptic feedback.
     */
    @Override
    public final void onClick(View v) {
        // Copies the fields into locals; the cases read only these copies.
        final int actionType = this.actionType;
        final Object target = this.target;

        switch (actionType) {
            case 0 -> {
                // Toggles the floating action menu: an open menu is closed, and a closed one is
                // marked open, animated and then its child buttons are revealed one by one.
                FloatingActionMenu menu = (FloatingActionMenu) target;
                if (menu.isOpen) {
                    menu.close();
                } else {
                    if (!menu.isOpen) {
                        // The flag is set before the animation starts, so a second click during
                        // the opening animation takes the close branch.
                        menu.isOpen = true;
                        FabAnimationConfig config = menu.animationConfig;
                        // The shared animator is cancelled before it is reconfigured. Without
                        // this, a running animation would keep its old values and interpolator
                        // while the new ones were being set.
                        AnimatorHolder animatorHolder = config.animatorHolder;
                        ((ValueAnimator) ((AnimatorRef) animatorHolder.value).animator).cancel();
                        AnimatorRef animatorRef = (AnimatorRef) animatorHolder.value;
                        ((ValueAnimator) animatorRef.animator).setFloatValues(config.fromValue, config.toValue);
                        ((ValueAnimator) animatorRef.animator).setDuration(menu.animationDuration);
                        ((ValueAnimator) animatorRef.animator).setInterpolator(config.interpolator);
                        ((ValueAnimator) animatorRef.animator).start();
                        // Show the buttons one after another, starting with the last child
                        int childDelay = 0;
                        // Walks the children from index buttonCount - 1 down to 0 and skips the
                        // main menu button. The delay step grows only for buttons that are
                        // actually posted. Example: with buttonCount 4, the menu button at index 0
                        // and animationDelay 30, index 3 is posted at 0 ms, index 2 at 30 ms and
                        // index 1 at 60 ms.
                        for (int index = menu.buttonCount - 1; index >= 0; index--) {
                            View child = menu.getChildAt(index);
                            if (child != menu.menuButton) {
                                // Each posted task carries the child view and the task type 2 that
                                // UiTaskRunnable is built with.
                                UiTaskRunnable runnable = new UiTaskRunnable(child, 2);

                                menu.handler.postDelayed(runnable, menu.animationDelay * childDelay);
                                childDelay++;
                            }
                        }
                        // Focus moves to the menu after the reveal tasks are queued; the tasks
                        // themselves run later on the menu's handler.
                        menu.requestFocus();
                    }
                }
            }
            case 1 -> ((DraggableGridViewPagerTestActivity) target).finish();
            case 2 -> {
                // Forwards the click, with the same view, to the listener stored on the holder. A
                // holder with no listener ignores the click.
                ClickListenerHolder widget = (ClickListenerHolder) target;
                View.OnClickListener listener = widget.clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
            case 3 -> {
                HourlyForecastWidget wg = (HourlyForecastWidget) target;
                // The widget's launcher is attached to the weather screen before that screen is
                // opened for this widget.
                WidgetWeatherActivity.attachLauncher(wg.launcher);
                WidgetWeatherActivity.openForWidget(wg);
            }
            case 4 -> {
                ControlCenterPanel panel = (ControlCenterPanel) target;
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when the panel's context is not
                // an Activity. The panel collapses only after the start call returns.
                Intent intent = new Intent(panel.getContext(), EyeProtectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                panel.getContext().startActivity(intent);
                panel.collapse();
            }
            case 5 -> ((TeachingView) target).dismiss();
            case 6 -> {
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                imageSelectorActivity.submitSelection();
            }
            case 7 -> {
                ClockDigitalWidget w = (ClockDigitalWidget) target;
                // A widget without a click intent ignores the click. Any failure to start the
                // intent, such as no matching activity, is swallowed so the click cannot crash the
                // host.
                if (w.clickIntent != null) {
                    try {
                        w.getContext().startActivity(w.clickIntent);
                    } catch (Exception ignored) {
                    }
                }
            }
            case 8 -> {
                SingleImageWidget singleImageWidget = (SingleImageWidget) target;
                // With no image set, the click records this widget on the launcher as the one
                // waiting for a pick and opens the system photo picker limited to images. If the
                // launcher has no registered picker, nothing happens.
                if (singleImageWidget.imageUri == null) {
                    // No image yet: let the user pick one from the gallery
                    Launcher launcher = singleImageWidget.launcher;
                    // Set before launching, so the launcher knows which widget the picked image
                    // belongs to when the result comes back.
                    launcher.osGalleryWidget = singleImageWidget;
                    ActivityResultLauncher<PickVisualMediaRequest> activityResultLauncher = launcher.galleryPick;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    }
                } else {
                    // With an image set, the click opens it in a viewer. A stored file path takes
                    // priority over the stored Uri and is turned into a content Uri through the
                    // app's FileProvider authority. FLAG_GRANT_READ_URI_PERMISSION lets the
                    // receiving app read that Uri.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = singleImageWidget.imageUri;
                    try {
                        if (!TextUtils.isEmpty(singleImageWidget.imagePath)) {
                            uri = FileProvider.getUriForFile(singleImageWidget.launcher, "com.model.creative.launcher.fileprovider", new File(singleImageWidget.imagePath));
                        }
                        intent.setDataAndType(uri, "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        singleImageWidget.viewImage(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            case 9 -> {
                DateTimeWidget dateTimeWidget = (DateTimeWidget) target;
                if (dateTimeWidget.clickIntent != null) {
                    try {
                        dateTimeWidget.getContext().startActivity(dateTimeWidget.clickIntent);
                    } catch (Exception ignored) {
                    }
                }
            }
            case 10 -> {
                // Only the OK button saves; any other view bound to this dispatcher just finishes
                // the activity without saving.
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) target;
                if (v.getId() == R.id.free_style_ok) {
                    int switchPattern = activity.adapter.getSwitchPattern();
                    // Every setting goes into the same "free_style_share_pre" file, opened with
                    // mode 4 (MODE_MULTI_PROCESS). Each key is prefixed with the widget id, so
                    // several free-style widgets keep separate settings; for example widget 7
                    // stores its pattern under "7free_style_switch_pattern".
                    SharedPreferences.Editor edit = activity.getSharedPreferences("free_style_share_pre", 4).edit();
                    edit.putInt(activity.widgetId + "free_style_switch_pattern", switchPattern).apply();
                    FileUtil2.saveFreeStyleApps(activity, activity.widgetId, activity.selectedApps);
                    int appNumber = activity.adapter.getItemCount();
                    edit = activity.getSharedPreferences("free_style_share_pre", 4).edit();
                    edit.putInt(activity.widgetId + "free_style_apps_count", appNumber).apply();
                    // The stored layout size is the seek bar progress plus 30; a progress of 20 is
                    // saved as 50, and progress 0 gives the minimum of 30.
                    int maxSize = activity.sizeSeekBar.getProgress() + 30;
                    edit = activity.getSharedPreferences("free_style_share_pre", 4).edit();
                    edit.putInt(activity.widgetId + "free_style_layout_size", maxSize).apply();
                    edit = activity.getSharedPreferences("free_style_share_pre", 4).edit();
                    edit.putBoolean(activity.widgetId + "free_style_enable_app_title", activity.showAppTitle).apply();

                    if (activity.needResult) {
                        // -1 is Activity.RESULT_OK. It is set only when the activity was opened
                        // for a result, and always before finish() so the caller receives it.
                        activity.setResult(-1);
                    }
                }
                activity.finish();
            }
            case 11 -> {
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) target;
                // Only the setting button builds and saves a framed photo; any other view just
                // finishes the activity.
                if (v.getId() == R.id.btn_setting) {
                    // Three bitmaps drive the result: the mask resource, a snapshot of the surface
                    // view at its current size, and later the frame resource. The mask fixes the
                    // size of the cut-out.
                    Bitmap bitmap = BitmapFactory.decodeResource(cropPhotoActivity.getResources(), cropPhotoActivity.maskResId);
                    MySurfaceView surfaceView = cropPhotoActivity.surfaceView;
                    int surfaceWidth = surfaceView.getWidth();
                    int height = surfaceView.getHeight();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap1 = Bitmap.createBitmap(surfaceWidth, height, config);
                    Canvas snapshotCanvas = new Canvas(bitmap1);
                    surfaceView.draw(snapshotCanvas);
                    // Take the centered part of the snapshot that the mask covers
                    Bitmap photo = Bitmap.createBitmap(bitmap1, (bitmap1.getWidth() - bitmap.getWidth()) / 2, (bitmap1.getHeight() - bitmap.getHeight()) / 2, bitmap.getWidth(), bitmap.getHeight());
                    int maskWidth = bitmap.getWidth();
                    int maskHeight = bitmap.getHeight();
                    Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
                    if (photo != null && !bitmap.isRecycled()) {
                        int photoWidth = photo.getWidth();
                        int photoHeight = photo.getHeight();

                        Bitmap newBitmap = Bitmap.createBitmap(photoWidth, photoHeight, config);
                        Canvas canvas = new Canvas(newBitmap);
                        Paint paint = new Paint();

                        int bW = bitmap.getWidth();
                        int bH = bitmap.getHeight();

                        // The crop is first drawn into a new transparent bitmap of the same size,
                        // scaled into the mask's bounds.
                        canvas.drawBitmap(photo, new Rect(0, 0, photoWidth, photoHeight), maskRect, paint);
                        Rect rect0 = new Rect(0, 0, bW, bH);
                        newBitmap.setHasAlpha(true);
                        // Cut the mask's shape out of the photo
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        canvas.drawBitmap(bitmap, rect0, new Rect(0, 0, photoWidth, photoHeight), paint);
                        if (!photo.isRecycled()) {
                            photo.recycle();
                        }
                        // The uncut crop is recycled and replaced by the masked copy, so the later
                        // recycle calls release the masked bitmap.
                        photo = newBitmap;
                    }
                    // The snapshot reference is reused for the frame. The output bitmap has the
                    // frame's size; the masked photo is drawn at the origin without scaling and
                    // the frame is drawn over it.
                    bitmap1 = BitmapFactory.decodeResource(cropPhotoActivity.getResources(), cropPhotoActivity.frameResId);
                    Bitmap resultBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), config);
                    Canvas resultCanvas = new Canvas(resultBitmap);
                    resultCanvas.drawBitmap(photo, new Matrix(), null);
                    Matrix matrix = new Matrix();
                    resultCanvas.drawBitmap(bitmap1, matrix, null);
                    // The file name is the current time in milliseconds plus ".png", for example
                    // "1234567890123.png". If writing fails the name is set to empty, and the
                    // previous photo is kept below.
                    String date = new Date().getTime() + ".png";
                    OutputStream outputStream = null;
                    try {
                        // The PNG is written to the app's private files directory under the
                        // time-based name.
                        outputStream = cropPhotoActivity.openFileOutput(date, 4);
                        // compress returns false when a write fails, e.g. with storage full.
                        if (!resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("compress failed");
                        }
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        // On failure the partial file is removed and the name is cleared, which
                        // the state update below reads as "nothing saved".
                        cropPhotoActivity.deleteFile(date);
                        date = "";
                        e.printStackTrace();
                    } finally {
                        try {
                            // The stream is flushed and closed again here whether or not writing
                            // succeeded. Any error from this second close is ignored.
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }

                    // Replace the previously saved photo with the new one
                    CropPhotoState state = cropPhotoActivity.photoState;
                    // Only the first slot of the stored name list is used. A successful save
                    // deletes the file named in slot 0 and puts the new name there, or adds the
                    // name when the list is empty; the list never grows past one entry this way.
                    List<String> photoNames = (List<String>) state.photoNames;
                    if (date.isEmpty()) {
                        // Nothing was written: the previous photo stays.
                    } else if (photoNames.size() > 0) {
                        cropPhotoActivity.deleteFile(photoNames.get(0));
                        photoNames.set(0, date);
                    } else {
                        photoNames.add(date);
                    }
                    state.photoNames = photoNames;
                    // The state is saved and the update broadcast is sent even when nothing was
                    // written, so listeners refresh either way. setPackage limits delivery to the
                    // launcher's own package.
                    cropPhotoActivity.stateStore.save(state);
                    Intent updateIntent = new Intent("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    updateIntent.setPackage("com.model.creative.launcher");
                    cropPhotoActivity.sendBroadcast(updateIntent);
                    // All working bitmaps are recycled once the PNG is written and the broadcast
                    // is sent; each check keeps an already-recycled bitmap from being recycled
                    // twice.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (photo != null && !photo.isRecycled()) {
                        photo.recycle();
                    }
                    if (!bitmap1.isRecycled()) {
                        bitmap1.recycle();
                    }
                    if (resultBitmap != null && !resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                }
                // The activity finishes after any click, whether or not a photo was saved.
                cropPhotoActivity.finish();
            }
            case 12 -> {
                MusicControlView controlView = (MusicControlView) target;
                PanelHolder panelHolder = controlView.panelHolder;
                // A control view not attached to a panel ignores the click. The panel holder's
                // owner is expected to be the control center panel.
                if (panelHolder != null) {
                    int mode = controlView.controlType;
                    ControlCenterPanel splitCenterView = (ControlCenterPanel) panelHolder.owner;
                    // Without media access on KitKat or later, the click only asks for that
                    // access. With access, or below KitKat, only control type 1 opens the list of
                    // supported audio apps and collapses the panel; other types do nothing here.
                    if (ControlCenterPanel.isMediaAccessGranted(splitCenterView.panelContext) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        if (mode == 1) {
                            Intent intent = new Intent(splitCenterView.panelContext, AllSupportAudioAppActivity.class);
                            intent.putExtra("isOpenByCenter", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            splitCenterView.panelContext.startActivity(intent);
                            splitCenterView.collapse();
                        }
                    } else {
                        ControlCenterPanel.requestMediaAccess(splitCenterView);
                    }
                }
            }
            case 13 -> {
                MusicPlayComponentView musicPlayComponentView = (MusicPlayComponentView) target;
                // 85 is KEYCODE_MEDIA_PLAY_PAUSE
                MusicPlayComponentView.sendMediaKey(85);
                AudioManager audioManager = (AudioManager) musicPlayComponentView.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isMusicActive()) {
                    musicPlayComponentView.playButton.setBackgroundDrawable(musicPlayComponentView.getContext().getResources().getDrawable(R.drawable.music_widget_play));
                } else {
                    musicPlayComponentView.playButton.setBackgroundDrawable(musicPlayComponentView.getContext().getResources().getDrawable(R.drawable.music_widget_pause));
                }
            }
            case 14 -> {
                // Feedback constant 1 is HapticFeedbackConstants.VIRTUAL_KEY; it is given before
                // the action runs.
                v.performHapticFeedback(1);
                AllAppsAction holder = (AllAppsAction) target;
                holder.performAction();
            }
            case 15 -> ((AllSupportAudioAppActivity) target).finish();
            case 16 -> ((ControlCenterButtonSetting) target).finish();
            case 17 -> {
                SmallWeatherWidget widget = (SmallWeatherWidget) target;
                // Same flow as the hourly forecast case: the launcher is attached first, then the
                // weather screen opens for this small widget.
                WidgetWeatherActivity.attachLauncher(widget.launcher);
                WidgetWeatherActivity.openForWidget(widget);
            }
            case 18 -> {
                DownLoadButton downLoadButton = (DownLoadButton) target;
                // A button without a download callback ignores the click. The callback is expected
                // to be the theme download activity, which holds the theme and download state.
                ThemeDownloadCallback themeDownloadCallback = downLoadButton.downloadCallback;
                if (themeDownloadCallback != null) {
                    int state = downLoadButton.state;
                    ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity) themeDownloadCallback;
                    // A missing network shows an error toast and stops here for every button
                    // state. With a network, state 0 starts the download flow, state 2 applies a
                    // downloaded theme, and other states do nothing.
                    if (!NetworkUtil.isNetworkAvailable(downloadActivity.getApplicationContext())) {
                        Toast.makeText(downloadActivity, R.string.net_error, Toast.LENGTH_SHORT).show();
                    } else {
                        if (state == 0) {
                            // Prime themes need a prime account, an unlock or the prime screen first
                            if (!KKStoreTabHostActivity.isPrimeUser(downloadActivity.getApplicationContext()) && downloadActivity.themeInfo.isPrime) {
                                // For a prime theme and a non-prime user, an earlier ad unlock
                                // lets the download start at once.
                                if (downloadActivity.adUnlocked) {
                                    downloadActivity.startDownload();
                                } else {
                                    Application app = downloadActivity.getApplication();
                                    PrimeAppInterface appInterface = null;
                                    // The promo dialog is offered only when the Application
                                    // implements PrimeAppInterface and a subscription can be
                                    // fetched. The return then ends the click, and the dialog's
                                    // listener decides what happens next.
                                    if (app instanceof PrimeAppInterface) {
                                        appInterface = (PrimeAppInterface) app;
                                    }
                                    if (appInterface != null) {
                                        PrimeSubscription primeSubscription = PrimeManager.getInstance(downloadActivity).getSubscription(downloadActivity, true);
                                        if (primeSubscription != null) {
                                            PromoDialog promoDialog = new PromoDialog(downloadActivity);
                                            promoDialog.clickListener = new ThemeAdListener(downloadActivity, app, primeSubscription, promoDialog);
                                            promoDialog.show();
                                            return;
                                        }
                                    }

                                    // Otherwise the prime screen is opened inside this package. If
                                    // it cannot be started, the download goes ahead instead of
                                    // blocking the user.
                                    Intent primeIntent = new Intent("com.welrovan.PrimeActivity");
                                    primeIntent.setPackage(downloadActivity.getPackageName());
                                    primeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        downloadActivity.startActivity(primeIntent);
                                    } catch (Exception e) {
                                        downloadActivity.startDownload();
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                downloadActivity.startDownload();
                            }
                        } else if (state == 2) {
                            // Applying records the theme's package and name first, then broadcasts
                            // the download-and-apply action within this package.
                            FavoriteManager.saveThemePackage(downloadActivity, downloadActivity.themeInfo.packageName);
                            FavoriteManager.saveThemeName(downloadActivity, downloadActivity.themeInfo.name);
                            Intent downloadIntent = new Intent("action_download_and_apply_theme");
                            downloadIntent.putExtra("extra_theme_package_name", downloadActivity.themeInfo.packageName);
                            downloadIntent.setPackage(downloadActivity.getPackageName());
                            downloadActivity.sendBroadcast(downloadIntent);
                            // A cancelable centered spinner is shown while the apply broadcast is
                            // handled; nothing in this case dismisses it.
                            downloadActivity.progressDialog = new ProgressDialogBuilder(downloadActivity.activityContext, R.layout.launcher_progress_dialog);
                            downloadActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            downloadActivity.progressDialog.setCancelable(true);
                            Window window = downloadActivity.progressDialog.getWindow();
                            if (window != null) {
                                window.getAttributes().gravity = Gravity.CENTER;
                            }
                            downloadActivity.progressDialog.show();
                            // The apply action string is built from the package name, for example
                            // "com.example.app.ACTION_APPLY_THEME" for a package
                            // "com.example.app", so only this app's receiver matches it.
                            String applyAction = downloadActivity.getPackageName() + ".ACTION_APPLY_THEME";
                            Intent applyIntent = new Intent(applyAction);
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", downloadActivity.themeInfo.name);
                            applyIntent.putExtra("EXTRA_THEME_PKG", downloadActivity.themeInfo.packageName);
                            applyIntent.putExtra("EXTRA_THEME_NAME", downloadActivity.themeInfo.name);
                            applyIntent.setPackage(downloadActivity.getPackageName());
                            downloadActivity.sendBroadcast(applyIntent);
                            MobclickAgent.onEvent(downloadActivity.getApplicationContext(), "theme_click_apply");
                            String themeName = downloadActivity.themeInfo.name;
                            // The theme name is trimmed before it becomes a folder name, so "
                            // Ocean " looks for themeSavePath + "Ocean/wallpaper.jpg".
                            String trimmedName = themeName.trim();
                            String wallpaperPath = FileUtil2.themeSavePath + trimmedName + "/wallpaper.jpg";
                            if (FileUtil2.fileExists(wallpaperPath)) {
                                // The wallpaper is looked up in the theme save path first, then in
                                // ".ThemePlay" on external storage. The first file found is
                                // applied on the thread-pool executor; if neither exists, or
                                // reading the external path throws, the activity's
                                // missing-wallpaper handler runs.
                                new ThemeWallpaperTask(downloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
                            } else {
                                try {
                                    String externalPath = Environment.getExternalStorageDirectory() + "/.ThemePlay/" + trimmedName + "/wallpaper.jpg";
                                    if (FileUtil2.fileExists(externalPath)) {
                                        new ThemeWallpaperTask(downloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, externalPath);
                                    } else {
                                        downloadActivity.onWallpaperMissing();
                                    }
                                } catch (Exception e) {
                                    downloadActivity.onWallpaperMissing();
                                }
                            }
                        }
                    }
                }
            }
            case 19 -> {
                LiveWallpaperActivity liveWallpaperActivity = (LiveWallpaperActivity) target;
                // Builds a sort dialog whose list is a bare ListView using the app's launcher
                // dialog style.
                AlertDialog.Builder builder = new AlertDialog.Builder(liveWallpaperActivity, R.style.LauncherDialog);
                builder.setTitle(R.string.menu_sort);
                int[] icons = new int[]{0, 1, 2};
                String[] strings = liveWallpaperActivity.getResources().getStringArray(R.array.wallpaper_sort_select_items);
                // The current choice is read from "store_pref_file" under "live_wallpaper_sort"
                // and defaults to 0, so the first sort option is highlighted when nothing has been
                // saved.
                int liveWallpaperSort = liveWallpaperActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE)
                        .getInt("live_wallpaper_sort", 0);
                LiveWallpaperSortAdapter adapter5 = new LiveWallpaperSortAdapter(liveWallpaperActivity, icons, liveWallpaperSort, strings);
                ListView listView5 = new ListView(liveWallpaperActivity);
                listView5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listView5.setAdapter(adapter5);
                listView5.setDividerHeight(0);
                AlertDialog alertDialog5 = builder.setView(listView5).show();
                // The item listener is attached after show() because it needs the shown dialog so
                // it can close it after a choice.
                listView5.setOnItemClickListener(new LiveWallpaperClickListener(liveWallpaperActivity, icons, alertDialog5));
            }
            case 20 -> ((PopupWindow) target).dismiss();
            case 21 -> {
                ThemeApplyActivity activity = (ThemeApplyActivity) target;
                // Local themes are keyed by name, installed ones by package
                if (!activity.themeInfo.isApkTheme) {
                    // The stored count and favorite flag are keyed by the theme name for local
                    // themes and by the package name for APK themes, using the theme's like count
                    // as the starting count.
                    activity.favoriteCount = FavoriteManager.getFavoriteCount(activity, activity.themeInfo.likeCount, activity.themeInfo.name);
                } else {
                    activity.favoriteCount = FavoriteManager.getFavoriteCount(activity, activity.themeInfo.likeCount, activity.themeInfo.packageName);
                }

                String favoriteKey = !activity.themeInfo.isApkTheme ? activity.themeInfo.name : activity.themeInfo.packageName;
                // The favorite state is read fresh from storage on every click, not taken from the
                // activity's field, so the toggle follows what is saved.
                activity.isFavorite = FavoriteManager.isFavorite(activity, favoriteKey);
                if (!activity.isFavorite) {
                    FavoriteManager.addFavorite(activity, activity.themeInfo);
                    // Adding a favorite shows and stores the count plus one; for example a count
                    // of 10 becomes 11. The theme's like count, button icon and favorite flag are
                    // updated to match, and an analytics event is logged.
                    activity.favoriteCountView.setText(String.valueOf(activity.favoriteCount + 1));
                    favoriteKey = !activity.themeInfo.isApkTheme ? activity.themeInfo.name : activity.themeInfo.packageName;
                    FavoriteManager.setFavoriteCount(activity, activity.favoriteCount + 1, favoriteKey);
                    if (!activity.themeInfo.isApkTheme) {
                        activity.themeInfo.likeCount = activity.favoriteCount + 1;
                    } else {
                        activity.themeInfo.likeCount = activity.favoriteCount + 1;
                    }
                    activity.favoriteButton.setImageResource(R.drawable.theme_apply_favorite_icon_pressed);
                    favoriteKey = !activity.themeInfo.isApkTheme ? activity.themeInfo.name : activity.themeInfo.packageName;
                    FavoriteManager.setFavorite(activity, favoriteKey, true);
                    activity.themeInfo.isFavorite = true;
                    MobclickAgent.onEvent(activity, "theme_click_favorite");
                } else {
                    FavoriteManager.removeFavorite(activity, activity.themeInfo);
                    // Removing a favorite shows and stores the count minus one, so 10 becomes 9,
                    // then resets the icon and clears both the stored and the in-memory flag. No
                    // analytics event is logged on removal.
                    activity.favoriteCountView.setText(String.valueOf(activity.favoriteCount - 1));
                    favoriteKey = !activity.themeInfo.isApkTheme ? activity.themeInfo.name : activity.themeInfo.packageName;
                    FavoriteManager.setFavoriteCount(activity, activity.favoriteCount - 1, favoriteKey);
                    if (!activity.themeInfo.isApkTheme) {
                        activity.themeInfo.likeCount = activity.favoriteCount - 1;
                    } else {
                        activity.themeInfo.likeCount = activity.favoriteCount - 1;
                    }
                    activity.favoriteButton.setImageResource(R.drawable.theme_apply_favorite_icon);
                    favoriteKey = !activity.themeInfo.isApkTheme ? activity.themeInfo.name : activity.themeInfo.packageName;
                    FavoriteManager.setFavorite(activity, favoriteKey, false);
                    activity.themeInfo.isFavorite = false;
                }
            }
            case 22 -> {
                ThemeTabActivity themeTabActivity = (ThemeTabActivity) target;
                // The dialog style comes from the current theme's store-dialog attributes. A
                // missing entry gives -1, and any value of 0 or less, or an exception while
                // reading, leaves the default DialogTheme in place.
                TypedArray typedArray = themeTabActivity.getTheme().obtainStyledAttributes(com.welrovan.theme.R.styleable.ThemeStoreDialog);
                // Use the theme's dialog style when it defines one
                int dialogTheme = R.style.DialogTheme;
                try {
                    dialogTheme = typedArray.getResourceId(2, -1);
                    if (dialogTheme <= 0) {
                        dialogTheme = R.style.DialogTheme;
                    }
                } catch (Exception ignored) {
                }
                // The typed array is recycled once the style has been read, before the builder
                // uses the result.
                typedArray.recycle();
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(themeTabActivity, dialogTheme);
                builder.setTitle(R.string.menu_sort);
                int[] sortTypes = new int[]{0, 1, 2, 3};
                String[] stringArray = themeTabActivity.getResources().getStringArray(R.array.theme_sort_items_latest);
                SharedPreferences sharedPreferences = themeTabActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                // The current choice is read from "store_pref_file" under "theme_latest_sort" and
                // defaults to 0; this dialog offers four sort types.
                int themeLatestSort = sharedPreferences.getInt("theme_latest_sort", 0);
                ThemeLatestSortAdapter themeLatestSortAdapter = new ThemeLatestSortAdapter(themeTabActivity, sortTypes, themeLatestSort, stringArray);
                final ListView listView = new ListView(themeTabActivity);
                listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listView.setAdapter(themeLatestSortAdapter);
                listView.setDividerHeight(0);
                builder.setView(listView);
                Drawable drawable = builder.getBackground();
                // The corner radius is set only when the builder's background is a
                // MaterialShapeDrawable; any other background keeps its own corners.
                if (drawable instanceof MaterialShapeDrawable materialShapeDrawable) {
                    materialShapeDrawable.setCornerSize(themeTabActivity.getResources().getDimension(R.dimen.sort_dialog_corner_radius));
                }
                AlertDialog alertDialog = builder.show();
                // As in the live wallpaper dialog, the listener is attached after show() so it can
                // receive the dialog to close.
                listView.setOnItemClickListener(new ThemeSortClickListener(themeTabActivity, sortTypes, alertDialog));
            }
            case 23 -> {
                WallpaperCropperActivity cropperActivity = (WallpaperCropperActivity) target;
                // The crop view switches to the crop mode stored on the activity; the clicked view
                // is not read.
                cropperActivity.cropView.applyCropMode(cropperActivity.cropMode);
            }
            case 24 -> {
                try {
                    // On Lollipop or later, and only when the adapter is set to close on click,
                    // the notification center held by the running overlay service is hidden. A
                    // missing service or view skips the step, and any exception is swallowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (((MusicViewHolder) target).adapter.closeOnClick) {
                            OverlayService service = OverlayService.sInstance;
                            if (service != null) {
                                NotificationCenterView centerView = service.notificationCenterView;
                                if (centerView != null) {
                                    centerView.setShowing(false);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            default -> {
                // Clear every notification of the selected group
                ActionItemHolder lv = (ActionItemHolder) target;
                if (lv.adapter.selectedPosition != -1 && lv.adapter.groups.size() > lv.adapter.selectedPosition) {
                    try {
                        // The selected group is removed from the list first, then each of its
                        // notifications is cancelled through the badge listener service when that
                        // service is running: by key on Lollipop or later, by package, tag and id
                        // on KitKat. Below KitKat nothing is cancelled, and the group is still
                        // removed.
                        for (StatusBarNotification sbn : lv.adapter.groups.remove(lv.adapter.selectedPosition).notifications) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                NotificationListenerService myService = ShowBadgeListenerService.myService;
                                if (myService != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        myService.cancelNotification(sbn.getKey());
                                    } else {
                                        myService.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure stops cancelling the remaining notifications of the group and
                        // is printed.
                        e.printStackTrace();
                    }
                    // The selection and the open group are cleared and the list refreshed whether
                    // or not cancelling threw.
                    lv.adapter.selectedPosition = lv.adapter.expandedGroup = -1;
                    lv.adapter.notifyDataSetChanged();
                    Context toastContext = lv.itemView.getContext();
                    // The cleaned message is shown even if cancelling stopped early.
                    new CleanToastView(toastContext).show(toastContext.getString(R.string.notifications_cleaned));
                }
            }
        }
    }
}
