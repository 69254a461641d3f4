package website;

/** One site of the search page's top sites: its title and address. */
public final class WebsiteItem {
    public final String title;
    public final String url;

    public WebsiteItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
