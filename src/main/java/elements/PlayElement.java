package elements;

/** A live wallpaper element that moves against the device's tilt; sensitivity scales how far (1 is as tilted). */
public class PlayElement {
    public float sensitivity = 1f;

    /** How far the element moves for a tilt. */
    public float offsetFor(float tilt) {
        return tilt * sensitivity;
    }
}
