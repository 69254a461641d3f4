package render;

/** Where a live effect's playback is: time in seconds since it started, and the progress per second. */
public final class LiveEffectRenderState {
    public float scale = 100f;
    public float time;
    /** How long one run of the motion takes, in ms; startTime 0 starts the run again. */
    public int speedTime = 15000;
    public long startTime;
}
