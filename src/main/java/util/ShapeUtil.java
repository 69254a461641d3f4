package util;

/** The icon shapes a theme can ask for, by index, as the names the shape setting stores. */
public final class ShapeUtil {
    public static final String[] SHAPES = {"none", "circle", "square", "rounded_square", "squircle", "teardrop"};

    private ShapeUtil() {
    }

    public static String getIconShape(int shape) {
        return shape >= 0 && shape < SHAPES.length ? SHAPES[shape] : SHAPES[0];
    }
}
