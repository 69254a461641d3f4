package com.liveeffectlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.model.creative.launcher.R;

import app.effect.FingerCatalog;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

/**
 * The launcher's live effect setting: the list of finger trails; the chosen one is saved and
 * drawn over the home screen.
 */
public class LiveEffectSettingActivity extends Activity {
    public static final String PREFS = "live_effect_pref";
    public static final String KEY_EFFECT = "live_effect_name";

    public LiveEffectItem currentEffect;
    public String effectName;
    /** The trail's density (10 to 100) shown on the preview pad effectView. */
    public int level = 100;
    public LiveEffectView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<FingerItem> items = FingerCatalog.buildFingerItems();
        ArrayList<String> names = new ArrayList<>();
        for (FingerItem item : items) names.add(item.getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(Math.max(0, names.indexOf(savedEffectName(this))), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            currentEffect = items.get(position);
            effectName = currentEffect.getName();
            updateEffect();
        });
        setContentView(list);
        android.widget.LinearLayout tools = new android.widget.LinearLayout(this);
        tools.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.SeekBar levelBar = new android.widget.SeekBar(this);
        levelBar.setMax(100);
        levelBar.setProgress(level);
        levelBar.setOnSeekBarChangeListener(new app.screens.SeekBarListener(this, 6));
        tools.addView(levelBar);
        FingerItem saved = savedFingerItem(this);
        effectView = new LiveEffectView(this, saved != null ? saved : items.get(0));
        tools.addView(effectView, new android.widget.LinearLayout.LayoutParams(-1, 200));
        android.widget.Button edit = new android.widget.Button(this);
        edit.setText(R.string.live_effect_edit);
        // The editor opens once the tap is handled.
        edit.setOnClickListener(v -> v.post(new app.screens.BackgroundTask(this, 4)));
        tools.addView(edit);
        addContentView(tools, new android.widget.FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
    }

    /** Saves the chosen effect; the home screen applies it when it comes back. */
    public void updateEffect() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_EFFECT, effectName).apply();
    }

    public static String savedEffectName(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_EFFECT, "none");
    }

    /** The saved finger trail, or null for "none" or an unknown name. */
    public static FingerItem savedFingerItem(Context context) {
        String name = savedEffectName(context);
        for (FingerItem item : (ArrayList<FingerItem>) FingerCatalog.buildFingerItems()) {
            if (item.getName().equals(name) && item.resourceIds != null) return item;
        }
        return null;
    }
}
