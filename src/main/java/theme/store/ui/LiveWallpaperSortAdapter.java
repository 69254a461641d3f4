package theme.store.ui;

import android.content.Context;

/** The choices of the live wallpapers' sort dialog. */
public class LiveWallpaperSortAdapter extends ThemeLatestSortAdapter {

    public LiveWallpaperSortAdapter(Context context, int[] sortTypes, int selected, String[] names) {
        super(context, sortTypes, selected, names);
    }
}
