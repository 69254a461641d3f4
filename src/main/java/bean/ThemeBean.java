package bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One store theme, as the theme config lists it (theme_name, theme_id, theme_like, zip_size, prime_tag,
 * theme_preview[], category_name[], tag_category[], zip_url) or as found on this device. Passed between
 * screens as the Serializable extra "theme_data". Favourites and like counts are kept under its name.
 */
public class ThemeBean implements Serializable {
    public String name;
    public int themeId;
    public String packageName;
    /** Cover picture shown in the lists. */
    public String imageUrl;
    public String previewUrl;
    public ArrayList<String> previewUrls = new ArrayList<>();
    /** Preview picture of a theme on this device. */
    public String previewPath;
    public boolean skipLocalPreview;
    public String zipUrl;
    /** Size of the zip in MB. */
    public double zipSize;
    /** Folder the theme is downloaded and unpacked into (the theme root). */
    public String themeDir;
    public String wallpaperPath;
    public String category;
    public ArrayList<String> categories = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public int likeCount;
    public boolean isFavorite;
    public boolean isNew;
    public boolean showBadge;
    public boolean isPrime;
    public boolean isOnline;
    public boolean isApkTheme;
    public boolean showAppTag;
    /** 1 shows the platform tag, 2 the new tag. */
    public int tagType;
    /** Position in the theme config. */
    public int index;

    public void release() {
        previewUrls.clear();
        categories.clear();
        tags.clear();
    }
}
