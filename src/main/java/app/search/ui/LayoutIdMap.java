/*
 * Holds a class-wide map from keys of the form layout/<name>_0 to search screen layout resource
 * IDs, filled once by the static initializer when the class first loads.
 */
package app.search.ui;

import com.model.creative.launcher.R;
import com.model.creative.launcher.locker.LayoutMapHelper;

import java.util.HashMap;

public abstract class LayoutIdMap {

    /**
     * Capacity 6 matches the six key and ID pairs passed below.
     */
    public static final HashMap layoutIds = new HashMap(6);

    static {
        HashMap<String, Integer> layoutIds = LayoutIdMap.layoutIds;
        LayoutMapHelper.putPairs(R.layout.card_manager, layoutIds, "layout/card_manager_0", R.layout.hot_word,
                "layout/hot_word_0");
        LayoutMapHelper.putPairs(R.layout.recent_apps, layoutIds, "layout/recent_apps_0", R.layout.search,
                "layout/search_0");
        LayoutMapHelper.putPairs(R.layout.taboola_news_layout, layoutIds, "layout/taboola_news_layout_0",
                R.layout.top_sites, "layout/top_sites_0");
    }
}
