/*
 * Lists every launcher activity as a multiple-choice row, ticks those whose flattened component
 * name arrives in the start intent, and returns the ticked names when OK is pressed. Three lists
 * share row positions: apps holds the names, the adapter holds the labels, and the static appList
 * holds each row's name with its tick. A tap copies the ListView's check into appList and
 * refreshes the selection count. checkedApps reads the ListView's own check states, not appList.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.actions.DispatchClickListener;
import app.effects.EffectCallbacks;
import apps.SelectableApp;

/**
 * The app picker: lists the launchable apps with the given ones ticked and returns the ticked
 * ones' flattened component names in "selected_apps".
 */
public class SelectAppsActivity extends AppCompatActivity {
    /**
     * Key for both the pre-ticked names passed in and the ticked names returned.
     */
    public static final String EXTRA_SELECTED = "selected_apps";
    /**
     * Flattened component names, where index i is the same app as list row i and appList entry i.
     */
    public final ArrayList<String> apps = new ArrayList<>();
    /** The apps of the open picker with their ticks, for the count in the title. */
    public static List appList;
    public String title;
    public TextView titleView;
    public ListView listView;
    public Button okButton;
    public Button cancelButton;

    /**
     * appIds must hold names in the same flattened form, because ticks match by exact string
     * equality; the result comes back to the activity's onActivityResult under requestCode.
     */
    public static void start(Activity activity, ArrayList appIds, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectAppsActivity.class).putStringArrayListExtra(EXTRA_SELECTED, appIds), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : infos) {
            // flattenToString gives the package, a slash and the full class name, so an app with
            // two launcher activities gets two rows.
            apps.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString());
            labels.add(info.loadLabel(getPackageManager()));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        title = getString(com.model.creative.launcher.R.string.select_apps_title);
        titleView.setText(title);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Null when the caller passed no extra, which leaves every row unticked.
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        appList = new ArrayList<SelectableApp>();
        for (int i = 0; i < apps.size(); i++) {
            boolean ticked = selected != null && selected.contains(apps.get(i));
            listView.setItemChecked(i, ticked);
            appList.add(new SelectableApp(apps.get(i), ticked));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ((SelectableApp) appList.get(position)).selected = listView.isItemChecked(position);
            new EffectCallbacks(this).updateSelectionCount();
        });
        okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, checkedApps()));
            finish();
        });
        cancelButton = new Button(this);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new DispatchClickListener(this, 13));
        root.addView(titleView);
        // Height 0 with weight 1 lets the list take the space left over, keeping the buttons on
        // screen.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(okButton);
        root.addView(cancelButton);
        setContentView(root);
        new EffectCallbacks(this).updateSelectionCount();
    }

    /** The ticked apps, in list order. */
    public ArrayList<String> checkedApps() {
        ArrayList<String> checked = new ArrayList<>();
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < apps.size(); i++) {
            // Positions never ticked are absent from states and read false; with rows 0 and 2
            // ticked, the result is apps 0 then apps 2.
            if (states.get(i)) checked.add(apps.get(i));
        }
        return checked;
    }
}
