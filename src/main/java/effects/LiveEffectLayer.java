package effects;

/** One layer of a live wallpaper: the effect it draws. */
public class LiveEffectLayer {
    public final Object effect;

    public LiveEffectLayer(Object effect) {
        this.effect = effect;
    }
}
