package settings;

/** Theme store switches read by its dialogs. */
public final class ThemeSettings {
    /** Whether the store's promotions are on. */
    public static boolean isEnabled = true;

    private ThemeSettings() {
    }
}
