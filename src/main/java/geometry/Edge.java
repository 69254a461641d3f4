package geometry;

import android.graphics.Rect;

/**
 * The four edges of a crop window; each holds its current coordinate (x for LEFT/RIGHT, y for
 * TOP/BOTTOM). An aspect ratio is width / height.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    public float coordinate;

    private boolean vertical() {
        return this == LEFT || this == RIGHT;
    }

    /** Moves this edge to the touch point, snapping to the bound within snapRadius and keeping inside it. */
    public void adjustCoordinate(Rect bounds, float x, float y, float snapRadius, float aspectRatio) {
        float value = vertical() ? x : y;
        float bound = boundOf(bounds);
        if (Math.abs(value - bound) < snapRadius) {
            value = bound;
        }
        float low = vertical() ? bounds.left : bounds.top;
        float high = vertical() ? bounds.right : bounds.bottom;
        coordinate = Math.max(low, Math.min(high, value));
    }

    /** Places this edge so that the window has the given width / height ratio, the opposite edge staying. */
    public void adjustToAspectRatio(float aspectRatio) {
        float width = RIGHT.coordinate - LEFT.coordinate;
        float height = BOTTOM.coordinate - TOP.coordinate;
        switch (this) {
            case LEFT: coordinate = RIGHT.coordinate - aspectRatio * height; break;
            case RIGHT: coordinate = LEFT.coordinate + aspectRatio * height; break;
            case TOP: coordinate = BOTTOM.coordinate - width / aspectRatio; break;
            default: coordinate = TOP.coordinate + width / aspectRatio; break;
        }
    }

    /** True when this edge lies outside the bounds. */
    public boolean isOutOfBounds(Rect bounds, float snapRadius) {
        switch (this) {
            case LEFT: return coordinate < bounds.left;
            case TOP: return coordinate < bounds.top;
            case RIGHT: return coordinate > bounds.right;
            default: return coordinate > bounds.bottom;
        }
    }

    /** Puts this edge on the matching side of the bounds. */
    public void snapToRect(Rect bounds) {
        coordinate = boundOf(bounds);
    }

    private float boundOf(Rect bounds) {
        switch (this) {
            case LEFT: return bounds.left;
            case TOP: return bounds.top;
            case RIGHT: return bounds.right;
            default: return bounds.bottom;
        }
    }
}
