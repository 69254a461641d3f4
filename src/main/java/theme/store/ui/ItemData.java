package theme.store.ui;

import com.liveeffectlib.LiveEffectItem;

/** Told the live effect the user picked in a list. */
public interface ItemData {
    void onEffectSelected(LiveEffectItem effect);
}
