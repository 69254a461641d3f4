package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import recommend.RecommendManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void storeRecommendData(String json) {
        context.getSharedPreferences("recommend_pref", 0).edit().putString("recommend_data", json).commit();
    }

    @Test
    public void recommendedAppsSkipInstalledOnesAndABadListKeepsThePreviousOne() {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName installed = new ComponentName("com.example.installed", "com.example.installed.Main");
        pm.addActivityIfNotPresent(installed);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(installed, filter);
        storeRecommendData("{\"recommend_data\":[{\"appname\":\"Notes\",\"pkgname\":\"com.example.notes\",\"tracklink\":\"http://localhost/notes\"},"
                + "{\"appname\":\"Installed\",\"pkgname\":\"com.example.installed\"}]}");
        new BackgroundTask(context, 7).run();
        assertEquals(1, RecommendManager.recommendList.size());
        assertEquals("com.example.notes", RecommendManager.recommendList.get(0).pkgName);
        assertEquals("http://localhost/notes", RecommendManager.recommendList.get(0).clickUrl);
        storeRecommendData("not json");
        new BackgroundTask(context, 7).run();
        assertEquals("Notes", RecommendManager.recommendList.get(0).appName);
    }
}
