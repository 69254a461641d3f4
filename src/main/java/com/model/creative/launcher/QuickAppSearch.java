/*
 * Shows an edit box above a list of app names; each text change reschedules mUpdate, and the
 * update fills the list through updateSearchResult.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/** A search box over the installed apps: the list follows the text, a moment after each change (MiscJob's last kind). */
public class QuickAppSearch extends LinearLayout implements TextWatcher {
    final EditText mSearchText;
    final ListView mResults;
    final Runnable mUpdate = new MiscJob(this, 12);

    public QuickAppSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSearchText = new EditText(context);
        mSearchText.addTextChangedListener(this);
        addView(mSearchText);
        mResults = new ListView(context);
        addView(mResults);
    }

    static String getSearchText(QuickAppSearch search) {
        return search.mSearchText.getText().toString();
    }

    /** Lists the apps whose names hold the text, ignoring case; hidden apps are left out. */
    static void updateSearchResult(QuickAppSearch search, String text) {
        ArrayList<String> names = new ArrayList<>();
        LauncherModel model = LauncherAppState.getInstance(search.getContext()).getModel();
        for (AppInfo app : model.mBgAllAppsList.shownApps(search.getContext())) {
            // Both sides are lower-cased, so "MA" matches "Maps"; an empty text is contained in
            // every title, so it lists every shown app.
            if (String.valueOf(app.title).toLowerCase().contains(text.toLowerCase())) {
                names.add(String.valueOf(app.title));
            }
        }
        // A new adapter replaces the old list on each update.
        search.mResults.setAdapter(new ArrayAdapter<>(search.getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing the pending update first means a burst of typing gives one update, 150 ms after
        // the last change: keys at 0, 100 and 200 ms update once, at 350 ms.
        removeCallbacks(mUpdate);
        postDelayed(mUpdate, 150);
    }
}
