package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick apps; Done (Launcher$3$1 kind 1) hands them back under "intent_key_apps", in the form the
 * request type ("request_type") asks for.
 */
public class ABCChoseAppsActivity extends Activity {

    int mRequestType;
    public ArrayList<ComponentName> mSelectApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestType = getIntent().getIntExtra("request_type", 0);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(getPackageManager()));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ComponentName cn = new ComponentName(apps.get(position).activityInfo.packageName, apps.get(position).activityInfo.name);
            if (!mSelectApps.remove(cn)) {
                mSelectApps.add(cn);
            }
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new Launcher$3$1(this, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    static int getRequestType(ABCChoseAppsActivity activity) {
        return activity.mRequestType;
    }

    /** The chosen apps as one string, component names joined by ";". */
    void returnAppsStr() {
        StringBuilder apps = new StringBuilder();
        for (ComponentName cn : mSelectApps) {
            apps.append(apps.length() == 0 ? "" : ";").append(cn.flattenToString());
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_key_apps", apps.toString()));
    }

    /** The chosen apps as the JSON list of App (component, user) that the hidden-apps and private-folder settings keep. */
    void returnAppsJsonString() {
        ArrayList<com.model.creative.launcher.hideapps.App> apps = new ArrayList<>();
        for (ComponentName cn : mSelectApps) {
            com.model.creative.launcher.hideapps.App app = new com.model.creative.launcher.hideapps.App();
            app.setComponentName(cn.flattenToString());
            apps.add(app);
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_key_apps", new com.google.gson.Gson().toJson(apps)));
    }
}
