package recommend;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cross-promotion service: its server's JSON of recommended apps is what was
 * stored under "recommend_data" (nothing is fetched here), and recommendList holds the apps parsed
 * from it.
 */
public final class RecommendManager {
    public static final List<RecommendApp> recommendList = new ArrayList<>();

    private RecommendManager() {
    }

    public static String getRecommendData(Context context) {
        return context.getSharedPreferences("recommend_pref", 0).getString("recommend_data", null);
    }
}
