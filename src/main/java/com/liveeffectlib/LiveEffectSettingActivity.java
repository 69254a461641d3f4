package com.liveeffectlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.model.creative.launcher.R;

import app.effect.FingerCatalog;
import app.effects.EffectCallbacks;
import com.da.config.AdMobBean;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.model.creative.launcher.util.AppUtil;
import swatch.ColorSwatchHolder;

import java.util.ArrayList;

/**
 * The launcher's live effect setting: the list of finger trails and the breathing light; the chosen
 * one is saved and drawn over the home screen. The breathing light is unlocked by the pro purchase
 * or by watching a rewarded ad; its colours are edited through swatches.
 */
public class LiveEffectSettingActivity extends Activity {
    public static final String PREFS = "live_effect_pref";
    public static final String KEY_EFFECT = "live_effect_name";
    public static final String KEY_BREATH_COLORS = "breath_light_colors";
    public static final String KEY_BREATH_UNLOCKED = "breath_light_unlocked";
    public static final String BREATH_LIGHT = "breath_light";
    static final int[] PALETTE = {Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.WHITE};

    public LiveEffectItem currentEffect;
    public String effectName;
    /** The trail's density (10 to 100) shown on the preview pad effectView. */
    public int level = 100;
    public LiveEffectView effectView;
    /** The breathing light's colours, the last repeating the first; colors is the array its swatches edit. */
    public int[] breathColors;
    public int[] colors;
    public LinearLayout swatchRow;
    /** The effects, the applied one ticked. */
    public ListView list;
    public final AdMobBean rewardAd = new AdMobBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<LiveEffectItem> items = new ArrayList<LiveEffectItem>(FingerCatalog.buildFingerItems());
        items.add(new BreathLightItem(0, BREATH_LIGHT, savedColors(this)));
        ArrayList<String> names = new ArrayList<>();
        for (LiveEffectItem item : items) names.add(item.getName());
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(Math.max(0, names.indexOf(savedEffectName(this))), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            choose(items.get(position));
            // The tick stays on the applied effect; a locked one is ticked once it is unlocked (updateEffect).
            list.setItemChecked(Math.max(0, names.indexOf(savedEffectName(this))), true);
        });
        // The tools sit below the list, so that its last rows can be scrolled into view.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        android.widget.LinearLayout tools = new android.widget.LinearLayout(this);
        tools.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.SeekBar levelBar = new android.widget.SeekBar(this);
        levelBar.setMax(100);
        levelBar.setProgress(level);
        levelBar.setOnSeekBarChangeListener(new app.screens.SeekBarListener(this, 6));
        tools.addView(levelBar);
        FingerItem saved = savedFingerItem(this);
        effectView = new LiveEffectView(this, saved != null ? saved : (FingerItem) items.get(0));
        tools.addView(effectView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        android.widget.Button edit = new android.widget.Button(this);
        edit.setText(R.string.live_effect_edit);
        // The editor opens once the tap is handled.
        edit.setOnClickListener(v -> v.post(new app.screens.BackgroundTask(this, 4)));
        tools.addView(edit);
        android.widget.Button pictures = new android.widget.Button(this);
        pictures.setText(R.string.live_effect_picture);
        pictures.setOnClickListener(v -> startActivity(new android.content.Intent(this, PictureEffectSettingActivity.class)));
        tools.addView(pictures);
        android.widget.Button motion = new android.widget.Button(this);
        motion.setText(R.string.live_effect_pic_motion);
        motion.setOnClickListener(v -> startActivity(new android.content.Intent(this, com.liveeffectlib.picmotion.PicMotionActivity.class)));
        tools.addView(motion);
        swatchRow = new LinearLayout(this);
        tools.addView(swatchRow);
        root.addView(tools);
        if (!AppUtil.isPrimeUser(this)) list.post(new app.task.TaskRunner(rewardAd, 4));
    }

    /** Applies the effect; the breathing light first needs the pro purchase, an earlier unlock or a watched ad. */
    void choose(LiveEffectItem item) {
        if (item instanceof BreathLightItem && !AppUtil.isPrimeUser(this)
                && !getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_BREATH_UNLOCKED, false)) {
            rewardAd.rewardCallback = () -> {
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_BREATH_UNLOCKED, true).apply();
                new EffectCallbacks(this).onEffectSelected(item);
            };
            if (!rewardAd.showRewarded(this, new EffectCallbacks(rewardAd))) {
                Toast.makeText(this, R.string.live_effect_no_reward_ad, Toast.LENGTH_SHORT).show();
                swatchRow.post(new app.task.ActionRunnable(rewardAd, 3));
            }
            return;
        }
        new EffectCallbacks(this).onEffectSelected(item);
    }

    /** Saves the chosen effect, which the home screen applies when it comes back, and shows it on the preview pad. */
    public void updateEffect() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_EFFECT, effectName).apply();
        list.setItemChecked(((ArrayAdapter<String>) list.getAdapter()).getPosition(effectName), true);
        effectView.getRenderer().setBreathColors(null);
        effectView.lightItem = null;
        swatchRow.removeAllViews();
        if (currentEffect instanceof FingerItem && ((FingerItem) currentEffect).resourceIds != null) {
            effectView.getRenderer().applyItem(currentEffect);
        } else if (currentEffect instanceof BreathLightItem) {
            effectView.lightItem = (BreathLightItem) currentEffect;
        }
    }

    /** One swatch a colour but the last (which repeats the first); a tap picks its colour. */
    public void showBreathColors(int[] breathColors) {
        colors = breathColors;
        swatchRow.removeAllViews();
        int side = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < breathColors.length - 1; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(breathColors[i]));
            ColorSwatchHolder holder = new ColorSwatchHolder(swatch, i, this);
            int current = breathColors[i];
            swatch.setOnClickListener(v -> {
                // The palette's colours, and its custom swatch for any other (DispatchClickListener kind 9).
                android.app.Dialog[] shown = new android.app.Dialog[1];
                shown[0] = new AlertDialog.Builder(this).setView(new com.android.colorpicker.ui.ColorPickerPalette(
                        new com.android.colorpicker.ui.ColorPickerPalette.Delegate(this, false, current, color -> {
                            new EffectCallbacks(holder).applyColor(color);
                            shown[0].dismiss();
                        }), PALETTE)).show();
            });
            swatchRow.addView(swatch, new LinearLayout.LayoutParams(side, side));
        }
    }

    /** Keeps edited breathing light colours. */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentEffect instanceof BreathLightItem) {
            StringBuilder saved = new StringBuilder();
            for (int color : ((BreathLightItem) currentEffect).colors) saved.append(color).append(',');
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_BREATH_COLORS, saved.toString()).apply();
        }
    }

    /** The breathing light's saved colours, or red, green, blue and red again. */
    static int[] savedColors(Context context) {
        String saved = context.getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_BREATH_COLORS, "");
        if (saved.isEmpty()) return new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED};
        String[] parts = saved.split(",");
        int[] colors = new int[parts.length];
        for (int i = 0; i < parts.length; i++) colors[i] = Integer.parseInt(parts[i]);
        return colors;
    }

    /** The breathing light's colours when it is the chosen effect, else null. */
    public static int[] savedBreathColors(Context context) {
        return BREATH_LIGHT.equals(savedEffectName(context)) ? savedColors(context) : null;
    }

    public static String savedEffectName(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_EFFECT, "none");
    }

    /** The saved finger trail (or the picture effect's pictures), or null for "none" or an unknown name. */
    public static FingerItem savedFingerItem(Context context) {
        String name = savedEffectName(context);
        if (java.util.Arrays.asList(PictureEffectSettingActivity.EFFECTS).contains(name)) return PictureEffectSettingActivity.savedPictures(context, name);
        for (FingerItem item : (ArrayList<FingerItem>) FingerCatalog.buildFingerItems()) {
            if (item.getName().equals(name) && item.resourceIds != null) return item;
        }
        return null;
    }
}
