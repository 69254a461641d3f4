package util;

/** Small arithmetic helpers. */
public final class MathUtils {

    private MathUtils() {}

    /** (a - b) * c + d: with a = to, b = d = from and c = fraction, the linear step from "from" to "to". */
    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
