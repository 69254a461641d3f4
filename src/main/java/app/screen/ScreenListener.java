package app.screen;

/** Listens for a ScreenFragment (SelectionCallback kind 10). */
public interface ScreenListener {
}
