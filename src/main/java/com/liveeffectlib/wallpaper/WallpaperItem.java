package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/** A live wallpaper of the feed: its name, thumbnail, likes and category. */
public class WallpaperItem implements Parcelable {
    public String name;
    public String thumbnail;
    public int likeCount;
    /** Keeps the "new" badge even when badges are hidden. */
    public boolean keepBadge;
    /** The user's favourite record of this wallpaper (utils.LiveWallpaperFavorites), once liked. */
    public String favoriteInfo;
    /** The key of its category (CategoryRecycleView), or null. */
    public String category;

    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            WallpaperItem item = new WallpaperItem();
            item.name = in.readString();
            item.thumbnail = in.readString();
            item.likeCount = in.readInt();
            item.keepBadge = in.readInt() != 0;
            item.favoriteInfo = in.readString();
            item.category = in.readString();
            return item;
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(thumbnail);
        out.writeInt(likeCount);
        out.writeInt(keepBadge ? 1 : 0);
        out.writeString(favoriteInfo);
        out.writeString(category);
    }
}
