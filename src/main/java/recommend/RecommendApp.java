/*
 * A fixed record of one recommended app, with every value set once in the constructor.
 */
package recommend;

/** An app that the launcher recommends installing. */
public class RecommendApp {
    public final String appName;
    public final String iconUrl;
    public final String pkgName;
    public final String clickUrl;
    public final String appDescription;
    public final String bigResourceUrl;

    /**
     * All six parameters are strings, so swapped arguments still compile; callers must keep this
     * order.
     */
    public RecommendApp(String appName, String iconUrl, String pkgName, String clickUrl, String appDescription, String bigResourceUrl) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.pkgName = pkgName;
        this.clickUrl = clickUrl;
        this.appDescription = appDescription;
        this.bigResourceUrl = bigResourceUrl;
    }
}
