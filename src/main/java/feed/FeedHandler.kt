package feed

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/** Runs when a feed's background load ends: kind 2 refreshes the adapter that shows it, on the main thread. */
class FeedHandler(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Handler(Looper.getMainLooper()).post { (target as RecyclerView.Adapter<*>).notifyDataSetChanged() }
    }
}
