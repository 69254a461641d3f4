/*
 * Runs one of two jobs, chosen by the constructor that built it. The first captures a view to a
 * bitmap, saves it as a PNG in the frame's private files and passes the file name back to the
 * frame. The second refills a folder-background list with fresh beans and refreshes a
 * RecyclerView. The capture job must run off the main thread: it posts the capture to the main
 * looper and then blocks on a CaptureWaiter until the bitmap is ready. The list job touches views,
 * so it must run on the main thread, which is why FolderBgCallback posts it to the workspace.
 */
package app.folder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import capture.BitmapHolder
import capture.CaptureSavedCallback
import capture.CaptureSavedTask
import capture.CaptureViewTask
import capture.CaptureWaiter
import com.cool.launcher.folder.FolderExpandBgBean
import widget.FrameWidgetView
import java.util.concurrent.atomic.AtomicReference

class BitmapTaskRunnable : Runnable {

    // Biến để xác định loại task (0 hoặc 1)
    private val mType: Int

    /**
     * mType = 1: obj0 là frame, obj1 là callback, obj2 là list
     * mType = 0: obj0 là list, obj1 là beans, obj2 là RecyclerView
     */
    private var obj0: Any? = null
    private var obj1: Any? = null
    private var obj2: Any? = null
    private var view: View? = null

    /** Chụp view thành ảnh PNG và lưu vào frame (mType = 1). */
    constructor(
        frame: FrameWidgetView,
        view: View,
        callback: CaptureSavedCallback,
        obj2: ArrayList<Any>
    ) {
        this.mType = 1
        obj0 = frame
        obj1 = callback
        this.obj2 = obj2
        this.view = view
    }

    /** Cập nhật danh sách nền folder (mType = 0). */
    constructor(
        list: ArrayList<FolderExpandBgBean>,
        beans: ArrayList<FolderExpandBgBean>,
        view: View,
        recyclerView: RecyclerView
    ) {
        this.mType = 0
        obj0 = list
        obj1 = beans
        obj2 = recyclerView
        this.view = view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        if (this.mType == 1) {
            val frame = obj0 as FrameWidgetView
            val callback = obj1 as Runnable
            val frameBitmaps = obj2 as ArrayList<Any>
            val frameView = view as View

            // CaptureViewTask is given this same waiter and holder, so the two threads meet on the
            // waiter's lock, done flag and monitor.
            val waiter = CaptureWaiter()
            val frameBitmapHolder = BitmapHolder()

            // 1. Chụp ảnh View trên luồng UI
            Handler(Looper.getMainLooper()).post(CaptureViewTask(frameView, frameBitmapHolder, waiter))

            // Chờ lấy khóa
            val lock = waiter.lock
            // Busy-waits until the owner reference changes from null to the lock itself, which
            // marks the lock as held by this thread.
            do {

            } while (!(lock.owner as AtomicReference<Any?>).compareAndSet(null, lock))

            // Nhả khóa rồi chờ đến khi view được chụp xong
            var unlocked = false
            try {
                // If done is already set, the wait is skipped and the lock is released in finally.
                // Otherwise waiting is set before the thread sleeps on the waiter's monitor.
                if (!waiter.done) {
                    waiter.waiting = true
                    synchronized(waiter) {
                        try {
                            // The lock is released while this thread already holds the waiter's
                            // monitor. Any thread that must take that monitor to notify can
                            // therefore get it only after wait() has let it go.
                            waiter.lock.unlock()
                            unlocked = true
                            (waiter as java.lang.Object).wait()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } finally {
                // unlocked records whether the release already happened inside the block, so the
                // lock is not released a second time here.
                if (!unlocked) {
                    waiter.lock.unlock()
                }
            }

            // 2. Lấy Bitmap
            val bitmap = frameBitmapHolder.bitmap
            val width = bitmap.width
            val height = bitmap.height

            // 3. Lưu Bitmap xuống file
            val context = frame.frameContext
            // The file is named from the current time in milliseconds with a .png suffix and is
            // written to the app's private files directory.
            val dateName = "${java.util.Date().time}.png"
            var fileOut: java.io.FileOutputStream? = null
            var resultPath = ""
            try {
                fileOut = context.openFileOutput(
                    dateName,
                    Context.MODE_MULTI_PROCESS
                )

                // Quality 100 is passed, but the PNG format ignores it because PNG is lossless.
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOut
                )

                fileOut.flush()
                fileOut.close()
                // Assigned only after the stream is flushed and closed, so any failure leaves the
                // frame with an empty path.
                resultPath = dateName // Gán kết quả
            } catch (e: Exception) {
                resultPath = ""
                e.printStackTrace()
            } finally {
                try {
                    // Runs after a successful close as well; any error from this second flush or
                    // close is swallowed.
                    fileOut?.flush()
                    fileOut?.close()
                } catch (ex: Exception) {
                }
            }

            // 4. Gán data vào Frame
            frame.savedPath = resultPath
            frame.frame.getSources()
            // Posted to the frame view, so the follow-up task runs on the main thread with code 2,
            // the callback and the list, after savedPath holds the file name or an empty string.
            frame.post(CaptureSavedTask(2, callback, frameBitmaps))
        }else if (this.mType == 0) {
        // update view cho folder (FolderBgCallback)
        val list = this.obj0 as ArrayList<FolderExpandBgBean>
        val beans = this.obj1 as ArrayList<FolderExpandBgBean>
        // The list is cleared and refilled in place, not replaced, because FolderBgDialog gives
        // this same instance to the adapter.
        list.clear()
        list.addAll(beans)

        // The loading view is hidden even when beans is empty.
        view?.visibility = View.GONE
        val rv = this.obj2 as RecyclerView
        // Refreshes the whole grid, since every item may have changed; nothing happens if the
        // RecyclerView has no adapter.
        rv.adapter?.notifyDataSetChanged()
    }
    }
}
