package render;

/** Where a live effect's playback is: time in seconds since it started, and the progress per second. */
public final class LiveEffectRenderState {
    public float scale = 100f;
    public float time;
}
