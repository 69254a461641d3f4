package cropmask;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Finds the opaque part of a picture: the picture is drawn on an alpha-only square of size pixels,
 * whose alpha values are read into pixels; leftEdges and rightEdges keep each row's first and last
 * opaque column (-1 for none).
 */
public class CropMaskProcessor {
    public final int size;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final byte[] pixels;
    public final float[] leftEdges;
    public final float[] rightEdges;

    public CropMaskProcessor(int size) {
        this.size = size;
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        canvas = new Canvas(bitmap);
        pixels = new byte[size * size];
        leftEdges = new float[size];
        rightEdges = new float[size];
    }

    /**
     * Makes the outline between rows top and bottom convex: rows with no edge (-1) take the line
     * between their known neighbours, and an edge that dents inward is pushed out to that line.
     * dir is 1 for left edges (smaller is outward) and -1 for right edges (larger is outward).
     */
    public static void fillEdges(int dir, int top, int bottom, float[] edges) {
        int last = -1;
        for (int row = top; row <= bottom; row++) {
            if (edges[row] <= -1) continue;
            if (last >= 0 && row - last > 1) {
                for (int r = last + 1; r < row; r++) {
                    edges[r] = edges[last] + (edges[row] - edges[last]) * (r - last) / (row - last);
                }
            }
            last = row;
        }
        for (int row = top + 1; row < bottom; row++) {
            float line = (edges[row - 1] + edges[row + 1]) / 2;
            if ((edges[row] - line) * dir > 0) edges[row] = line;
        }
    }
}
