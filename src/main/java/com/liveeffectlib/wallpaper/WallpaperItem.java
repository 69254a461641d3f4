package com.liveeffectlib.wallpaper;

import java.io.Serializable;

/** A live wallpaper of the feed: its name, thumbnail and likes. */
public class WallpaperItem implements Serializable {
    public String name;
    public String thumbnail;
    public int likeCount;
    /** Keeps the "new" badge even when badges are hidden. */
    public boolean keepBadge;
    /** The user's favourite record of this wallpaper (utils.ScreenMetrics), once liked. */
    public String favoriteInfo;
}
