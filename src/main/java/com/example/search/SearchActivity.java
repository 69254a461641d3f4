package com.example.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.model.creative.launcher.R;

/** The search screen: a search box over the device's apps. */
public class SearchActivity extends Activity {
    public EditText searchBox;
    /** Set by the launcher: the next search opens on the recently used apps. */
    public static boolean openOnRecentApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBox = new EditText(this);
        searchBox.setHint(android.R.string.search_go);
        setContentView(searchBox);
        if (openOnRecentApps) searchBox.setHint(R.string.widget_recently);
        openOnRecentApps = false;
        if (getIntent().getBooleanExtra("show_keyboard", true)) searchBox.requestFocus();
    }

    public static void startSearch(Context context, boolean voice, boolean fromWidget) {
        Intent intent = new Intent(context, SearchActivity.class).putExtra("voice", voice).putExtra("show_keyboard", !fromWidget);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
