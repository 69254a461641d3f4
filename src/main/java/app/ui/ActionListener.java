package app.ui;

/** Runs a screen's action. */
public interface ActionListener {
    void onAction();
}
