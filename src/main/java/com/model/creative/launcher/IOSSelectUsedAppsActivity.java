package com.model.creative.launcher;

import android.content.ComponentName;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The iOS-style set-up's choice of the apps used most: the common apps are found off the main
 * thread (MiscJob kind 5) and listed, all ticked, to choose from.
 */
public class IOSSelectUsedAppsActivity extends androidx.fragment.app.FragmentActivity {
    public static int mMinSelected = 4;
    public ArrayList<ComponentName> select = new ArrayList<>();
    ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Under the list, the guide's last page: its skip leaves the set-up (IOSGuideFragmentFour).
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(mList, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        android.widget.FrameLayout skip = new android.widget.FrameLayout(this);
        skip.setId(R.id.ios_guide_skip);
        root.addView(skip);
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(R.id.ios_guide_skip, new IOSGuideFragmentFour()).commit();
        new Thread(new MiscJob(this, 5)).start();
    }

    /** Lists the common apps found, each ticked. */
    void bindSelect() {
        ArrayList<String> names = new ArrayList<>();
        for (ComponentName app : select) {
            names.add(app.getClassName());
        }
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            mList.setItemChecked(i, true);
        }
    }
}
