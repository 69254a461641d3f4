package capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws the view into a bitmap of its size (on the view's thread), then wakes the thread that waits for it. */
public class CaptureViewTask implements Runnable {
    private final View view;
    private final BitmapHolder holder;
    private final CaptureWaiter waiter;

    public CaptureViewTask(View view, BitmapHolder holder, CaptureWaiter waiter) {
        this.view = view;
        this.holder = holder;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        holder.bitmap = bitmap;
        waiter.lock.lock();
        try {
            waiter.done = true;
            if (waiter.waiting) {
                synchronized (waiter) {
                    waiter.notifyAll();
                }
            }
        } finally {
            waiter.lock.unlock();
        }
    }
}
