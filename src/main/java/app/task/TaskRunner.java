/*
 * Runs one of nineteen numbered jobs (0 to 18) on a single target object, chosen by an integer
 * type fixed at construction; any other type runs the target itself as a Runnable. The jobs cover
 * animation frames, clock hand rotation and clock theme images, control bar hiding, tile decoder
 * shutdown, search hot word loading, theme wallpaper copying and small view, dialog or activity
 * calls. run casts target to the class its type expects, so type and target must be paired by
 * whoever creates the runner. Jobs 15 and 17 share the same per-theme copy from a package's
 * resources into each theme's wallpaperPath, and job 8 hands off to changeClockViewAfter, which
 * picks a clock theme, resets the clock layout, loads images and then may tint them.
 */
package app.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.search.HotWordLoad;
import app.live.background.WallpaperTask;
import com.android.photos.views.TiledImageView;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.example.search.view.RippleView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.Utilities;
import com.model.creative.widget.clock.ClockView;
import com.weather.widget.LiuDigtalClock7;

import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;

import app.prime.PrimeManager;
import com.model.creative.launcher.util.FileUtil;
import purchase.PurchaseDialogFactory;
import palette.ColorScheme;
import tiles.Tile;
import tiles.TileManager;
import util.AppUtils;
import bean.ThemeBean;
import wallpaper.WallpaperWatcher;
import wallpaper.WallpaperChangeListener;
import app.clockwidget.ClockWidgetImages4x4;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Runnable which performs one of several deferred actions on its target; the type chosen at construction decides which.
 */
public final class TaskRunner implements Runnable
{
    /**
     * Selects the branch of run; values 0 to 18 pick a job, and every other value falls to the
     * default branch.
     */
    public final int type;
    /**
     * The object each job acts on; its runtime class must match what the chosen type casts it to,
     * or run throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a mismatch between them only shows when run executes.
     */
    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The default label is written first, but Java still matches the numbered cases before
        // falling back to it.
        switch (type)
        {
            // Default runnable
            default: ((Runnable)target).run(); break;
            // Advances the animation progress and schedules the next frame while running
            case 0:
                CheckRingDrawable animator = (CheckRingDrawable) target;
                // Progress is elapsed time over duration, capped at 1: with a duration of 300 and
                // 150 ms elapsed it is 0.5; once elapsed reaches the duration it is exactly 1.0,
                // which ends the animation.
                if ((animator.progress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - animator.startTime) / animator.duration)) == 1.0f) {
                    animator.running = false;
                }
                if (animator.running) {
                    // Reschedules the frame runnable about 16 ms ahead, roughly one frame at 60
                    // Hz, and only while still running, so the chain stops by itself after the
                    // last frame.
                    animator.scheduleSelf(animator.frameRunnable, SystemClock.uptimeMillis() + 16L);
                }
                // Invalidates on the final pass too, so the finished state at progress 1.0 is
                // drawn.
                animator.invalidateSelf();
                break;
            case 1:
                com.bumptech.glide.RequestManager glideTarget = (com.bumptech.glide.RequestManager) target;
                // Calls onStart on the Glide RequestManager, which resumes its paused requests.
                glideTarget.onStart();
                break;
            // Sets the pager's scroll state to 0.
            case 2: ((DraggableGridViewPager) target).setScrollState(0); break;
            // Stops the animated weather icon of the clock
            case 3:
                final LiuDigtalClock7 clock = (LiuDigtalClock7) target;
                Drawable drawable = clock.weatherIconIv.getDrawable();
                // Only an animatable drawable can be stopped; a static icon is left as it is.
                if (drawable instanceof Animatable) ((Animatable) drawable).stop();
                break;
            // Starts loading with the static PrimeManager.listener as the callback.
            case 4: ((AdMobBean) target).load(PrimeManager.listener); break;
            // close popup window
            case 5: try { ((PopupWindow) target).dismiss(); } catch (Exception ignored) {} break;
            // Notifies listeners of a wallpaper change when no live wallpaper is set
            case 6:
                WallpaperWatcher effect = (WallpaperWatcher) target;
                // getWallpaperInfo returns null for a static image wallpaper, so listeners are
                // notified only when no live wallpaper is active; with an empty listener list
                // nothing is queried.
                for (final WallpaperChangeListener changeListener : effect.listeners) {
                    if (effect.wallpaperManager.getWallpaperInfo() == null) {
                        changeListener.onWallpaperChanged();
                    }
                }
                break;
            // Hides the control bar once it is no longer needed
            case 7:
               final ControlBarView controlBar = (ControlBarView) target;
                // Does nothing when the bar is already hidden, so a repeated run has no effect.
                if (controlBar.showing) {
                    // Only the volume and brightness subclasses are reset; any other
                    // ControlBarView that is showing is invalidated but stays showing.
                    if (controlBar instanceof VolumeControlView) {
                        // The callback is told before the flags are cleared, and is skipped when
                        // none is set.
                        if (controlBar.callback != null) {
                            controlBar.callback.onHidden();
                        }

                        // Reset state
                        controlBar.showing = false;
                        controlBar.dragging = false;

                    } else if (controlBar instanceof BrightnessControlView) {
                        if (controlBar.callback != null) {
                            controlBar.callback.onHidden();
                        }

                        // Reset state
                        controlBar.showing = false;
                        controlBar.dragging = false;
                    }
                    // Refresh the screen
                    controlBar.invalidate();
                }
                break;
            // Applies the clock theme
            case 8: changeClockViewAfter(); break;
            // Rotates the clock hands to the current time
            case 9: ClockWidgetImages4x4 clockItem = (ClockWidgetImages4x4) target;
                // Calendar.HOUR runs from 0 to 11, so one turn of the hour hand covers twelve
                // hours; each Calendar.getInstance call reads the clock anew.
                int hour = Calendar.getInstance().get(Calendar.HOUR);
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int second = Calendar.getInstance().get(Calendar.SECOND);
                // Hour hand: 30 degrees per hour, plus 0.5 per minute, plus 1/120 per second; at
                // 3:30:00 it is 90 + 15 + 0 = 105 degrees.
                clockItem.digit2.setRotation(hour*30 + 0.5f*minute + second/120f);
                // Minute hand: 6 degrees per minute plus 0.1 per second; at 3:30:30 it is 180 + 3
                // = 183 degrees.
                clockItem.digit3.setRotation(minute*6 + second/10f);
                // The second hand moves 6 degrees per whole second, with no part-second step.
                clockItem.digit4.setRotation(second*6);
                break;
            // Commits the editor
            case 10:
                // commit writes synchronously and returns a success flag, which is discarded along
                // with any exception.
                try {
                    ((SharedPreferences.Editor)target).commit();
                } catch (Exception ignore) {} break;
            // Stops the decoder thread and frees all tiles
            case 11:
                final TileManager tileManager = ((TiledImageView) target).renderer.tileManager;
                // Marks the manager cancelled, then interrupts and joins the decode thread, so
                // that thread has ended before its queues and tiles are freed below, unless the
                // join itself is interrupted.
                tileManager.cancelled = true;
                Thread decodeThread = tileManager.decodeThread;
                decodeThread.interrupt();
                try {
                    decodeThread.join();
                } catch (InterruptedException ignored) {}
                // Queue heads are changed only while holding queueLock.
                synchronized (tileManager.queueLock) {
                    // The active and decode queues are emptied by dropping their heads; their
                    // tiles are not recycled here.
                    tileManager.activeQueue.head = null;
                    tileManager.decodeQueue.head = null;
                    // The recycled queue is drained like a stack: pop the head, recycle it,
                    // release its bitmap if it still holds one, then pop the next, until the head
                    // is null.
                    Tile tile = (Tile) tileManager.recycledQueue.head;
                    if (tile != null) {
                        tileManager.recycledQueue.head = tile.next;
                    }
                    while (tile != null) {
                        tile.recycle();
                        if (tile.bitmap != null) {
                            tile.releaseBitmap();
                        }
                        tile = (Tile) tileManager.recycledQueue.head;
                        if (tile != null) {
                            tileManager.recycledQueue.head = tile.next;
                        }
                    }
                }
                // Tiles held in activeTiles are recycled apart from the queues, and the map is
                // cleared afterwards.
                int size = tileManager.activeTiles.size();
                for (int i = 0; i < size; i++) {
                    Tile tile = (Tile) tileManager.activeTiles.valueAt(i);
                    tile.recycle();
                    if (tile.bitmap != null) {
                        tile.releaseBitmap();
                    }
                }
                tileManager.activeTiles.clear();
                // Resets tileRange to an empty rectangle.
                tileManager.tileRange.set(0, 0, 0, 0);
                // Drains the static bitmap pool by acquiring until it returns null, dropping every
                // pooled bitmap.
                while (TileManager.bitmapPool.acquire() != null) {}
                break;
            // Shows the loaded wallpapers in the preview
            case 12:
                WallpaperTask viewHolder = (WallpaperTask) target;
                // The task's subject is cast to the preview activity, so this job only works for
                // tasks whose subject is that activity.
                WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) viewHolder.subject;
                // The count text is formatted from a string resource with the current number of
                // items.
                activity.binding.countText.setText(activity.getResources().getString(2131953665, activity.items.size()));
                // The preview lists its pictures in one go: it has no progress bar or paged list to finish.
                activity.adapter.notifyDataSetChanged(); break;
            // Loads the search hot words
            case 13:
                HotWordLoad action = (HotWordLoad) target;
                File hotWordFile = FileUtil.getFile((Context) action.context, "HotWord.txt");
                final String hotWordText;
                // Reading is skipped when getFile returns null.
                if (hotWordFile != null) {
                    hotWordText = FileUtil.readFile(hotWordFile);
                } else {
                    hotWordText = null;
                }

                // Update the UI
                SearchActivity searchActivity = (SearchActivity) action.page;
                // The hot word layout is hidden both when there is no file, which leaves hotWordText
                // null, and when the file is empty. Only non-empty text is parsed.
                if (!TextUtils.isEmpty(hotWordText)) {
                    searchActivity.views.hotWordLayout.setVisibility(View.VISIBLE);
                    // The text is parsed by PurchaseDialogFactory.parseHotWords, and the result
                    // replaces hotWords before showHotWords displays them.
                    searchActivity.hotWords = PurchaseDialogFactory.parseHotWords(hotWordText);
                    searchActivity.showHotWords();
                } else {
                    searchActivity.views.hotWordLayout.setVisibility(View.GONE);
                }
                break;
            // Closes the search activity.
            case 14:((SearchActivity) target).finish(); break;
            // Copies the wallpaper of every theme package to its file
            case 15:
                MineWallpaperView mineView = (MineWallpaperView) target;
                // Leaves themes as a non-null list.
                if (mineView.themes == null) {
                    // A null theme list is replaced by an empty one, so the loop below runs zero
                    // times instead of failing.
                    mineView.themes = new ArrayList<ThemeBean>();
                }
                for (ThemeBean themeBean : mineView.themes) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream buf = null;
                    try {
                        // Opens the theme package's resources through a package context; a package
                        // that is not installed throws, and only that theme is skipped.
                        final Resources res = mineView.getContext().createPackageContext(themeBean.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        // The theme names its wallpaper indirectly: the string resource
                        // theme_wallpaper holds the drawable's name, which is then resolved to an
                        // id. getIdentifier returns 0 for an unknown name, so either lookup
                        // failing skips the theme.
                        int rid = res.getIdentifier("theme_wallpaper", "string", themeBean.packageName);
                        if (rid <= 0) {
                            // continue still runs the finally block, which closes whatever streams
                            // were opened, here none.
                            continue;
                        }
                        String wallName = res.getString(rid);
                        rid = res.getIdentifier(wallName, "drawable", themeBean.packageName);
                        if (rid <= 0) {
                            continue;
                        }
                        // openRawResource yields the drawable's stored bytes unchanged, so the
                        // file receives the packed image file as is, not a decoded bitmap.
                        inputStream = res.openRawResource(rid);
                        // Opening the FileOutputStream creates or truncates the file at
                        // wallpaperPath.
                        fileOutputStream = new FileOutputStream(new File(themeBean.wallpaperPath));
                        buf = new BufferedOutputStream(fileOutputStream);
                        int byteRead;
                        // Copies one byte per read; the first loop runs while at least 1024 bytes
                        // are reported available, and the second reads until the stream returns -1
                        // at its end.
                        while (inputStream.available() >= 1024) {
                            buf.write(inputStream.read());
                        }
                        while ((byteRead = inputStream.read()) != -1) {
                            buf.write(byteRead);
                        }
                    } catch (Exception e) {
                        // A failure is printed and the loop moves on to the next theme.
                        e.printStackTrace();
                    } finally {
                        // buf is closed before fileOutputStream so its buffered bytes are flushed
                        // into the file first.
                        AppUtils.closeInput(inputStream);
                        AppUtils.closeOutput(buf);
                        AppUtils.closeOutput(fileOutputStream);
                    }
                } break;
            // Loading timed out
            case 16:
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) target;
                // The loading dialog is dismissed if there is one.
                final Dialog dialog = themeEachCategoryActivity.loadingDialog;
                if (dialog != null) dialog.dismiss();
                // The timeout toast appears only when the theme list exists and is empty; a null
                // list or one with items shows nothing.
                if (themeEachCategoryActivity.themeList != null && themeEachCategoryActivity.themeList.size() <= 0)
                    Toast.makeText(themeEachCategoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                break;
            // Collects the installed theme packages and copies their wallpapers
            case 17:
                WallpaperLocalView themeview = (WallpaperLocalView) target;
                // An existing list is cleared and reused and a null one is created, so themes is
                // never null past this point.
                if (themeview.themes != null) {
                    themeview.themes.clear();
                } else {
                    themeview.themes = new ArrayList<ThemeBean>();
                }
                // Any exception or OutOfMemoryError while collecting is swallowed, and copying
                // still runs over whatever themes were added before it.
                try {
                    PackageManager pm = themeview.context.getPackageManager();
                    // Each query finds activities that answer one theme intent action, and
                    // addThemes receives the package manager with the matches; whether a package
                    // found by several queries is listed twice depends on addThemes.
                    themeview.addThemes(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    themeview.addThemes(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    themeview.addThemes(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    // The last two queries match by category on ACTION_MAIN rather than by action,
                    // so a fresh Intent is built for each.
                    Intent tmpIntent = new Intent(Intent.ACTION_MAIN);
                    tmpIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    themeview.addThemes(pm, pm.queryIntentActivities(tmpIntent, 0));
                    tmpIntent = new Intent(Intent.ACTION_MAIN);
                    tmpIntent.addCategory("com.anddoes.launcher.THEME");
                    themeview.addThemes(pm, pm.queryIntentActivities(tmpIntent, 0));
                } catch (Exception | OutOfMemoryError e) { }
                // copy the wallpaper of every theme package to its file
                for (ThemeBean themeBean : themeview.themes) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream buf = null;
                    try {
                        // Same copy steps as job 15, here reaching the package through
                        // themeview.context.
                        Context context = themeview.context.createPackageContext(themeBean.packageName, Context.CONTEXT_IGNORE_SECURITY);
                        final Resources res = context.getResources();
                        int rid = res.getIdentifier("theme_wallpaper", "string", themeBean.packageName);
                        if (rid <= 0) {
                            continue;
                        }
                        final String wallName = res.getString(rid);
                        rid = res.getIdentifier(wallName, "drawable", themeBean.packageName);
                        if (rid <= 0) {
                            continue;
                        }
                        inputStream = res.openRawResource(rid);
                        fileOutputStream = new FileOutputStream(new File(themeBean.wallpaperPath));
                        buf = new BufferedOutputStream(fileOutputStream);
                        int byteRead;
                        while (inputStream.available() >= 1024) {
                            buf.write(inputStream.read());
                        }
                        while ((byteRead = inputStream.read()) != -1) {
                            buf.write(byteRead);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        AppUtils.closeInput(inputStream);
                        AppUtils.closeOutput(buf);
                        AppUtils.closeOutput(fileOutputStream);
                    }
                } break;
            // Forces the ripple view to redraw.
            case 18:
                ((RippleView) target).invalidate();
                break;
        }
    }

    /**
     * Applies the images of the selected clock theme to the clock view.
     */
    private final void changeClockViewAfter() {
        final ClockView clock = (ClockView) target;
        final Context context = clock.getContext();
        String clockTheme;
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored theme key wins over a default taken from a string resource, and a non-empty
        // themeKey on the view overrides both.
        clockTheme = sp.getString("pref_widget_clock_theme_key", context.getResources().getString(2131952908));
        if (!TextUtils.isEmpty(clock.themeKey)) {
            clockTheme = clock.themeKey;
        }
        // Layout is reset before any theme is applied: dial hidden, hands restacked with the
        // second hand on top, margins zeroed and scale back to 1, so margins or scale left by an
        // earlier theme such as 13 or 16 do not carry over.
        clock.dialView.setVisibility(View.GONE);
        clock.hourHand.bringToFront();
        clock.minuteHand.bringToFront();
        clock.secondHand.bringToFront();
        // The margins are changed on the existing layout params object in place.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) clock.clockContainer.getLayoutParams();
        lp.leftMargin = 0;
        lp.topMargin = 0;
        clock.clockContainer.setScaleX(1.0f);
        clock.clockContainer.setScaleY(1.0f);

        // Each built-in branch sets face and hand images by resource id; the first two themes have
        // no dial image.
        if (TextUtils.equals(clockTheme, "kk_clock_theme_key_default_first")) {
            clock.clockFace.setImageResource(2131231068);
            clock.dialView.setImageDrawable(null);
            clock.hourHand.setImageResource(2131231069);
            clock.minuteHand.setImageResource(2131231070);
            clock.secondHand.setImageResource(2131231071);
            // setHideSecondHand(false) marks the second hand as shown for this theme.
            clock.setHideSecondHand(false);
        } else if (TextUtils.equals(clockTheme, "kk_clock_theme_key_default_second")) {
            clock.clockFace.setImageResource(2131231077);
            clock.dialView.setImageDrawable(null);
            clock.hourHand.setImageResource(2131231078);
            clock.minuteHand.setImageResource(2131231079);
            clock.secondHand.setImageResource(2131231080);
            clock.setHideSecondHand(false);
        } else if (
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_third") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_fourth") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_fifth") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_6") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_7") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_8") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_9") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_10") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_11") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_12") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_13") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_14") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_15") ||
                TextUtils.equals(clockTheme, "kk_clock_theme_key_default_16")
        ) {
            // Themes in this group show the dial with a shared image, which most cases then
            // replace; cases 10, 11, 12 and 15 clear it instead, leaving the dial visible but
            // empty.
            clock.dialView.setVisibility(View.VISIBLE);
            clock.dialView.setImageResource(2131231082);
            clock.setHideSecondHand(false);
            // A switch on a String compares with equals, matching the same keys the TextUtils
            // checks accepted.
            switch (clockTheme) {
                case "kk_clock_theme_key_default_6":
                    clock.clockFace.setImageResource(2131231045);
                    clock.dialView.setImageResource(2131231044);
                    clock.hourHand.setImageResource(2131231046);
                    clock.minuteHand.setImageResource(2131231047);
                    clock.secondHand.setImageResource(2131231048);
                    // For themes 6 and 9, bringing hour and then second forward leaves minute
                    // lowest, then hour, with second on top.
                    clock.hourHand.bringToFront();
                    clock.secondHand.bringToFront();
                    break;
                case "kk_clock_theme_key_default_7":
                    clock.clockFace.setImageResource(2131231049);
                    clock.dialView.setImageResource(2131231050);
                    clock.hourHand.setImageResource(2131231051);
                    clock.minuteHand.setImageResource(2131231052);
                    // Theme 7 has no second-hand image but, unlike the third theme, does not mark
                    // the hand hidden.
                    clock.secondHand.setImageDrawable(null);
                    break;
                case "kk_clock_theme_key_default_8":
                    clock.clockFace.setImageResource(2131231053);
                    clock.dialView.setImageResource(2131231054);
                    clock.hourHand.setImageResource(2131231055);
                    clock.minuteHand.setImageResource(2131231056);
                    clock.secondHand.setImageResource(2131231057);
                    break;
                case "kk_clock_theme_key_default_9":
                    clock.clockFace.setImageResource(2131231059);
                    clock.dialView.setImageResource(2131231058);
                    clock.hourHand.setImageResource(2131231060);
                    clock.minuteHand.setImageResource(2131231061);
                    clock.secondHand.setImageResource(2131231062);
                    clock.hourHand.bringToFront();
                    clock.secondHand.bringToFront();
                    break;
                case "kk_clock_theme_key_default_10":
                    clock.clockFace.setImageResource(2131231015);
                    clock.dialView.setImageDrawable(null);
                    clock.hourHand.setImageResource(2131231016);
                    clock.minuteHand.setImageResource(2131231017);
                    clock.secondHand.setImageResource(2131231018);
                    break;
                case "kk_clock_theme_key_default_11":
                    clock.clockFace.setImageResource(2131231019);
                    clock.dialView.setImageDrawable(null);
                    clock.hourHand.setImageResource(2131231020);
                    clock.minuteHand.setImageResource(2131231021);
                    clock.secondHand.setImageDrawable(null);
                    break;
                case "kk_clock_theme_key_default_12":
                    clock.clockFace.setImageResource(2131231022);
                    clock.dialView.setImageDrawable(null);
                    clock.hourHand.setImageResource(2131231023);
                    clock.minuteHand.setImageResource(2131231024);
                    clock.secondHand.setImageResource(2131231025);
                    break;
                case "kk_clock_theme_key_default_13":
                    // Margins are fractions of the face's measured size: a 200 by 200 face gives
                    // top 16 and left 20. Before the face is measured both sizes are 0, so the
                    // margins stay 0.
                    lp.topMargin = (int) (clock.clockFace.getMeasuredHeight() * 0.08f);
                    lp.leftMargin = (int) (clock.clockFace.getMeasuredWidth() * 0.1f);
                    clock.clockFace.setImageResource(2131231026);
                    clock.dialView.setImageResource(2131231027);
                    clock.hourHand.setImageResource(2131231028);
                    clock.minuteHand.setImageResource(2131231029);
                    clock.secondHand.setImageResource(2131231030);
                    break;
                case "kk_clock_theme_key_default_14":
                    clock.clockFace.setImageResource(2131231031);
                    clock.dialView.setImageResource(2131231032);
                    clock.hourHand.setImageResource(2131231033);
                    clock.minuteHand.setImageResource(2131231034);
                    clock.secondHand.setImageResource(2131231035);
                    break;
                case "kk_clock_theme_key_default_15":
                    clock.clockFace.setImageResource(2131231036);
                    clock.dialView.setImageDrawable(null);
                    clock.hourHand.setImageResource(2131231037);
                    clock.minuteHand.setImageResource(2131231038);
                    clock.secondHand.setImageDrawable(null);
                    break;
                case "kk_clock_theme_key_default_16":
                    // A face 200 high gives a top margin of 26, and the container is also shrunk
                    // to 85 percent.
                    lp.topMargin = (int) (clock.clockFace.getMeasuredHeight() * 0.13f);
                    clock.clockContainer.setScaleX(0.85f);
                    clock.clockContainer.setScaleY(0.85f);
                    clock.clockFace.setImageResource(2131231039);
                    clock.dialView.setImageResource(2131231040);
                    clock.hourHand.setImageResource(2131231041);
                    clock.minuteHand.setImageResource(2131231042);
                    clock.secondHand.setImageResource(2131231043);
                    break;
                case "kk_clock_theme_key_default_fifth":
                    clock.clockFace.setImageResource(2131231063);
                    clock.dialView.setImageResource(2131231064);
                    clock.hourHand.setImageResource(2131231065);
                    clock.minuteHand.setImageResource(2131231066);
                    clock.secondHand.setImageResource(2131231067);
                    // Bringing minute and then hour forward leaves the hour hand above the minute
                    // and second hands.
                    clock.minuteHand.bringToFront();
                    clock.hourHand.bringToFront();
                    break;
                case "kk_clock_theme_key_default_third":
                    clock.clockFace.setImageResource(2131231081);
                    clock.dialView.setImageResource(2131231082);
                    clock.hourHand.setImageResource(2131231083);
                    clock.minuteHand.setImageResource(2131231084);
                    clock.secondHand.setImageDrawable(null);
                    // The third theme is the only built-in one that marks the second hand hidden.
                    clock.setHideSecondHand(true);
                    break;
                case "kk_clock_theme_key_default_fourth":
                    clock.clockFace.setImageResource(2131231072);
                    clock.dialView.setImageResource(2131231073);
                    clock.hourHand.setImageResource(2131231074);
                    clock.minuteHand.setImageResource(2131231075);
                    clock.secondHand.setImageResource(2131231076);
                    break;
            }
        } else {
            // theme images come from the separate clock theme package
            try {
                // Any other key is looked up in a separate theme package; if it is not installed,
                // NameNotFoundException leads to the fallback below.
                Context themeContext = clock.getContext().createPackageContext("com.kk.kkwidget.kkclockwidgettheme", Context.CONTEXT_IGNORE_SECURITY);
                if (themeContext != null) {
                    Resources resources = themeContext.getResources();
                    int keyArrayId = resources.getIdentifier("widget_clock_style_list_key", "array", "com.kk.kkwidget.kkclockwidgettheme");
                    int dialArrayId = resources.getIdentifier("widget_clock_style_list_dial", "array", "com.kk.kkwidget.kkclockwidgettheme");
                    int hourArrayId = resources.getIdentifier("widget_clock_style_list_hour", "array", "com.kk.kkwidget.kkclockwidgettheme");
                    int minuteArrayId = resources.getIdentifier("widget_clock_style_list_minute", "array", "com.kk.kkwidget.kkclockwidgettheme");
                    int secondArrayId = resources.getIdentifier("widget_clock_style_list_second", "array", "com.kk.kkwidget.kkclockwidgettheme");
                    // Key, dial, hour and minute arrays are required, and without all four nothing
                    // is changed. The second-hand array is optional, and when it is missing the
                    // second hand is marked hidden.
                    if (dialArrayId != 0 && keyArrayId != 0 && hourArrayId != 0 && minuteArrayId != 0) {
                        String[] keyArray = resources.getStringArray(keyArrayId);
                        TypedArray dialArray = resources.obtainTypedArray(dialArrayId);
                        TypedArray hourArray = resources.obtainTypedArray(hourArrayId);
                        TypedArray minuteArray = resources.obtainTypedArray(minuteArrayId);
                        clock.setHideSecondHand(secondArrayId == 0);
                        TypedArray secondArray = null;
                        // The second-hand array is obtained only when the static
                        // ClockView.hideSecondHand flag is false.
                        if (!ClockView.hideSecondHand) {
                            secondArray = resources.obtainTypedArray(secondArrayId);
                        }
                        // The three image arrays must have as many entries as there are keys,
                        // because the index of the matching key picks the image from each; on a
                        // length mismatch no image is set.
                        if (keyArray.length == dialArray.length() && keyArray.length == hourArray.length() && keyArray.length == minuteArray.length()) {
                            for (int i = 0; i < keyArray.length; i++) {
                                // Only the first matching key is used; if no key matches, the
                                // clock keeps the images it had before this call.
                                if (TextUtils.equals(clockTheme, keyArray[i])) {
                                    // Dial array images go to clockFace, while dialView stays
                                    // hidden from the reset; getResourceId returns 0 for an entry
                                    // that is not a resource.
                                    clock.clockFace.setImageDrawable(resources.getDrawable(dialArray.getResourceId(i, 0)));
                                    clock.hourHand.setImageDrawable(resources.getDrawable(hourArray.getResourceId(i, 0)));
                                    clock.minuteHand.setImageDrawable(resources.getDrawable(minuteArray.getResourceId(i, 0)));
                                    clock.secondHand.setVisibility(ClockView.hideSecondHand ? View.INVISIBLE : View.VISIBLE);
                                    if (!ClockView.hideSecondHand && secondArray != null) {
                                        clock.secondHand.setImageDrawable(resources.getDrawable(secondArray.getResourceId(i, 0)));
                                    } break;
                                }
                            }
                        }
                        // TypedArrays are recycled after use, whatever their lengths. The second-hand
                        // array is only obtained when that hand is shown, so it is only recycled then.
                        dialArray.recycle();
                        hourArray.recycle();
                        minuteArray.recycle();
                        if (secondArray != null) {
                            secondArray.recycle();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // fall back to the first default theme
                clock.clockFace.setImageResource(2131231068);
                clock.hourHand.setImageResource(2131231069);
                clock.minuteHand.setImageResource(2131231070);
                clock.secondHand.setImageResource(2131231071);
                prefs.PrefsHelper.getInstance(context).putString(prefs.PrefsHelper.getPrefsName(context), "pref_widget_clock_theme_key", "kk_clock_theme_key_default_first");
            }
        }
        // Tinting is handled only when Utilities.IS_XDROID_LAUNCHER is set; otherwise color
        // filters from earlier calls stay on the views.
        if (Utilities.IS_XDROID_LAUNCHER) {
            //should wipe out the filter first
            clock.dialView.clearColorFilter();

            //tint the clock with the wallpaper colors
            if (!TextUtils.isEmpty(clock.themeKey) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("clock_color_adapter_wallpaper", false)) {
                // Tints need a non-empty themeKey and the clock_color_adapter_wallpaper preference
                // switched on; the wallpaper ColorScheme comes from the launcher's IconCache.
                final IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
                if (iconCache != null) {
                    // The method returns after this block whether or not a scheme was found; an
                    // exception is ignored and also ends the method, leaving face and hands with
                    // their previous filters.
                    try {
                        final ColorScheme scheme = iconCache.getColorScheme();
                        if (scheme != null) {
                            // Face takes secondary palette entry 2; dial takes primary entry 7,
                            // except themes 6 and 9, which use 9; hour takes primary 9 and minute
                            // primary 7. The second hand is never tinted.
                            clock.clockFace.setColorFilter(scheme.getSecondaryPalette().get(2));
                            if (!TextUtils.equals(clockTheme, "kk_clock_theme_key_default_6") && !TextUtils.equals(clockTheme, "kk_clock_theme_key_default_9")) {
                                clock.dialView.setColorFilter(scheme.getPrimaryPalette().get(7));
                            } else {
                                clock.dialView.setColorFilter(scheme.getPrimaryPalette().get(9));
                            }
                            clock.hourHand.setColorFilter(scheme.getPrimaryPalette().get(9));
                            clock.minuteHand.setColorFilter(scheme.getPrimaryPalette().get(7));
                        } return;
                    } catch (Exception ignore) {}
                }
            } else {
                //when wallpaper color adaption is not used
                clock.clockFace.clearColorFilter();
                // Without adaptation, filters are cleared from face, dial, hour and minute, but
                // not from the second hand.
                clock.dialView.clearColorFilter();
                clock.hourHand.clearColorFilter();
                clock.minuteHand.clearColorFilter();
            }
        }
    }
}
