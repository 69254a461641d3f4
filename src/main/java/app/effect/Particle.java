package app.effect;

/**
 * One trail particle: where it is, how far it moves each frame, its frame and its age.
 */
public final class Particle {
    public float x;
    public float y;
    public float speedX;
    public float speedY;
    public int frameIndex;
    public int durationMs;
    public int elapsedMs;
    public long startTime;

    /** How much of its life has passed, from 0 to 1. */
    public float progress() {
        return durationMs <= 0 ? 1f : Math.min(1f, (float) elapsedMs / durationMs);
    }
}
