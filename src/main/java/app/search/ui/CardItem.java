package app.search.ui;

/** One card of the search page as the card manager lists it: its key, title and whether it is shown. */
public final class CardItem {

    public final String key;
    public final String title;
    public boolean selected;

    public CardItem(String key, String title, boolean selected) {
        this.key = key;
        this.title = title;
        this.selected = selected;
    }
}
