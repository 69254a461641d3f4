/*
 * Splits a large image into 256-pixel squares and decodes only those covering the visible area, on
 * a thread the constructor starts. layout takes the visible rectangle in image pixels and updates
 * activeTiles under queueLock. It recycles squares that left the range and pushes new ones onto
 * decodeQueue. decodeLoop pops them, decodes each region outside the lock and asks the view to
 * redraw. draw paints every decoded active tile at its image position. queueLock guards the map
 * and queues shared by the calling thread and the decoding thread.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;

import androidx.core.util.Pools;

/**
 * Decodes the squares of a large image that a view shows, on a thread of its own: the view lays
 * out the visible range, the tiles in it are queued for decoding, and each decoded tile is drawn.
 */
public final class TileManager {
    /**
     * Tile (x, y) covers the pixels starting at x*256 and y*256.
     */
    public static final int TILE_SIZE = 256;
    /**
     * Holds bitmaps released by tiles and is shared by every manager; at most 64 are kept.
     */
    public static final Pools.SynchronizedPool<Bitmap> bitmapPool = new Pools.SynchronizedPool<>(64);

    /** Tiles linked through next, popped from the head. */
    public static final class TileQueue {
        public Tile head;

        /**
         * Stack order: the tile pushed last is popped first, so layout's last new tile, (right,
         * bottom), is decoded first.
         */
        void push(Tile tile) {
            tile.next = head;
            head = tile;
        }

        /**
         * Returns null on an empty queue, which decodeLoop takes as the cue to wait.
         */
        Tile pop() {
            Tile tile = head;
            if (tile != null) {
                head = tile.next;
            }
            return tile;
        }
    }

    public final BitmapRegionDecoder decoder;
    public final View view;
    /**
     * Guards activeTiles, tileRange and the queues, which layout, draw and the decoding thread all
     * touch.
     */
    public final Object queueLock = new Object();
    public final TileQueue activeQueue = new TileQueue();
    public final TileQueue decodeQueue = new TileQueue();
    public final TileQueue recycledQueue = new TileQueue();
    /**
     * Visible tiles by key(x, y); a popped tile that is no longer the one mapped at its key is
     * stale.
     */
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
    /**
     * The decoding thread checks this at the top of each loop; volatile makes a set from another
     * thread visible.
     */
    public volatile boolean cancelled;
    public final Thread decodeThread = new Thread(this::decodeLoop, "TileDecoder");

    public TileManager(BitmapRegionDecoder decoder, View view) {
        this.decoder = decoder;
        this.view = view;
        // The decoding thread starts at once and waits until layout queues tiles.
        decodeThread.start();
    }

    /** Keeps the tiles that cover visible (in image pixels), recycling the others. */
    public void layout(Rect visible) {
        synchronized (queueLock) {
            // Turns the visible pixel rectangle into an inclusive range of tile indexes, clamping
            // right and bottom to the last pixel; a 1000-pixel-wide image seen from 0 to 1200
            // gives columns 0 to min(1200, 999)/256 = 3.
            tileRange.set(visible.left / TILE_SIZE, visible.top / TILE_SIZE,
                    Math.min(visible.right, decoder.getWidth() - 1) / TILE_SIZE,
                    Math.min(visible.bottom, decoder.getHeight() - 1) / TILE_SIZE);
            // Walks backwards so removeAt does not shift entries still to be visited.
            for (int i = activeTiles.size() - 1; i >= 0; i--) {
                Tile tile = activeTiles.valueAt(i);
                if (tile.x < tileRange.left || tile.x > tileRange.right || tile.y < tileRange.top || tile.y > tileRange.bottom) {
                    activeTiles.removeAt(i);
                    // A tile still waiting in the decode queue is recycled when the decoder reaches it.
                    if (tile.decoded) {
                        // Decoded tiles go straight to the recycled queue and keep their bitmap
                        // for the next decode.
                        tile.recycle();
                        recycledQueue.push(tile);
                    }
                }
            }
            for (int x = tileRange.left; x <= tileRange.right; x++) {
                for (int y = tileRange.top; y <= tileRange.bottom; y++) {
                    long key = key(x, y);
                    // A missing tile is taken from the recycled queue when one is there, else
                    // created, then mapped and queued.
                    if (activeTiles.get(key) == null) {
                        Tile tile = recycledQueue.pop();
                        tile = tile != null ? tile : new Tile();
                        tile.x = x;
                        tile.y = y;
                        activeTiles.put(key, tile);
                        decodeQueue.push(tile);
                    }
                }
            }
            // Wakes the decoding thread if it is waiting on an empty queue.
            queueLock.notifyAll();
        }
    }

    static long key(int x, int y) {
        // Packs x into the high 32 bits and y into the low ones; (3, 2) gives 3 << 32 | 2.
        return ((long) x << 32) | y;
    }

    void decodeLoop() {
        while (!cancelled) {
            Tile tile;
            synchronized (queueLock) {
                tile = decodeQueue.pop();
                if (tile == null) {
                    try {
                        // wait releases queueLock until layout's notifyAll; an interrupt ends the
                        // thread, otherwise the loop rechecks cancelled and the queue.
                        queueLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                // A tile that scrolled out of range before its turn, or was replaced in the map,
                // is recycled instead of decoded.
                if (activeTiles.get(key(tile.x, tile.y)) != tile) {
                    tile.recycle();
                    recycledQueue.push(tile);
                    continue;
                }
            }
            // Decoding runs outside the lock so layout and draw are not held up by it.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reuses the tile's own bitmap, else one from the pool; when the pool is empty,
            // inBitmap is null and the decoder allocates a new one.
            options.inBitmap = tile.bitmap != null ? tile.bitmap : bitmapPool.acquire();
            // Edge tiles are cut at the image size; with width 1000, tile 3 spans pixels 768 to
            // 1000.
            Rect region = new Rect(tile.x * TILE_SIZE, tile.y * TILE_SIZE,
                    Math.min(decoder.getWidth(), (tile.x + 1) * TILE_SIZE), Math.min(decoder.getHeight(), (tile.y + 1) * TILE_SIZE));
            try {
                tile.bitmap = decoder.decodeRegion(region, options);
            } catch (IllegalArgumentException reuseFailed) {
                options.inBitmap = null;
                tile.bitmap = decoder.decodeRegion(region, options);
            }
            // A decode that returns null leaves the tile undrawn.
            tile.decoded = tile.bitmap != null;
            // postInvalidate can be called from this thread and schedules the redraw on the UI
            // thread.
            view.postInvalidate();
        }
    }

    public void draw(Canvas canvas) {
        // Holding the lock keeps layout from changing activeTiles mid-loop; bitmaps go at their
        // tile's pixel offset, so the canvas must be in image coordinates.
        synchronized (queueLock) {
            for (int i = 0; i < activeTiles.size(); i++) {
                Tile tile = activeTiles.valueAt(i);
                if (tile.decoded) {
                    canvas.drawBitmap(tile.bitmap, tile.x * TILE_SIZE, tile.y * TILE_SIZE, null);
                }
            }
        }
    }
}
