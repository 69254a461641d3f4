package feed

import androidx.recyclerview.widget.RecyclerView

/** Runs when a list's load finishes: the list shows what was loaded. */
class FeedHandler(val adapter: RecyclerView.Adapter<*>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = adapter.notifyDataSetChanged()
}
