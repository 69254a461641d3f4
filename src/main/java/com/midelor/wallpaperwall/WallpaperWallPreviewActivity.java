/*
 * Shows the wallpaper-wall preview screen: a horizontal strip of the chosen images, a count of
 * them, an interval radio group, and navigation and action buttons. On creation it loads the
 * stored image URIs, restores the saved interval choice from the wallpaper_wall_prefs file and
 * registers a multi-image picker. A successful pick persists read access to each URI, replaces the
 * list, saves it back to preferences and runs a WallpaperTask through TaskRunner. Picker results
 * arrive through onActivityResult and are routed to this class's own registry.
 */
package com.midelor.wallpaperwall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.live.background.WallpaperTask;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;
import app.task.TaskRunner;

import animation.AnimatorHolder;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.PrefsHelper;

import util.WallpaperStore;
import util.WindowUtils;

import wallpaperwallui.IntervalCheckListener;
import wallpaperwallui.SpacingItemDecoration;
import wallpaperwallui.WallpaperAdapter;

import wallpaperbinding.WallpaperWallPreviewBinding;

public class WallpaperWallPreviewActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public final ArrayList<Uri> items = new ArrayList<>();
    /**
     * Built in the field initializer with this activity, so it exists before onCreate attaches it
     * to imageList.
     */
    public final WallpaperAdapter adapter = new WallpaperAdapter(this);

    /**
     * Null until onCreate registers the picker, so any launch must come after onCreate.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public WallpaperWallPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.wallpaper_wall_preview_layout);
        WindowUtils.applyWindowStyle(getWindow());
        WindowUtils.applyWindowFlags(getWindow());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new AnimatorHolder(this));

        binding.navigationButton.setOnClickListener(new ActionClickListener(this, 12));
        binding.actionButton.setOnClickListener(new DispatchClickListener(this, 17));

        items.clear();
        items.addAll(WallpaperStore.loadImages(this));
        binding.countText.setText(getResources().getString(R.string.pictures_added, items.size()));

        binding.imageList.setAdapter(adapter);
        binding.imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.imageList.addItemDecoration(new SpacingItemDecoration(this));

        final PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        // Shared preferences are cached per file name
        HashMap preferencesCache = prefsHelper.preferencesCache;
        SharedPreferences preferences = (SharedPreferences) preferencesCache.get("wallpaper_wall_prefs");
        if (preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE. The opened instance is stored under the file name so
            // later lookups reuse it.
            preferences = prefsHelper.context.getSharedPreferences("wallpaper_wall_prefs", 0);
            preferencesCache.put("wallpaper_wall_prefs", preferences);
        }
        CompoundButton checked;
        // Intervals are stored in milliseconds. With no saved value the default is 10 * 60000 =
        // 600000 ms, which is 10 minutes.
        final long interval = preferences.getLong("interval_times", 10 * 60000);
        if (interval == 10 * 60000) {
            checked = binding.interval10Min;
        } else if (interval == 30 * 60000) {
            checked = binding.interval30Min;
        } else if (interval == 60 * 60000) {
            checked = binding.interval1Hour;
        } else if (interval == 12 * 3600000) {
            // Twelve hours: 12 * 3600000 = 43200000 ms.
            checked = binding.interval12Hour;
        } else {
            // Any stored value that is not one of the four choices falls back to the 10-minute
            // button, so one option is always shown checked.
            checked = binding.interval10Min;
        }
        checked.setChecked(true);
        // The listener is attached after the initial setChecked, so restoring the saved choice is
        // not reported as a change.
        binding.intervalGroup.setOnCheckedChangeListener(new IntervalCheckListener(this));

        try {
            // Registration must happen before the activity is started, so it is done in onCreate.
            // At most 50 items can be picked. Each pick replaces the list rather than appending. A
            // cancelled pick delivers an empty list, which keeps the wall as it was.
            pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(50), uris -> {
                if (uris.isEmpty()) {
                    return;
                }
                // Picker grants end with the process unless taken as persistable.
                for (Uri uri : uris) {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                items.clear();
                items.addAll(uris);
                // The whole list is saved as one string under wallpaper_wall_images_uri, in the
                // same file the interval is read from.
                prefsHelper.putString("wallpaper_wall_prefs", "wallpaper_wall_images_uri", PrefsHelper.getStringFromObjectList(items));
                new TaskRunner(new WallpaperTask(this), 12).run();
                // Returns the strip to its first item after the list has been replaced.
                binding.imageList.scrollToPosition(DEFAULT_POSITION);
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The initializer runs at construction, before onCreate, so the registerForActivityResult call
     * in onCreate always has a registry to use.
     */
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    /**
     * Sends registration to resultRegistry, so launchers created here are resolved by
     * onActivityResult below.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        return resultRegistry.register(contract, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that resultRegistry does not dispatch fall back to the superclass handling.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
