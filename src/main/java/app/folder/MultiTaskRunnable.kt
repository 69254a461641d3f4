/*
 * Runs one of several unrelated jobs, picked by mType. Type 0 refills a list and refreshes a
 * RecyclerView; 1 writes a downloaded response body to a file through DownloadParser; 2 forwards
 * an event to a DefaultScheduler; any other value calls a static method on the native-ad adapter
 * class. Each constructor fills only the fields its job reads, and run() casts them back to the
 * types that job expects.
 */
package app.folder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.lib.request.Request
import com.lib.request.util.DownloadParser
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File

class MultiTaskRunnable : Runnable {

    private var f: File? = null
    private var response: Response<*>? = null
    private var callbacks: ArrayList<Request.DownloadCallback>? = null
    private var downloadCallback: Request.DownloadCallback? = null

    /**
     * Starts at 0, but both constructors overwrite it.
     */
    private var mType: Int = 0
    private var obj0: Any? = null
    private var obj1: Any? = null
    private var obj2: Any? = null
    private var obj3: Any? = null

    /** Ghi nội dung response đã tải vào file (mType = 1). */
    constructor(
        f: File,
        response: Response<*>,
        callbacks: ArrayList<Request.DownloadCallback>,
        downloadCallback: Request.DownloadCallback
    ) {
        mType = 1
        this.f = f
        this.response = response
        this.callbacks = callbacks
        this.downloadCallback = downloadCallback
    }

    /** mType = 0: cập nhật danh sách nền folder; 2: DefaultScheduler; còn lại: IronSourceNativeAdAdapter. */
    constructor(obj0: Any, obj1: Any, obj2: Any, obj3: Any, mType: Int) {
        // Slot roles by type: for 0, obj0 to obj3 are the list, the new items, the RecyclerView
        // and the loading view; for 2, they are the scheduler, the transport context, the schedule
        // callback and the event.
        this.mType = mType
        this.obj0 = obj0
        this.obj1 = obj1
        this.obj2 = obj2
        this.obj3 = obj3
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        when (mType) {
            0 -> {
                val list = obj0 as ArrayList<Any>
                // The list is refilled even when the RecyclerView is detached; only the view
                // updates below are skipped.
                list.clear()
                list.addAll(obj1 as ArrayList<Any>)
                val recyclerView = obj2 as RecyclerView
                if (recyclerView.isAttachedToWindow) {
                    (obj3 as View).visibility = View.GONE
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
            1 -> {
                val file = f!!
                val resp = response!!
                val list = callbacks!!
                // Any exception thrown while parsing is caught and dropped by runCatching.
                runCatching { DownloadParser.parse(file, resp.body() as ResponseBody, list) }
            }
            // schedule takes the event from obj3 and the callback from obj2, so callers must put
            // them in those slots.
            2 -> (obj0 as DefaultScheduler).schedule(obj1 as TransportContext, obj3 as EventInternal, obj2 as TransportScheduleCallback)
            else -> IronSourceNativeAdAdapter.a(obj0 as IronSourceNativeAdAdapter, obj1 as JSONObject, obj2 as NativeAdSmashListener, obj3 as String)
        }
    }
}
