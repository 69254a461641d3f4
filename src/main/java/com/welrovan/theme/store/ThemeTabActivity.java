package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import bean.ThemeBean;
import common.FileUtil2;
import theme.store.ui.ThemeGridAdapter;
import theme.store.ui.ThemePreviewAdapter;

/**
 * The store's "my themes" tab: the built-in styles, and the themes downloaded into the theme root; a
 * downloaded theme opens its preview. The styles title, once its ripple ends, brings the styles back to
 * their start.
 */
public class ThemeTabActivity extends AppCompatActivity {
    /** Whether previews come from this app's resources only (read by the preview list). */
    public static boolean useAppResources;

    public ThemeGridAdapter styleAdapter;
    public ThemePreviewAdapter localAdapter;
    public ArrayList<ThemeBean> localThemes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        findViewById(R.id.sort_button).setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 22));
        ((RippleView) findViewById(R.id.styles_title)).onCompleteListener = new app.effects.EffectCallbacks(this);
        RecyclerView styleGrid = findViewById(R.id.style_grid);
        styleAdapter = new ThemeGridAdapter(this);
        styleGrid.setLayoutManager(styleAdapter.layoutManager);
        styleGrid.addItemDecoration(styleAdapter.itemDecoration);
        styleGrid.setAdapter(styleAdapter);
        localThemes = loadLocalThemes();
        localAdapter = new ThemePreviewAdapter(this, localThemes);
        GridView localGrid = findViewById(R.id.local_grid);
        localGrid.setAdapter(localAdapter);
        localGrid.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent()
                .setClassName(this, "com.welrovan.theme.store.ThemePreviewActivity")
                .putExtra("theme_data", localThemes.get(position))));
    }

    /** Brings a list back to its start: 0 the built-in styles, 1 the downloaded themes. */
    public void selectTab(int index) {
        if (index == 0) {
            ((RecyclerView) findViewById(R.id.style_grid)).scrollToPosition(0);
        } else {
            ((GridView) findViewById(R.id.local_grid)).setSelection(0);
        }
    }

    /**
     * One bean for each theme folder under the theme root (not the store's own "wallpaper" and "favorite"
     * folders there), its first preview*.jpg|png as preview.
     */
    public static ArrayList<ThemeBean> loadLocalThemes() {
        ArrayList<ThemeBean> themes = new ArrayList<>();
        File[] dirs = new File(FileUtil2.themeSavePath).listFiles(dir -> dir.isDirectory()
                && !dir.getName().equals("wallpaper") && !dir.getName().equals("favorite"));
        if (dirs == null) {
            return themes;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            ThemeBean bean = new ThemeBean();
            bean.name = dir.getName();
            bean.packageName = "com.welrovan.theme." + bean.name;
            bean.themeDir = FileUtil2.themeSavePath;
            File[] previews = dir.listFiles((d, name) -> name.startsWith("preview"));
            if (previews != null && previews.length > 0) {
                Arrays.sort(previews);
                bean.previewPath = previews[0].getPath();
            }
            themes.add(bean);
        }
        return themes;
    }

    @Override
    protected void onDestroy() {
        localAdapter.release();
        super.onDestroy();
    }
}
