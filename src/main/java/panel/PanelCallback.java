package panel;

/** Hands the control centre's buttons and dialogs the panel that owns them. */
public class PanelCallback {
    public final Object owner;

    public PanelCallback(Object owner) {
        this.owner = owner;
    }
}
