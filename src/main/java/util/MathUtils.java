package util;

/** Small arithmetic helpers. */
public final class MathUtils {

    private MathUtils() {}

    /** prefix, id and suffix joined: the preference key of one widget. */
    public static String buildKey(int id, String prefix, String suffix) {
        return prefix + id + suffix;
    }

    /** The picked photos' addresses, as text. */
    public static java.util.ArrayList<String> handleUris(java.util.List<?> uris) {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (Object uri : uris) {
            paths.add(String.valueOf(uri));
        }
        return paths;
    }

    /** A builder that starts with a, then b. */
    public static StringBuilder startBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** A folder, a name and a "/file" part joined as they are. */
    public static String concatPath(String folder, String name, String file) {
        return folder + name + file;
    }

    /** (a - b) * c + d: with a = to, b = d = from and c = fraction, the linear step from "from" to "to". */
    public static float interpolate(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** The number and suffix appended to the builder, as text. */
    public static String build(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
