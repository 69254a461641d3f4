package com.liveeffectlib.wallpaper;

import java.io.Serializable;

/** A live wallpaper of the feed: its name and thumbnail. */
public class WallpaperItem implements Serializable {
    public String name;
    public String thumbnail;
}
