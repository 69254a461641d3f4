package model;

/** A favourite record of the favourites page: its id, how many like it and whether the user does. */
public class FavoriteBean {
    public String id = "";
    public int favoriteCount;
    public boolean isFavorite;
}
