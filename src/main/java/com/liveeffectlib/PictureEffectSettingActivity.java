/*
 * Lets the user choose a picture effect and the gallery pictures it draws, and stores both for the
 * home screen. onCreate restores the stored index and any pictures kept as files, then builds the
 * effect list, the pick and size buttons and the thumbnail row. applyEffect is the step that
 * persists: it stores the index, replaces the kept PNG files with the current pictures and makes
 * the picture effect the live effect name, which savedPictures later turns back into a trail.
 */
package com.liveeffectlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.effects.EffectCallbacks;
import app.screens.MultiCallback;
import com.liveeffectlib.finger.FingerItem;
import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings of the picture effect: the chosen effect (effectIndex) is kept in the preferences, and the pictures
 * it shows are picked from the gallery, scaled to pictureSize (cut round for "picture_disc").
 */
public class PictureEffectSettingActivity extends Activity {
    public static final String[] EFFECTS = {"picture", "picture_disc"};
    static final String PICTURES_DIR = "picture_effect";
    public int effectIndex;
    public TextView effectView;
    public String effectType;
    public EffectAdapter effectAdapter;
    public final ArrayList<Bitmap> pictures = new ArrayList<>();
    public int pictureSize;
    public LinearLayout picturesView;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImagesLauncher;
    /** The picture size in dp typed before picking, and the picker it then opens (pickImagesLauncher). */
    public int inputValue;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        effectIndex = getSharedPreferences("live_effect", MODE_PRIVATE).getInt("picture_effect_index", 0);
        // The index is reduced modulo the effect count wherever it names an effect: a stored 3
        // gives 3 % 2 = 1, "picture_disc".
        effectType = EFFECTS[effectIndex % EFFECTS.length];
        // 96 dp in pixels; at density 2.0 this is 192.
        pictureSize = (int) (96 * getResources().getDisplayMetrics().density);
        // The picker allows up to 9 items; both launcher fields refer to this one registration.
        pickImagesLauncher = resultRegistry.register(new ActivityResultContracts.PickMultipleVisualMedia(9), new MultiCallback(this, 5)::onActivityResult);
        pickImageLauncher = pickImagesLauncher;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        effectView = new TextView(this);
        root.addView(effectView);
        ListView effects = new ListView(this);
        effectAdapter = new EffectAdapter(this, Arrays.asList(EFFECTS));
        // Ticks a row only when the saved live effect is one of EFFECTS; a finger trail or "none"
        // leaves every row unticked.
        effectAdapter.selectedName = LiveEffectSettingActivity.savedEffectName(this);
        effects.setAdapter(effectAdapter);
        // A tap changes effectType at once but not effectIndex or the stored settings; the
        // position is passed on as text to SelectionCallback.
        effects.setOnItemClickListener((parent, view, position, id) -> {
            effectType = EFFECTS[position];
            new app.store.nav.SelectionCallback(this, 0).onValueChanged(String.valueOf(position));
        });
        root.addView(effects);
        Button pick = new Button(this);
        pick.setId(R.id.pick_pictures);
        pick.setText(R.string.pic_motion_source);
        pick.setOnClickListener(v -> pickImagesLauncher.launch(new PickVisualMediaRequest()));
        root.addView(pick);
        Button sized = new Button(this);
        sized.setText(R.string.picture_effect_size);
        sized.setOnClickListener(v -> askSize());
        root.addView(sized);
        picturesView = new LinearLayout(this);
        root.addView(picturesView);
        setContentView(root);
        // listFiles gives null when the folder does not exist yet, which counts as no pictures;
        // the files come in whatever order listFiles returns.
        File[] kept = new File(getFilesDir(), PICTURES_DIR).listFiles();
        for (File file : kept == null ? new File[0] : kept) pictures.add(BitmapFactory.decodeFile(file.getPath()));
        updatePictures();
        updateViews();
    }

    /** Asks for the pictures' size; OK hands it to EffectCallbacks, which keeps it and opens the picker. */
    void askSize() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills the current size converted back to dp: 192 px at density 2.0 shows 96.
        input.setText(String.valueOf((int) (pictureSize / getResources().getDisplayMetrics().density)));
        new AlertDialog.Builder(this).setTitle(R.string.picture_effect_size).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    new EffectCallbacks(this).onSizeEntered(input.getText().toString());
                    // Reads inputValue, so it has to follow onSizeEntered; typing 120 at density
                    // 2.0 gives 240 px.
                    pictureSize = (int) (inputValue * getResources().getDisplayMetrics().density);
                })
                .show();
    }

    /** The effect picked in the list. */
    public String getSelectedEffect() {
        return effectType;
    }

    /**
     * Keeps effectIndex as the effect to draw and, once pictures are picked, keeps them as files and makes this effect
     * the one the home screen draws (LiveEffectSettingActivity.savedFingerItem).
     */
    public void applyEffect() {
        // The index is stored even with no pictures, but only a non-empty set changes the live
        // effect.
        getSharedPreferences("live_effect", MODE_PRIVATE).edit().putInt("picture_effect_index", effectIndex).apply();
        if (pictures.isEmpty()) return;
        File dir = new File(getFilesDir(), PICTURES_DIR);
        File[] old = dir.listFiles();
        // Old files go first so a shorter set leaves no stale frames: replacing five pictures with
        // three removes 3.png and 4.png.
        for (File file : old == null ? new File[0] : old) file.delete();
        dir.mkdirs();
        for (int i = 0; i < pictures.size(); i++) {
            // Files are named by position, 0.png upward; a failed write is logged and the rest are
            // still written.
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
                pictures.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stored under the launcher's effect key, where savedFingerItem finds this name in EFFECTS
        // and loads these files.
        getSharedPreferences(LiveEffectSettingActivity.PREFS, MODE_PRIVATE).edit()
                .putString(LiveEffectSettingActivity.KEY_EFFECT, EFFECTS[effectIndex % EFFECTS.length]).apply();
        effectAdapter.selectedName = EFFECTS[effectIndex % EFFECTS.length];
        effectAdapter.notifyDataSetChanged();
    }

    /** The kept pictures as a trail whose particles show them, or null when none are kept. */
    public static FingerItem savedPictures(Context context, String name) {
        File[] files = new File(context.getFilesDir(), PICTURES_DIR).listFiles();
        // No folder or an empty one means the picture effect has nothing to draw.
        if (files == null || files.length == 0) return null;
        FingerItem item = new FingerItem(0, name, null);
        // The trail gets no drawable ids and is marked to use files, one path each in listFiles
        // order.
        item.useResources = false;
        item.imagePaths = new String[files.length];
        for (int i = 0; i < files.length; i++) item.imagePaths[i] = files[i].getPath();
        return item;
    }

    public void updateViews() {
        if (effectView != null) {
            effectView.setText(String.valueOf(effectIndex));
        }
    }

    /** Shows the pictures, one thumbnail each. */
    public void updatePictures() {
        // Cleared first so repeated calls don't add a second copy of each thumbnail.
        picturesView.removeAllViews();
        for (Bitmap picture : pictures) {
            ImageView thumbnail = new ImageView(this);
            thumbnail.setImageBitmap(picture);
            picturesView.addView(thumbnail);
        }
    }

    /** Keeps the effect that now has its pictures and shows it. */
    public void updatePreview() {
        // Persisting comes before the label refresh, so the label shows the index just stored.
        applyEffect();
        updateViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to this activity's own registry first, which hands a launcher's result to its
        // callback; only results it doesn't claim reach the default handling.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
