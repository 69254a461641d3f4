package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.ComponentKey;

import java.util.ArrayList;

import widget.FrameWidgetView;

/**
 * The home screen: the workspace pages and the hotseat, bound from the model (the launcher's database).
 * Only lambdas here: the numbered Launcher$N classes of this package already hold those names.
 */
public class Launcher extends Activity implements LauncherModel.Callbacks, View.OnClickListener, View.OnLongClickListener {

    static final int HOTSEAT_COUNT = 4;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_SETTING_CHOOSE = 616;
    static final int REQUEST_ADD_APPS = 72;
    static final int REQUEST_PICK_ICON = 11;
    static final int ACTION_EDIT_ICON = 104;
    static final int APPWIDGET_HOST_ID = 1024;
    /** The free-style widget's settings, or its apps picked from the widget. */
    public static final int REQUEST_FREE_STYLE = 74;

    public static BitmapDrawable sBackgroundIconBelow;

    public Workspace mWorkspace;
    CellLayout mHotseat;
    DragLayer mDragLayer;
    ViewGroup mRootLayer;
    private DeviceProfile mDeviceProfile;
    LauncherModel mModel;
    IconCache mIconCache;
    SharedPreferences mSharedPrefs;
    AppWidgetHost mAppWidgetHost;
    AppWidgetManager mAppWidgetManager;
    final ItemInfo mPendingAddInfo = new ItemInfo();
    AppWidgetProviderInfo mPendingAddWidgetInfo;
    Folder mOpenFolder;
    /** The gallery widget waiting for the photo picker's answer. */
    public app.widget.SingleImageWidget osGalleryWidget;
    private final androidx.activity.result.ActivityResultRegistry resultRegistry = new androidx.activity.result.ActivityResultRegistry(this);
    @SuppressWarnings("unchecked")
    public final androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> galleryPick =
            resultRegistry.register(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), new GalleryWidgetResultCallback(this));
    /** The album widget waiting for the photo picker's answer, and the picker of its photos. */
    public app.widget.MultiImageWidget osPhotoWidget;
    @SuppressWarnings("unchecked")
    public final androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> photosPick =
            resultRegistry.register(new androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia(50), new PhotoWidgetResultCallback(this));
    Cling mWorkspaceCling;
    EditItemInfo mIconEditor;
    com.model.creative.launcher.widget.QuickAction mQuickAction;
    com.model.creative.launcher.blur.LauncherRootBlurView mBlurView;
    /** The installed common apps, for the views that suggest apps. */
    final ArrayList<android.content.ComponentName> mCommonItems = new ArrayList<>();
    View mAddIconTipView;
    View mToolboxTipView;
    View hideAppNotice;
    boolean isShowStatusBarClone;
    /** The store's themes and wallpapers that the toolbox suggests (SuggestionsOrHighlightRunnable kind 0). */
    ArrayList<bean.ThemeBean> suggestThemeDataBeans = new ArrayList<>();
    ArrayList<bean.WallpaperBean> suggestWallpaperBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mIconCache = app.getIconCache();
        mDeviceProfile = new DeviceProfile(this);
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mAppWidgetManager = AppWidgetManager.getInstance(this);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        setContentView(R.layout.launcher);
        mRootLayer = findViewById(R.id.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.mLauncher = this;
        mHotseat = findViewById(R.id.hotseat);
        mPageIndicator = findViewById(R.id.page_indicator);
        mHotseat.setOnLongClickListener(new HotseatLongClickListener(this));
        mModel.initialize(this);
        mModel.startLoader();
        mWorkspace.post(new StartupTaskRunnable(this, 1));
        mWorkspace.post(new SettingsOrAdInitRunnable(this, 1));
        mWorkspace.post(new StartupTaskRunnable(this, 0));
        new Thread(() -> {
            new WallpaperBlurRunnable().run();
            try {
                com.welrovan.theme.store.config.ThemeConfigService.fetchThemeConfig(this);
                com.welrovan.theme.store.config.ThemeConfigService.fetchWallpapers(this);
            } catch (Exception ignored) {
                // The store can't be reached: the toolbox suggests nothing.
            }
            new SuggestionsOrHighlightRunnable(this, 0).run();
        }).start();
        mWorkspace.post(this::showTeachingView);
        mWorkspace.post(new MiscTask(new LauncherHolder(this), 5));
        mWallpaperWatcher = new wallpaper.WallpaperWatcher(this);
        mWallpaperWatcher.listeners.add(mWallpaperReceiver);
        mWorkspace.post(() -> {
            LauncherAppState.getLauncherProvider().getCommonComponentName(mIconCache);
            new Launcher$1(this, 1).run();
        });
        mWorkspace.post(this::showRateDialog);
    }

    /** The terms' answer (LauncherLoadingRippleBackground's controller), and the launcher style the home screen was loaded in. */
    boolean mTermsAccepted;
    String mLauncherModel;
    /** The folder style the home screen was loaded with. */
    String mFolderStyle;

    /** On the first start the terms cover the home screen, with the loading screen behind them. */
    void showTermsOnFirstStart() {
        if (mSharedPrefs.getBoolean(LauncherLoadingTermsView.PREF_TERMS_ACCEPTED, false)) {
            return;
        }
        LauncherLoadingRippleBackground loading = new LauncherLoadingRippleBackground(this, null);
        loading.mController = this;
        loading.setVisibility(View.GONE);
        mRootLayer.addView(loading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LauncherLoadingTermsView terms = new LauncherLoadingTermsView(this, null);
        terms.mLoadingLayout = loading;
        terms.mLoadingHost = loading;
        mRootLayer.addView(terms, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Back on the home screen: the installed apps are scanned again in the background. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mWorkspace.post(new DeferredInitRunnable(this, 2));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
        if (mQuickAction != null) mQuickAction.dismiss();
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public SharedPreferences getSharedPrefs() {
        return mSharedPrefs;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    @Override
    public void onBackPressed() {
        // The home screen stays: back only leaves the drawer or the app library, or closes an open folder.
        if (mAppsCustomizeTabHost != null && mAppsCustomizeTabHost.getVisibility() == View.VISIBLE
                || mAppLibrary != null && mAppLibrary.getVisibility() == View.VISIBLE) {
            showWorkspace();
        }
        closeOpenFolder();
    }

    // ---- binding (LauncherModel.Callbacks) ----

    @Override
    public void startBinding() {
        closeOpenFolder();
        applyHomeSettings();
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.removeAllItems();
        // The all-apps button, in the cell after the hotseat's apps.
        BubbleTextView allApps = new BubbleTextView(this);
        allApps.setText(R.string.all_apps_button_label);
        mHotseat.addViewToCellLayout(allApps, -1, -1, new CellLayout.LayoutParams(mHotseat.getCountX() - 1, 0, 1, 1), true);
        action.AllAppsAction allAppsAction = new action.AllAppsAction(this, allApps);
        // The drawer opened blank and the launcher was restarted for it (Launcher$24 kind 2): the button's action opens it again, loaded.
        if (mSharedPrefs.getBoolean("drawer_open_blank", false)) {
            mSharedPrefs.edit().remove("drawer_open_blank").apply();
            mWorkspace.post(new app.task.ActionRunnable(allAppsAction, 13));
        }
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items) {
        for (ItemInfo item : items) {
            View view;
            if (item instanceof FolderInfo) {
                view = new FolderIcon(this, (FolderInfo) item);
                view.setOnLongClickListener(this);
                addFolderForm((FolderIcon) view, mSharedPrefs.getString("pref_key_folder_preview_style", "line"));
            } else if (item instanceof ShortcutInfo) {
                view = createShortcut((ShortcutInfo) item);
            } else {
                continue;
            }
            mWorkspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY);
        }
    }

    /**
     * The folder style setting's large forms, over the folder's cells: "expand" shows the folder with the background
     * saved for it (a tap opens it, a long press picks the background), "super" the super folder, whose long press
     * opens its settings screen.
     */
    void addFolderForm(FolderIcon icon, String style) {
        if ("expand".equals(style)) {
            icon.expandLayout = new FolderExpandLayout(this, icon);
            icon.expandLayout.expandStyle = icon.mInfo.spanX > icon.mInfo.spanY ? 1 : 0;
            icon.addView(icon.expandLayout);
            String bg = prefs.PrefsHelper.getInstance(this).getString("folder_expand_pref", "folder_bg_" + icon.mInfo.id, null);
            if (bg != null) {
                icon.expandLayout.setFolderBg(new com.google.gson.Gson().fromJson(bg, com.cool.launcher.folder.FolderExpandBgBean.class));
            }
        } else if ("super".equals(style)) {
            com.model.creative.launcher.folder.FolderSuperLayout layout = (com.model.creative.launcher.folder.FolderSuperLayout)
                    androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.super_folder_layout, icon, true).getRoot();
            layout.setOnClickListener(new app.screens.ActionClickListener2(layout, 7));
            layout.setOnLongClickListener(v -> {
                startActivity(new Intent(this, com.model.creative.launcher.folder.FolderSuperConfigActivity.class));
                return true;
            });
        }
    }

    View createShortcut(ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromShortcutInfo(info, mIconCache);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    /** The icon's actions: app info, uninstall, locate (IconActionsListener). */
    void showQuickAction(View icon) {
        com.model.creative.launcher.widget.QuickAction quickAction = new com.model.creative.launcher.widget.QuickAction(this);
        quickAction.addActionItem(101, getString(R.string.action_app_info));
        quickAction.addActionItem(103, getString(R.string.action_uninstall));
        quickAction.addActionItem(118, getString(R.string.action_locate));
        quickAction.addActionItem(ACTION_EDIT_ICON, getString(R.string.action_edit_icon));
        IconActionsListener actions = new IconActionsListener(mWorkspace, icon.getTag());
        quickAction.setOnActionClickListener((view, actionId, dragObject) -> {
            if (actionId == ACTION_EDIT_ICON) {
                mIconEditor = new EditItemInfo(this, (BubbleTextView) icon);
                startActivityForResult(new Intent(this, com.welrovan.editlib.EditInfoActivity.class), REQUEST_PICK_ICON);
            } else {
                actions.onActionClick(view, actionId, dragObject);
            }
        });
        quickAction.show(icon, mDragLayer.mDragObject);
        mQuickAction = quickAction;
    }

    @Override
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        if (info.itemType == LauncherSettings$Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
            bindCustomWidget(info);
            return;
        }
        AppWidgetProviderInfo provider = mAppWidgetManager.getAppWidgetInfo(info.appWidgetId);
        if (info.hostView == null) {
            info.hostView = mAppWidgetHost.createView(this, info.appWidgetId, provider);
        }
        info.hostView.setTag(info);
        mWorkspace.addInScreen(info.hostView, info.container, info.screenId, info.cellX, info.cellY, info.spanX, info.spanY);
    }

    @Override
    public void finishBindingItems(boolean upgradePath) {
        mWorkspace.snapToPageImmediately(0);
        boolean addIconTip = mSharedPrefs.getBoolean("first_show_add_icon_tip", true);
        for (int i = 0; i < mWorkspace.getPageCount(); i++) {
            CellLayout page = (CellLayout) mWorkspace.getPageAt(i);
            mWorkspace.post(new WorkspaceTipsRunnable(this, page.getShortcutsAndWidgets(), addIconTip, page, mSharedPrefs.getBoolean("first_show_toolbox_tip", true)));
        }
        mWorkspace.post(new Launcher$1(this, 0));
        if (!mSharedPrefs.getBoolean(Cling.WORKSPACE_CLING_DISMISSED, false) && mWorkspaceCling == null) {
            mWorkspaceCling = new Cling(this, null);
            LayoutDirectionUtils.setLtrLayoutDirection(mWorkspaceCling);
            mWorkspaceCling.mOkButton.setOnClickListener(v -> dismissCling(mWorkspaceCling, Cling.WORKSPACE_CLING_DISMISSED, new NoOpRunnable()));
            mDragLayer.addView(mWorkspaceCling, new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated,
                              ArrayList<AppInfo> addedApps) {
        bindScreens(newScreens);
        bindItems(addNotAnimated);
        bindItems(addAnimated);
    }

    @Override
    public void bindAppsUpdated(ArrayList apps) {
        for (Object app : apps) {
            ShortcutInfo info = (ShortcutInfo) app;
            View view = mWorkspace.getViewForTag(info);
            if (view instanceof BubbleTextView) {
                ((BubbleTextView) view).applyFromShortcutInfo(info, mIconCache);
            }
            FolderInfo folder = LauncherModel.sBgDataModel.folders.get(info.container);
            if (folder != null) {
                folder.notifyChanged();
            }
            if (info.toComponentKey() != null) {
                mWorkspace.post(new RemoveShortcutRunnable(this, info.toComponentKey()));
            }
        }
    }

    @Override
    public void bindComponentsRemoved(ArrayList packageNames, ArrayList appInfos, boolean packageRemoved) {
        for (Object app : appInfos) {
            ShortcutInfo info = (ShortcutInfo) app;
            FolderInfo folder = LauncherModel.sBgDataModel.folders.get(info.container);
            if (folder != null) {
                folder.remove(info, false);
                continue;
            }
            View view = mWorkspace.getViewForTag(info);
            if (view != null) {
                mWorkspace.removeWorkspaceItem(view);
            }
        }
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) tag).intent;
            if (intent != null && intent.getData() != null && "add_app_icon".equals(intent.getData().getHost())) {
                mPendingAddInfo.screenId = ((ShortcutInfo) tag).screenId;
                startActivityForResult(new Intent(this, ABCChoseAppsActivity.class).putExtra("request_type", 72), REQUEST_ADD_APPS);
            } else if (intent != null && intent.getComponent() != null && com.welrovan.toolboxlib.ToolboxActivity.class.getName().equals(intent.getComponent().getClassName())) {
                // The toolbox hands back the wallpaper picked in it.
                startActivityForResult(intent, LauncherSetting.REQUEST_TOOLBOX);
            } else if (intent != null && getPackageManager().resolveActivity(intent, 0) == null && v instanceof BubbleTextView) {
                showChooseApps(v);
            } else {
                startActivitySafely(intent, v);
            }
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    /** For a shortcut whose app is gone: the installed apps to open instead (ChooseAppsItemClickListener), on the drag layer. */
    void showChooseApps(View shortcut) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (android.content.pm.ResolveInfo ri : getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            if (ri.activityInfo.packageName.equals(getPackageName())) {
                continue;
            }
            apps.add(new AppInfo(new android.content.ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(getPackageManager())));
        }
        apps.sort(LauncherModel.getAppNameComparator());
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            labels.add(app.title);
        }
        com.model.creative.launcher.dialog.ChooseAppsLayout chooser = new com.model.creative.launcher.dialog.ChooseAppsLayout(this,
                getString(R.string.choose_app_title, ((ShortcutInfo) shortcut.getTag()).title), labels);
        chooser.getList().setOnItemClickListener(new ChooseAppsItemClickListener(this, apps, chooser, shortcut));
        int margin = (int) (32 * getResources().getDisplayMetrics().density);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, margin * 2, margin, margin * 2);
        mDragLayer.addView(chooser, lp);
    }

    void startActivitySafely(Intent intent) {
        startActivitySafely(intent, null);
    }

    /** Starts the app with the open animation of the settings (pref_theme_app_open_animation), from the tapped view. */
    void startActivitySafely(Intent intent, View from) {
        Bundle options = null;
        int width = from == null ? 0 : from.getWidth();
        int height = from == null ? 0 : from.getHeight();
        switch (from == null ? 0 : SettingData.getThemeAppOpenAnimationStyle(this)) {
            case 1:
                options = android.app.ActivityOptions.makeCustomAnimation(this, R.anim.app_open_slide_up, 0).toBundle();
                break;
            case 2:
                options = android.app.ActivityOptions.makeClipRevealAnimation(from, 0, 0, width, height).toBundle();
                break;
            case 3:
                options = android.app.ActivityOptions.makeScaleUpAnimation(from, 0, 0, width, height).toBundle();
                break;
        }
        try {
            if (options == null) {
                LauncherCompatUtils.startActivityNoOptions(this, new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** A long press on a page opens the home screen's choices; one on a folder, the folder's choices. */
    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof ShortcutInfo) {
            // The pressed icon shrinks a little, and comes back once the menu shows.
            android.view.animation.ScaleAnimation press = new android.view.animation.ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
            press.setDuration(150);
            press.setFillAfter(true);
            v.startAnimation(press);
            v.postDelayed(new MiscJob(new CellLayout.CellInfo(v, (ItemInfo) v.getTag()), 4), 300);
            mDragLayer.armDrag(v);
            showQuickAction(v);
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
            new AlertDialog.Builder(this).setMessage(R.string.dialog_remove_folder)
                    .setPositiveButton(android.R.string.ok, new Launcher$28(this, 0))
                    .setNegativeButton(android.R.string.cancel, new DismissDialogListener(0)).show();
        } else if (v.getParent() instanceof ShortcutAndWidgetContainer) {
            AppWidgetResizeFrame frame = new AppWidgetResizeFrame(this, v, mDragLayer);
            mDragLayer.addView(frame, new DragLayer.LayoutParams(0, 0));
            mDragLayer.post(new MiscJob(frame, 1));
        } else {
            new AlertDialog.Builder(this).setItems(R.array.home_choices, (dialog, which) -> onChoiceDialogClick(this, dialog, which)).show();
        }
        return true;
    }

    static void onChoiceDialogClick(Launcher launcher, DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                launcher.startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
                break;
            case 1:
                launcher.pickAppWidget();
                break;
            case 2:
                launcher.showTidyDialog();
                break;
            case 4:
                launcher.showEditPages();
                break;
            default:
                new Launcher$20(launcher, 3).run();
                break;
        }
    }

    void showEditPages() {
        EditModePagedView pages = new EditModePagedView(this, null);
        LauncherCompatUtils.setEditViewAccessibleImportant(pages);
        pages.bindPages(this);
        new AlertDialog.Builder(this).setView(pages).show();
    }

    static void onManageNotificationClick(Launcher launcher, DialogInterface dialog) {
        launcher.startActivitySafely(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        dialog.dismiss();
    }

    /** Confirms reloading the home screen from the launcher's database. */
    static void onConfirmDialogClick(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
        launcher.mModel.startLoader();
    }

    /** The prompt to make this the default home app: opens the system's choice of home app. */
    static void onPromptDialogClick(Launcher launcher, DialogInterface dialog) {
        launcher.startActivitySafely(new Intent(Settings.ACTION_HOME_SETTINGS));
        dialog.dismiss();
    }

    /** The usage-access prompt, declined. */
    static void onPermissionDialogClick(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
    }

    // ---- folders ----

    public void openFolder(FolderIcon folderIcon) {
        if (mOpenFolder == folderIcon.mFolder) {
            return;
        }
        closeOpenFolder();
        addBlurWorkspace(1);
        mOpenFolder = folderIcon.mFolder;
        mOpenFolder.animateOpen();
    }

    public void closeOpenFolder() {
        if (mOpenFolder != null) {
            mOpenFolder.animateClosed();
            mOpenFolder = null;
            removeBlurWorkspace(true);
        }
    }

    /** The folder dialog's confirmation: the open folder and its shortcuts are removed from the home screen. */
    static void onFolderDialogConfirmed(Launcher launcher) {
        Folder folder = launcher.mOpenFolder;
        if (folder != null) {
            launcher.mWorkspace.removeWorkspaceItem(folder.mFolderIcon);
            LauncherModel.deleteItemFromDatabase(launcher, folder.mInfo);
        }
    }

    static void onFolderAnimationDone(Launcher launcher) {
        if (launcher.mOpenFolder != null) {
            launcher.mOpenFolder.announceForAccessibility(launcher.mOpenFolder.mInfo.title);
        }
    }

    /**
     * Shows where an app is: its page, with the icon pulsing, or its folder's page, then the folder opened at the
     * app's page (preview: without the folder icon's pulse).
     */
    public void positioningApp(boolean preview, ComponentKey key) {
        ArrayList<ItemInfo> items = new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems);
        // The app's own icon is found before any folder that holds the app too.
        items.sort((a, b) -> Boolean.compare(a instanceof FolderInfo, b instanceof FolderInfo));
        for (ItemInfo item : items) {
            if (item instanceof ShortcutInfo && key.equals(item.toComponentKey())) {
                View view = mWorkspace.getViewForTag(item);
                mWorkspace.snapToScreenId(item.screenId, () -> view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                        .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(300)));
                return;
            }
            if (item instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) item;
                for (int rank = 0; rank < folder.contents.size(); rank++) {
                    if (key.equals(folder.contents.get(rank).toComponentKey())) {
                        FolderIcon icon = mWorkspace.getFolderIconForId((int) folder.id);
                        CellLayout layout = mWorkspace.getScreenWithId(folder.screenId);
                        int[] positions = {rank / (FolderPagedView.COLUMNS * FolderPagedView.ROWS), rank};
                        mWorkspace.post(preview ? new FolderPreviewSnapRunnable(layout, icon, folder, mWorkspace, positions)
                                : new FolderIconSnapRunnable(layout, icon, folder, mWorkspace, positions));
                        return;
                    }
                }
            }
        }
    }

    // ---- tidy up ----

    void showTidyDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        CheckBox withRarely = new CheckBox(this);
        withRarely.setText(R.string.tidy_with_rarely);
        withRarely.setChecked(mSharedPrefs.getBoolean("tidy_icon_with_rarely", false));
        TidyIconCheckListener keepChoice = new TidyIconCheckListener(this, withRarely);
        // Rarely used apps are known from the usage stats: without usage access, a dialog offers its settings screen.
        withRarely.setOnCheckedChangeListener((box, checked) -> {
            keepChoice.onCheckedChanged(box, checked);
            android.app.AppOpsManager ops = getSystemService(android.app.AppOpsManager.class);
            if (checked && ops.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName())
                    != android.app.AppOpsManager.MODE_ALLOWED) {
                new AlertDialog.Builder(this).setMessage(R.string.usage_access_message)
                        .setPositiveButton(R.string.setting_allow, new LauncherPermissionDialogListener(this, 1))
                        .setNegativeButton(R.string.cancel, new LauncherPermissionDialogListener(this, 0)).show();
            }
        });
        dialog.setTitle(getString(R.string.tidy_title)).setMessage(getString(R.string.tidy_message)).setView(withRarely)
                .setNegativeButton(getString(android.R.string.cancel), new Launcher$23(dialog, 0))
                .setPositiveButton(getString(android.R.string.ok), new Launcher$24(this, withRarely, 0));
        dialog.show();
        addBlurWorkspace(0);
        dialog.setOnDismissListener(d -> exitSpringLoadedDragModeDelayed(false, false));
    }

    /** Makes sure there is a second page for the tidy-up to lay the icons out from. */
    static void prepareTidyIcons(Launcher launcher) {
        if (launcher.mWorkspace.getScreenIdForPageIndex(1) != -1) {
            return;
        }
        long screenId = LauncherAppState.getLauncherProvider().generateNewId(LauncherSettings$WorkspaceScreens.TABLE_NAME);
        ContentValues values = new ContentValues();
        values.put(LauncherSettings$WorkspaceScreens._ID, screenId);
        values.put(LauncherSettings$WorkspaceScreens.SCREEN_RANK, 1);
        launcher.getContentResolver().insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, values);
        launcher.mWorkspace.insertNewWorkspaceScreen(screenId);
    }

    /** Lays the icons out A-Z from the second page (Launcher$20 action 2), then restarts. */
    static void tidyIcons(Launcher launcher, boolean withRarely) {
        launcher.mSharedPrefs.edit().putBoolean("tidy_icon_with_rarely", withRarely).commit();
        new Launcher$20(launcher, 2).run();
    }

    // ---- workspace state ----

    /** Lays a blurred picture of the home screen over it, behind a dialog or chooser. */
    void addBlurWorkspace(int style) {
        if (mBlurView != null) {
            return;
        }
        mBlurView = new com.model.creative.launcher.blur.LauncherRootBlurView(this, mDragLayer);
        mDragLayer.addView(mBlurView, new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
        mBlurView.setAlpha(0f);
        mBlurView.animate().alpha(1f).setDuration(150);
    }

    /** Fades the blur out and takes it away (BlurFadeOutListener; BlurBehindFolderFadeOutListener behind a folder). */
    void removeBlurWorkspace() {
        removeBlurWorkspace(false);
    }

    void removeBlurWorkspace(boolean behindFolder) {
        if (mBlurView == null) {
            return;
        }
        mBlurView.animate().cancel();
        android.animation.ObjectAnimator fade = android.animation.ObjectAnimator.ofFloat(mBlurView, View.ALPHA, mBlurView.getAlpha(), 0f);
        fade.setDuration(150);
        fade.addListener(behindFolder ? new BlurBehindFolderFadeOutListener(this, mBlurView) : new BlurFadeOutListener(this, mBlurView));
        mBlurView = null;
        fade.start();
    }

    /** Brings the home screen back to its normal look, after a short delay (a longer one when extended). */
    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        mWorkspace.postDelayed(this::removeBlurWorkspace, extendedDelay ? 600 : 300);
    }

    static void postToWorkspace(Launcher launcher, Runnable runnable) {
        launcher.mWorkspace.post(runnable);
    }

    void hideNotificationBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    static void showStatusBarClone(Launcher launcher) {
        launcher.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    static void runIosLauncherUpdate(Launcher launcher) {
        new Launcher$20(launcher, 1).run();
    }

    // ---- widgets ----

    /** Lets the user pick a widget from the system's list; the result comes back in onActivityResult. */
    void pickAppWidget() {
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        try {
            startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
        } catch (ActivityNotFoundException e) {
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        int appWidgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (requestCode == REQUEST_PICK_ICON) {
            onIconPicked(resultCode == RESULT_OK && data != null ? data.getData() : null);
        } else if (requestCode == REQUEST_ADD_APPS) {
            if (resultCode == RESULT_OK && data != null) {
                addAppsToScreen(data.<android.content.ComponentName>getParcelableArrayListExtra("intent_key_apps"), mPendingAddInfo.screenId);
            }
        } else if (requestCode == REQUEST_FREE_STYLE && freeStyleWidgetView instanceof com.model.creative.widget.freestyle.FreeStyleWidget) {
            ((com.model.creative.widget.freestyle.FreeStyleWidget) freeStyleWidgetView).onAppsPicked(resultCode == RESULT_OK ? data : null);
        } else if (requestCode == LauncherSetting.REQUEST_TOOLBOX && resultCode == RESULT_OK && data != null) {
            LauncherSetting.setToolboxWallpaper(this, data);
        } else if (requestCode == REQUEST_SETTING_CHOOSE) {
            exitSpringLoadedDragModeDelayed(resultCode == RESULT_OK, false);
        } else if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) {
            if (resultCode != RESULT_OK || appWidgetId == -1) {
                if (appWidgetId != -1) {
                    mAppWidgetHost.deleteAppWidgetId(appWidgetId);
                }
                mWorkspace.post(new ExitSpringLoadedRunnable(this, resultCode));
                return;
            }
            mPendingAddWidgetInfo = mAppWidgetManager.getAppWidgetInfo(appWidgetId);
            mPendingAddInfo.container = LauncherSettings$Favorites.CONTAINER_DESKTOP;
            mPendingAddInfo.screenId = mWorkspace.getCurrentScreenId();
            if (requestCode == REQUEST_PICK_APPWIDGET && mPendingAddWidgetInfo != null && mPendingAddWidgetInfo.configure != null) {
                WidgetCompatUtils.startWidgetConfigureActivity(mAppWidgetHost, this, appWidgetId, REQUEST_CREATE_APPWIDGET);
            } else {
                mWorkspace.post(new Launcher$14(appWidgetId, resultCode, null, this));
            }
        }
    }

    /** Places the widget at the first free cells of the screen that fit its size, and writes it. */
    static void addAppWidgetToWorkspace(Launcher launcher, int appWidgetId, long container, long screenId,
                                        AppWidgetHostView hostView, AppWidgetProviderInfo provider) {
        CellLayout layout = launcher.mWorkspace.getScreenWithId(screenId);
        if (layout == null || provider == null) {
            launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        float density = launcher.getResources().getDisplayMetrics().density;
        int cellWidth = Math.max(1, layout.getWidth() / layout.getCountX());
        int cellHeight = Math.max(1, layout.getHeight() / layout.getCountY());
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, provider.provider);
        info.spanX = Math.min(layout.getCountX(), Math.max(1, (int) Math.ceil(provider.minWidth * density / cellWidth)));
        info.spanY = Math.min(layout.getCountY(), Math.max(1, (int) Math.ceil(provider.minHeight * density / cellHeight)));
        int[] cell = new int[2];
        if (!layout.findCellForSpan(cell, info.spanX, info.spanY)) {
            launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            Toast.makeText(launcher, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        info.hostView = hostView;
        LauncherModel.addItemToDatabase(launcher, info, container, screenId, cell[0], cell[1]);
        launcher.bindAppWidget(info);
    }

    /** Adds icons of the apps to the free cells of the screen (the add-app-icon shortcut's page). */
    void addAppsToScreen(ArrayList<android.content.ComponentName> apps, long screenId) {
        CellLayout layout = mWorkspace.getScreenWithId(screenId);
        int[] cell = new int[2];
        for (android.content.ComponentName cn : apps) {
            if (layout == null || !layout.findCellForSpan(cell, 1, 1)) {
                Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
                break;
            }
            android.content.pm.ActivityInfo activity;
            try {
                activity = getPackageManager().getActivityInfo(cn, 0);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                continue;
            }
            ShortcutInfo shortcut = new ShortcutInfo(new AppInfo(cn, activity.loadLabel(getPackageManager())));
            LauncherModel.addItemToDatabase(this, shortcut, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            bindItems(new ArrayList<>(java.util.Collections.singletonList(shortcut)));
        }
    }

    /** The picture picked for the edited icon, scaled to an icon's size; a dialog asks to keep it (Launcher$28 kind 1). */
    void onIconPicked(android.net.Uri picture) {
        android.graphics.Bitmap icon = null;
        if (picture != null) {
            try (java.io.InputStream in = getContentResolver().openInputStream(picture)) {
                icon = android.graphics.BitmapFactory.decodeStream(in);
            } catch (java.io.IOException | SecurityException e) {
                icon = null;
            }
        }
        if (mIconEditor == null || icon == null) {
            destoryIconEditor();
            return;
        }
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        EditItemInfo.setEditedIcon(mIconEditor, android.graphics.Bitmap.createScaledBitmap(icon, size, size, true));
        EditItemInfo.setIconEdited(mIconEditor, true);
        new AlertDialog.Builder(this).setMessage(R.string.dialog_use_icon)
                .setPositiveButton(android.R.string.ok, new Launcher$28(mIconEditor, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> destoryIconEditor()).show();
    }

    void destoryIconEditor() {
        mIconEditor = null;
    }

    static ItemInfo getPendingInfo(Launcher launcher) {
        return launcher.mPendingAddInfo;
    }

    static AppWidgetProviderInfo getWidgetProviderInfo(Launcher launcher) {
        return launcher.mPendingAddWidgetInfo;
    }

    // ---- accessors of the numbered classes ----

    static ViewGroup getDragLayer(Launcher launcher) {
        return launcher.mDragLayer;
    }

    static ViewGroup getRootLayer(Launcher launcher) {
        return launcher.mRootLayer;
    }

    static SharedPreferences getPrefs(Launcher launcher) {
        return launcher.mSharedPrefs;
    }

    static IconCache getIconCache(Launcher launcher) {
        return launcher.mIconCache;
    }

    static View getAddIconTipView(Launcher launcher) {
        return launcher.mAddIconTipView;
    }

    static void setAddIconTipView(Launcher launcher, View view) {
        launcher.mAddIconTipView = view;
    }

    static View getToolboxTipView(Launcher launcher) {
        return launcher.mToolboxTipView;
    }

    static void setToolboxTipView(Launcher launcher, View view) {
        launcher.mToolboxTipView = view;
    }

    /** How many rate and notice dialogs were shown. */
    static int getDialogCount() {
        return PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext()).getInt("dialog_count", 0);
    }

    static void setDialogCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext()).edit().putInt("dialog_count", count).apply();
    }

    void bindCommonItems(ArrayList<android.content.ComponentName> commonApps) {
        mCommonItems.clear();
        mCommonItems.addAll(commonApps);
    }

    static AppVerifier getAppVerifier(Launcher launcher) {
        return new AppVerifier(launcher);
    }

    /** Fades the tutorial cling out, then removes it and remembers (under flag) that it was seen. */
    void dismissCling(Cling cling, String flag, Runnable postAnimationCb) {
        cling.animate().alpha(0f).setDuration(200).withEndAction(new DismissClingRunnable(this, cling, flag, postAnimationCb));
    }

    // ---- media, folder and live effect hooks (media part) ----

    /** The finger trail layer over the home screen, or null when the effect setting is "none". */
    public com.liveeffectlib.LiveEffectView mLiveEffectView;

    @Override
    protected void onResume() {
        super.onResume();
        applyLiveEffect();
        updateDesktopSearchBar();
        // The launcher style was switched in the settings, which emptied the home screen: the launcher restarts to load the new one.
        String model = com.model.creative.launcher.setting.data.SettingData.getLauncherModel(this);
        if (mLauncherModel != null && !mLauncherModel.equals(model)) {
            new Thread(new MiscJob(new LauncherHolder(this), 6)).start();
        }
        mLauncherModel = model;
        // The folder style was switched in the settings: the home screen is loaded again to show the folders in it.
        String folderStyle = mSharedPrefs.getString("pref_key_folder_preview_style", "line");
        if (mFolderStyle != null && !mFolderStyle.equals(folderStyle)) {
            mModel.startLoader();
        }
        mFolderStyle = folderStyle;
        if (mHomeSettings != null && !mHomeSettings.equals(homeSettings())) {
            mHomeSettings = homeSettings();
            new AlertDialog.Builder(this).setMessage(R.string.home_settings_changed)
                    .setPositiveButton(android.R.string.ok, new BackupDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, new DismissOnlyClickListener(0)).show();
        }
        if (SettingData.getDesktopHideNotificationBar(this)) {
            new Launcher$21(this, 2).run();
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        showHideAppNotice();
        if (!mDefaultPromptShown && !LauncherSetting.isDefaultLauncher(this)) {
            // Once a start, while another app is the home app: a prompt to make this one the default.
            mDefaultPromptShown = true;
            new AlertDialog.Builder(this).setMessage(R.string.setting_not_default_launcher)
                    .setPositiveButton(android.R.string.ok, new DialogActionListener(this, 0))
                    .setNegativeButton(R.string.cancel, new DismissOnlyClickListener(1)).show();
        }
        // The control centre's service is started once, and told to refresh on every later return home.
        if (com.model.creative.launcher.setting.data.SettingData.getControlCenterEnable(this)) {
            bindService(getControlCenterIntent(this), services.ControlCenterService.sState == services.ControlCenterService.STATE_STARTED
                    ? new ControlCenterConnection(this) : new Launcher$121(this, 0), BIND_AUTO_CREATE);
        }
    }

    /** The search bar over the home screen (setting "pref_persistent_search_bar"); a tap opens search, a long press asks for notification access. */
    android.widget.TextView mDesktopSearchBar;

    void updateDesktopSearchBar() {
        boolean show = com.model.creative.launcher.setting.data.SettingData.getShowSearchBar(this);
        if (show && mDesktopSearchBar == null) {
            mDesktopSearchBar = new android.widget.TextView(this);
            mDesktopSearchBar.setText(R.string.search_hint);
            mDesktopSearchBar.setGravity(android.view.Gravity.CENTER);
            mDesktopSearchBar.setTextColor(0xFF808080);
            mDesktopSearchBar.setOnClickListener(v -> onSearchRequested());
            mDesktopSearchBar.setOnLongClickListener(new LauncherLongClickListener(this));
            mRootLayer.addView(mDesktopSearchBar, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density), android.view.Gravity.TOP));
        }
        if (mDesktopSearchBar != null) {
            mDesktopSearchBar.setBackgroundColor(com.model.creative.launcher.setting.data.SettingData.getSearchBarColor(this));
            mDesktopSearchBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts the finger trail or breathing light chosen in LiveEffectSettingActivity over the home screen, or takes it away. */
    void applyLiveEffect() {
        android.widget.FrameLayout root = findViewById(R.id.launcher);
        if (mLiveEffectView != null) root.removeView(mLiveEffectView);
        mLiveEffectView = null;
        com.liveeffectlib.finger.FingerItem item = com.liveeffectlib.LiveEffectSettingActivity.savedFingerItem(this);
        int[] breathColors = com.liveeffectlib.LiveEffectSettingActivity.savedBreathColors(this);
        if (item == null && breathColors == null) return;
        mLiveEffectView = new com.liveeffectlib.LiveEffectView(this, item);
        mLiveEffectView.renderer.setBreathColors(breathColors);
        root.addView(mLiveEffectView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (mLiveEffectView != null) mLiveEffectView.onEffectTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    // ---- calendar card's permission (sidebar pages part) ----

    /** The card that asked for a permission; it reloads (its PendingAction, run by SuggestionsOrHighlightRunnable) once the answer comes. */
    public android.view.View mPermissionReqBaseView;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionReqBaseView instanceof callback.PendingAction) {
            new SuggestionsOrHighlightRunnable(mPermissionReqBaseView, 2).run();
        }
        mPermissionReqBaseView = null;
    }

    /** The home button leaves the drawer; the control centre's Bluetooth button sends its permission dialog here, where an Activity owns it. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showWorkspace();
        if (intent.getBooleanExtra(panel.BluetoothToggle.EXTRA_ASK_PERMISSION, false)) {
            new panel.BluetoothToggle(this).performClick();
        }
    }

    // ---- sidebar and widgets (widgets part) ----

    /** The sidebar of widget cards over the home screen, opened by a swipe from the left edge. */
    public com.model.creative.slidingmenu.lib.SidebarLayoutCustom mSidebar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        com.weather.widget.WidgetWeatherActivity.attachLauncher(this);
        registerReceiver(new com.model.creative.widget.search.SearchBarWidget.Receiver(this), new android.content.IntentFilter("action_create_search_widget_view"), RECEIVER_NOT_EXPORTED);
        mSidebar = new com.model.creative.slidingmenu.lib.SidebarLayoutCustom(this);
        ((android.view.ViewGroup) findViewById(R.id.launcher)).addView(mSidebar, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showTermsOnFirstStart();
    }

    /** Blurred wallpaper behind the widgets before Android 13. */
    public com.model.creative.launcher.blur.BlurWallpaperProvider mBlurWallpaperProvider = new com.model.creative.launcher.blur.BlurWallpaperProvider(this);

    final WallpaperChangeBlurListener mWallpaperReceiver = new WallpaperChangeBlurListener(this);
    wallpaper.WallpaperWatcher mWallpaperWatcher;
    WidgetsModel mWidgetsModel;
    public android.widget.LinearLayout mWidgetsView;
    AlertDialog mWidgetsDialog;
    WidgetPreviewLoader mWidgetPreviewLoader;

    @Override
    protected void onDestroy() {
        getApplicationContext().unregisterReceiver(mWallpaperWatcher);
        super.onDestroy();
    }

    /** Lets the user pick one of the launcher's own widgets for the current home screen page. */
    public void showWidgetPicker() {
        mWidgetsModel = new WidgetsModel(this);
        mWidgetsView = new android.widget.LinearLayout(this);
        mWidgetsView.setOrientation(android.widget.LinearLayout.VERTICAL);
        mWidgetsView.setFocusable(true);
        new Launcher$21(this, 1).run();
        android.widget.ScrollView scroll = new android.widget.ScrollView(this);
        scroll.addView(mWidgetsView);
        mWidgetsDialog = new AlertDialog.Builder(this).setView(scroll).setOnDismissListener(d -> mWidgetPreviewLoader.cancelLoads()).show();
        mWidgetsView.post(new Launcher$21(this, 5));
    }

    /** Lists the widgets of the model in the picker, one PagedViewWidget each, which then shows its widget's preview; a tap adds it. */
    void bindWidgetsModel(WidgetsModel model) {
        PagedViewWidget[] rows = new PagedViewWidget[model.ids.length];
        for (int i = 0; i < model.ids.length; i++) {
            PagedViewWidget row = new PagedViewWidget(this);
            row.setText(model.names[i]);
            row.setPadding(48, 36, 48, 36);
            String id = model.ids[i];
            row.setOnClickListener(v -> {
                mWidgetsDialog.dismiss();
                addWorkspaceWidget(id);
            });
            mWidgetsView.addView(rows[i] = row);
        }
        mWidgetPreviewLoader = mWidgetPreviewLoader != null ? mWidgetPreviewLoader : new WidgetPreviewLoader(this);
        mWidgetPreviewLoader.loadPreviews(this, model.ids, rows, 0);
    }

    /**
     * Puts the widget with this id (of workspace_widget_ids) at the first free cells of the current page that its span
     * (workspace_widget_spans) fits, and writes it as the launcher's own widget, its id as the provider's class.
     */
    public View addWorkspaceWidget(String id) {
        // The search bar's style is chosen first; its screen's broadcast (SearchBarWidget.Receiver) adds it as "search_bar:<id>".
        if (id.equals("search_bar")) {
            startActivity(new Intent(this, com.model.creative.widget.search.SelectSearchStyleActivity.class).putExtra("is_drop_widget", true)
                    .putExtra("appWidgetId", getSharedPreferences("search_widget_pref", 0).getAll().size() + 1));
            return null;
        }
        String span = getResources().getStringArray(R.array.workspace_widget_spans)[java.util.Arrays.asList(
                getResources().getStringArray(R.array.workspace_widget_ids)).indexOf(id.startsWith("search_bar:") ? "search_bar" : id)];
        long screenId = mWorkspace.getCurrentScreenId();
        CellLayout layout = mWorkspace.getScreenWithId(screenId);
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(-1, new android.content.ComponentName(this, id));
        info.itemType = LauncherSettings$Favorites.ITEM_TYPE_CUSTOM_APPWIDGET;
        int[] cell = new int[2];
        if (layout == null || !layout.findCellForSpan(cell, info.spanX = Math.min(layout.getCountX(), span.charAt(0) - '0'),
                info.spanY = Math.min(layout.getCountY(), span.charAt(2) - '0'))) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return null;
        }
        LauncherModel.addItemToDatabase(this, info, LauncherSettings$Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        View widget = bindCustomWidget(info);
        if (widget instanceof com.model.creative.widget.flip.FlipWidgetView) {
            // A new flip clock asks for its lines first.
            new com.model.creative.widget.flip.FlipWidgetConfigBottomSheet(this, (int) info.id).show();
        }
        if (widget instanceof FrameWidgetView) {
            // A new frame widget opens its editor.
            widget.performClick();
        }
        if (widget instanceof com.model.creative.widget.freestyle.FreeStyleWidget) {
            freeStyleWidgetView = widget;
            startActivityForResult(new Intent(this, com.model.creative.widget.freestyle.FreeStyleSelectStyleActivity.class)
                    .putExtra("appWidgetId", (int) info.id), REQUEST_FREE_STYLE);
        }
        return widget;
    }

    /** Builds the launcher's own widget of a saved item (its kind is the provider's class) and puts it at its cells; none of an unknown kind. */
    View bindCustomWidget(LauncherAppWidgetInfo info) {
        String id = info.providerName == null ? "" : info.providerName.getClassName();
        int widgetId = (int) info.id;
        View widget = id.equals("battery") ? new app.widget.BatteryShortcutWidget(this) : id.equals("wifi") ? new app.widget.WifiWidget(this)
                : id.equals("galaxy_weather") ? new com.weather.widget.galaxystylewidget.GalaxyWeatherWidget(this)
                : id.equals("weather_clock") ? new com.model.creative.widget.SamsungWeatherClockView(this)
                : id.equals("flip_clock") ? new com.model.creative.widget.flip.FlipWidgetView(this, widgetId)
                : id.equals("image_clock") ? new app.clockwidget.ClockWidgetImages4x4(this)
                : id.equals("analog_clock") ? new com.model.creative.widget.clock.ClockView(this)
                : id.equals("digital_weather_clock") ? new com.weather.widget.LiuDigtalClock7(this) : null;
        widget = widget != null ? widget : id.equals("digital_clock") ? new app.widget.ClockDigitalWidget(this)
                : id.equals("date_time") ? new app.widget.DateTimeWidget(this) : id.equals("clock_4x2") ? new app.clockwidget.ClockWidgetIos4x2(this)
                : id.equals("world_clock") ? new app.clockwidget.ClockWidgetIos4x4(this) : id.equals("digital_clock_faces") ? new com.weather.widget.LiuDigtalClock(this, null)
                : id.equals("gallery") ? new app.widget.SingleImageWidget(this, widgetId) : id.equals("album") ? new app.widget.MultiImageWidget(this, widgetId)
                : id.equals("free_style") ? new com.model.creative.widget.freestyle.FreeStyleWidget(this, widgetId)
                : id.equals("photo_frame") ? new rahmen.RahmenWidget(this, widgetId) : id.equals("frame") ? new FrameWidgetView(this, widgetId)
                : id.equals("memory") ? new WeightWatcher(this, null)
                : id.startsWith("search_bar:") ? new com.model.creative.widget.search.SearchBarWidget(this, Integer.parseInt(id.substring(11)))
                : id.equals("switches") ? new switches.SwitchWidget(this, info.id)
                : id.equals("music") ? new musicplayer.MusicPlayComponentView(this)
                : id.equals("weather") ? new app.weather.SmallWeatherWidget(this) : null;
        if (widget == null || info.container == -1) {
            return widget;  // none, or one to draw as the picker's preview (WidgetPreviewLoader), not placed
        }
        widget.setTag(info);
        widget.setOnLongClickListener(this);
        mWorkspace.addInScreen(widget, info.container, info.screenId, info.cellX, info.cellY, info.spanX, info.spanY);
        return widget;
    }

    // ---- search and tutorial hooks (misc part) ----

    /** True while the first-run tutorial runs; its steps check it before each move. */
    public static boolean isShowTeachingView;

    /** Starts the first-run tutorial over the home screen, unless it was shown before. */
    void showTeachingView() {
        if (mSharedPrefs.getBoolean("pref_teaching_shown", false)) {
            return;
        }
        // Saved on the deferred-work thread, as the cling's flag is on its own (DismissClingThread).
        tasks.TaskExecutor.execute(new app.task.TaskRunner(mSharedPrefs.edit().putBoolean("pref_teaching_shown", true), 10));
        isShowTeachingView = true;
        com.model.creative.blurfilter.TeachingView view = new com.model.creative.blurfilter.TeachingView(this);
        mDragLayer.addView(view);
        view.post(new app.teaching.TeachingViewScheduler(view, 1));
    }

    /** The apps started lately from the home screen, newest first; the search page lists them. */
    public final java.util.ArrayList<android.content.ComponentName> mRecentApps = new java.util.ArrayList<>();

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getComponent() != null) {
            mRecentApps.remove(intent.getComponent());
            mRecentApps.add(0, intent.getComponent());
            String app = intent.getComponent().flattenToString();
            getSharedPreferences(APP_STARTS, 0).edit().putInt(app, getSharedPreferences(APP_STARTS, 0).getInt(app, 0) + 1).apply();
        }
        super.startActivity(intent, options);
    }

    /** Hands the search page the recent apps, at most four. */
    public void setRecentAppsToSearchPage() {
        com.example.search.SearchActivity.recentApps = new java.util.ArrayList<>(mRecentApps.subList(0, Math.min(4, mRecentApps.size())));
    }

    /** The search entry (the search key): opens the search page with the keyboard up. */
    @Override
    public boolean onSearchRequested() {
        setRecentAppsToSearchPage();
        com.example.search.SearchActivity.startSearch(this, true, true);
        return true;
    }

    /** The control centre's service (the media part's services.ControlCenterService). */
    static Intent getControlCenterIntent(Launcher launcher) {
        return new Intent().setClassName(launcher, "services.ControlCenterService");
    }

    // Settings: a phone too small for the taller grid; switching the launcher style then keeps 4 rows.
    public static boolean isSmallPhone;

    // ---- app/actions hooks ----

    /** The free-style widget whose apps the app picker is choosing. */
    public View freeStyleWidgetView;

    /** The app drawer over the home screen; null until it is first shown. */
    AppsCustomizeTabHost mAppsCustomizeTabHost;
    /** The file that counts how often each app (by its flattened component) was started from the launcher. */
    static final String APP_STARTS = "app_starts";

    /** Shows all apps: the drawer, laid out anew from its settings. */
    public void showAllApps(boolean animated, boolean updatePredictedApps) {
        if (mAppsCustomizeTabHost == null) {
            mAppsCustomizeTabHost = new AppsCustomizeTabHost(this, null);
            mDragLayer.addView(mAppsCustomizeTabHost, new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
        }
        mAppsCustomizeTabHost.show(animated);
    }

    /** Leaves the drawer for the home screen. */
    public void showWorkspace() {
        if (mAppsCustomizeTabHost != null) {
            mAppsCustomizeTabHost.setVisibility(View.GONE);
        }
        if (mAppLibrary != null) {
            mAppLibrary.setVisibility(View.GONE);
        }
    }

    /** The app library over the home screen; null until it is first shown. */
    OSAppLibraryLayout mAppLibrary;

    /** A gesture on the home screen's pages does the action its setting names (the values of setting_gesture_action_values). */
    void onWorkspaceGesture(int gesture) {
        int[] actions = {com.model.creative.launcher.setting.data.SettingData.getGuestureSwipeUp(this),
                com.model.creative.launcher.setting.data.SettingData.getGuestureSwipeDown(this),
                com.model.creative.launcher.setting.data.SettingData.getGuesturePinchIn(this),
                com.model.creative.launcher.setting.data.SettingData.getGuesturePinchOut(this),
                com.model.creative.launcher.setting.data.SettingData.getGuestureDesktopDoubleTap(this)};
        switch (actions[gesture]) {
            case 1:
                showNotifications();
                break;
            case 4:
                showAllApps(true, false);
                break;
            case 8:
                showEditPages();
                break;
            case 11:
                onSearchRequested();
                break;
            case 17:
                // The app library, the OS14 style's swipe up (its default in SettingData).
                if (mAppLibrary == null) {
                    mDragLayer.addView(mAppLibrary = new OSAppLibraryLayout(this, null), new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
                }
                mAppLibrary.show();
                break;
            default:
                break;
        }
    }

    /** The launcher's notification centre when it is on, else the system's notifications pulled down. */
    void showNotifications() {
        com.model.creative.notificationtoolbar.OverlayService center = com.model.creative.notificationtoolbar.OverlayService.instance;
        if (com.model.creative.launcher.setting.data.SettingData.isEnableNotificationCenter(this) && center != null && center.openNotificationCenter()) {
            return;
        }
        try {
            Object statusBar = getSystemService("statusbar");
            statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A system without a status bar to pull down.
        }
    }

    // ---- home-screen settings and notices ----

    /** The settings the home screen is laid out and drawn with: on a change, a dialog offers to reload it (onResume). */
    static final String[] HOME_KEYS = {"pref_desktop_grid_row_size", "pref_desktop_grid_cloumn_size", "pref_dock_enable_dock",
            "pref_dock_icons", "pref_dock_pages", "pref_dock_background_enable", "pref_dock_background_color",
            "pref_desktop_transition_effect", "pref_destop_enable_infinite_scrolling", "pref_desktop_icon_label_shadow",
            "pref_desktop_icon_label_color", "pref_desktop_icon_scale", "pref_folder_icon_scale", "pref_folder_icon_label_color",
            "pref_folder_background_color", "pref_page_indicator_color", "pref_desktop_color_layer", "use_icon_shape"};
    String mHomeSettings;
    boolean mDefaultPromptShown;
    android.widget.TextView mPageIndicator;

    String homeSettings() {
        StringBuilder values = new StringBuilder();
        java.util.Map<String, ?> all = mSharedPrefs.getAll();
        for (String key : HOME_KEYS) {
            // The grid, icon-scale and colour lists store nothing until their first pick: their value in effect counts.
            values.append(LauncherSetting.storesNothing(key) ? LauncherSetting.value(this, key) : all.get(key)).append(';');
        }
        return values.toString();
    }

    /** Lays the home screen out as its settings say: grid, dock (on/off, icons, pages, background), page effect, colour layer. */
    void applyHomeSettings() {
        // The settings screen's defaults are stored first: a visit that only stores them changes nothing.
        PreferenceManager.setDefaultValues(this, R.xml.launcher_setting, false);
        mHomeSettings = homeSettings();
        mDeviceProfile = new DeviceProfile(this);
        int pages = SettingData.getDockPages(this);
        int icons = 0;
        for (int page = 0; page < pages; page++) {
            icons += SettingData.getDockIconNum(this, 1000 + 100 * page);
        }
        mHotseat.setGridSize(icons + 1, 1);  // and the all-apps button
        mHotseat.setVisibility(SettingData.getDockEnableDock(this) ? View.VISIBLE : View.GONE);
        mHotseat.setBackgroundColor(SettingData.getDockBgEnable(this)
                ? androidx.core.graphics.ColorUtils.setAlphaComponent(SettingData.getDockBgColor(this), SettingData.getDockBgAlpha(this)) : 0);
        if (pages > 1 && mHotseat.getParent() == mDragLayer) {
            // The dock scrolls sideways through its pages.
            ViewGroup.LayoutParams lp = mHotseat.getLayoutParams();
            mDragLayer.removeView(mHotseat);
            android.widget.HorizontalScrollView dock = new android.widget.HorizontalScrollView(this);
            dock.addView(mHotseat, new android.widget.FrameLayout.LayoutParams(0, lp.height));
            mDragLayer.addView(dock, lp);
        }
        if (mHotseat.getParent() != mDragLayer) {
            mHotseat.getLayoutParams().width = pages * getResources().getDisplayMetrics().widthPixels;
        }
        mWorkspace.mTransitionEffect = SettingData.getTransitionEffect(mSharedPrefs.getString("pref_desktop_transition_effect", "Standard"));
        mWorkspace.mInfiniteScrolling = SettingData.getDesktopEnableInfiniteScrolling(this);
        mWorkspace.setForeground(new android.graphics.drawable.ColorDrawable(mSharedPrefs.getInt("pref_desktop_color_layer", 0)));
    }

    /** A dot for each page, the current one filled, in the page-indicator colour (set by night mode). */
    void updatePageIndicator() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mWorkspace.getPageCount(); i++) {
            dots.append(i == mWorkspace.getCurrentPage() ? '\u25CF' : '\u25CB');
        }
        mPageIndicator.setText(dots);
        mPageIndicator.setTextColor(mSharedPrefs.getInt("pref_page_indicator_color", getColor(R.color.pageIndicator_color)));
    }

    /** Every fifth start of the home screen asks for a rating, until "Later" (Launcher$23 kind 1, which counts) was pressed three times. */
    void showRateDialog() {
        int starts = mSharedPrefs.getInt("launcher_starts", 0) + 1;
        mSharedPrefs.edit().putInt("launcher_starts", starts).apply();
        if (starts % 5 != 0 || getDialogCount() >= 3) {
            return;
        }
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(getString(R.string.setting_rate)).setMessage(getString(R.string.setting_rate_message))
                .setNegativeButton(getString(R.string.rate_later), new Launcher$23(dialog, 1))
                .setPositiveButton(getString(R.string.setting_rate_now), new Launcher$112(this, dialog, 3));
        dialog.show();
    }

    /** While apps are hidden, a notice tells where they are; ticking its box closes it for good (Launcher$112 kind 0). */
    void showHideAppNotice() {
        if (hideAppNotice != null || SettingData.getHideApps(this).isEmpty() || !mSharedPrefs.getBoolean("is_show_hide_app_notice", true)) {
            return;
        }
        android.widget.LinearLayout notice = new android.widget.LinearLayout(this);
        notice.setOrientation(android.widget.LinearLayout.VERTICAL);
        notice.setBackgroundColor(0xEE303030);
        android.widget.TextView text = new android.widget.TextView(this);
        text.setText(R.string.hide_app_notice);
        text.setTextColor(android.graphics.Color.WHITE);
        CheckBox never = new CheckBox(this);
        never.setText(R.string.hide_app_notice_never);
        never.setTextColor(android.graphics.Color.WHITE);
        android.widget.Button close = new android.widget.Button(this);
        close.setText(android.R.string.ok);
        close.setOnClickListener(new Launcher$112(never, this, 0));
        notice.addView(text);
        notice.addView(never);
        notice.addView(close);
        hideAppNotice = notice;
        mRootLayer.addView(notice, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }
}
