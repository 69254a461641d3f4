/*
 * Saves the search engine picked in a radio group and shows its icon on the search activity. Each
 * checked button maps to an engine name, written under the key engine_style in the preferences
 * file of the same name, while the matching drawable goes on activity.engineIcon.
 */
package app.search.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;
import com.model.creative.launcher.R;

public final class EngineChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SearchActivity activity;

    public EngineChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The preferences object is also kept on the activity, so later reads
        // use this file.
        activity.enginePreferences = activity.getSharedPreferences("engine_style", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.enginePreferences.edit();
        // Readers must compare against these exact stored strings; an id that matches no branch
        // leaves both the preference and the icon unchanged.
        if (checkedId == R.id.googleRB) {
            editor.putString("engine_style", "google");
            activity.engineIcon.setImageResource(R.drawable.google);
        } else if (checkedId == R.id.bingRB) {
            editor.putString("engine_style", "bing");
            activity.engineIcon.setImageResource(R.drawable.bing);
        } else if (checkedId == R.id.yahooRB) {
            editor.putString("engine_style", "yahoo");
            activity.engineIcon.setImageResource(R.drawable.yahoo);
        } else if (checkedId == R.id.yandexRB) {
            editor.putString("engine_style", "yadex");
            activity.engineIcon.setImageResource(R.drawable.yandex);
        } else if (checkedId == R.id.duckduckgoRB) {
            editor.putString("engine_style", "duckduckgo");
            activity.engineIcon.setImageResource(R.drawable.duckduckgo);
        } else if (checkedId == R.id.baiduRB) {
            editor.putString("engine_style", "baidu");
            activity.engineIcon.setImageResource(R.drawable.baidu);
        }
        // commit writes to storage before returning, on the thread that delivered the check
        // change.
        editor.commit();
    }

}
