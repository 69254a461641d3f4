package apps;

/** One app of the app picker, and whether it is ticked. */
public final class SelectableApp {
    public final String component;
    public boolean selected;

    public SelectableApp(String component, boolean selected) {
        this.component = component;
        this.selected = selected;
    }
}
