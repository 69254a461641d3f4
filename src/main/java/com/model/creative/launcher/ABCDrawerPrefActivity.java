package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;

/** The drawer's order settings: the custom order of the apps is reset here, or arranged again. */
public class ABCDrawerPrefActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference reset = new Preference(this);
        reset.setKey("pref_drawer_reset_order");
        reset.setTitle(R.string.drawer_reset_order);
        reset.setOnPreferenceClickListener(this);
        screen.addPreference(reset);
        setPreferenceScreen(screen);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(this).setMessage(R.string.drawer_reset_order_message)
                .setPositiveButton(R.string.setting_reset, new MultiActionDialogClickListener(0, this, this))
                .setNeutralButton(R.string.drawer_arrange, new DialogActionClickListener(this, this, 0))
                .setNegativeButton(R.string.cancel, null).show();
        return true;
    }

    /** Forgets the custom order (DrawerResortManager's file): the drawer goes back to its sort. */
    static void onDrawerDialogConfirm(ABCDrawerPrefActivity activity, Activity owner, DialogInterface dialog) {
        owner.getSharedPreferences("drawer_resort", MODE_PRIVATE).edit().clear().apply();
        Toast.makeText(owner, R.string.drawer_order_reset, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /** Opens the custom order screen, to arrange the apps instead. */
    static void onDrawerDialogAction(ABCDrawerPrefActivity activity, Activity owner, DialogInterface dialog) {
        owner.startActivity(new Intent(owner, DraggableGridViewPagerTestActivity.class));
        dialog.dismiss();
    }
}
