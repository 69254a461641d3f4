package app.settings;

/** Hears a preference's new value; true keeps it. */
public interface PreferenceListener {
    boolean onValueChanged(String value);
}
