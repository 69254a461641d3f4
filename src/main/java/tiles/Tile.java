package tiles;

import android.graphics.Bitmap;

/** One square of a large image, decoded on its own; tiles queue through next. */
public final class Tile {
    public int x;
    public int y;
    public boolean decoded;
    public Bitmap bitmap;
    public Tile next;

    /** Forgets the square the tile showed; its bitmap is kept for reuse. */
    public void recycle() {
        decoded = false;
        next = null;
    }

    /** Hands the bitmap back to the shared pool. */
    public void releaseBitmap() {
        TileManager.bitmapPool.release(bitmap);
        bitmap = null;
    }
}
