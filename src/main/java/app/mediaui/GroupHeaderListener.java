package app.mediaui;

/**
 * A notification list whose group header row has buttons: kind 16 is the header's text, 17 its
 * app icon.
 */
public interface GroupHeaderListener {
    void onGroupHeaderClick(int kind);
}
