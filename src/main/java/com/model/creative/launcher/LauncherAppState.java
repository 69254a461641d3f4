/*
 * Builds one process-wide LauncherAppState on the application context, which owns the icon cache
 * and the model and registers the model for package and theme broadcasts. getInstance creates or
 * replaces it. getLauncherProvider reaches the provider through INSTANCE's context, so before
 * getInstance has run it returns only what setLauncherProvider stored. The grid stays null until
 * initDynamicGrid first runs.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** The launcher's process-wide state: the model, the icon cache, the grid and the provider. */
public class LauncherAppState {

    private static LauncherAppState INSTANCE;
    private static LauncherProvider sLauncherProvider;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    private DeviceProfile mDynamicGrid;

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(context, mIconCache);
        // The "package" data scheme is needed for the package broadcasts to match, because their
        // data is a package: URI.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        context.registerReceiver(mModel, filter);
        // The store's broadcasts of an applied theme (ActionClickListener2 10, ClickActionDispatcher 18, ThemeClickListener).
        IntentFilter themes = new IntentFilter(LauncherModel.ACTION_DOWNLOAD_AND_APPLY_THEME);
        themes.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps' broadcasts from reaching
        // the receiver; older levels register without a flag.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(mModel, themes, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mModel, themes);
        }
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        // Identity check: when the stored context is not the caller's application context, a new
        // instance replaces the old one.
        if (INSTANCE == null || INSTANCE.mContext != context.getApplicationContext()) {
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = provider;
    }

    /** The provider, started through the content resolver if nothing has started it yet. */
    public static LauncherProvider getLauncherProvider() {
        // Looks the provider up again when none is set or it belongs to another context;
        // getLocalContentProvider returns the object only when the provider runs in this process,
        // otherwise null.
        if (INSTANCE != null && (sLauncherProvider == null || sLauncherProvider.getContext() != INSTANCE.mContext)) {
            android.content.ContentProviderClient client = INSTANCE.mContext.getContentResolver()
                    .acquireContentProviderClient(LauncherProvider.AUTHORITY);
            if (client != null) {
                sLauncherProvider = (LauncherProvider) client.getLocalContentProvider();
                client.close();
            }
        }
        return sLauncherProvider;
    }

    public Context getContext() {
        return mContext;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DeviceProfile getDynamicGrid() {
        return mDynamicGrid;
    }

    /** Sets up the grid of the display whose sizes are given (smallest and largest size, real size, metrics size). */
    public DeviceProfile initDynamicGrid(Context context, boolean forceUpdate, int minWidth, int minHeight, int realWidth,
                                         int realHeight, int widthPixels, int heightPixels) {
        // Without forceUpdate the first profile is returned again.
        if (mDynamicGrid == null || forceUpdate) {
            mDynamicGrid = new DeviceProfile(context);
        }
        return mDynamicGrid;
    }
}
