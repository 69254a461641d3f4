package panel;

/** Hands the control centre's buttons and dialogs the panel that owns them. */
public class PanelHolder {
    public final Object owner;

    public PanelHolder(Object owner) {
        this.owner = owner;
    }
}
