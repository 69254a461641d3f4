/*
 * Splits the host fragment's items into pages of columns times rows cells and gives each page its
 * own RecyclerView. Each page is driven by a RadioListAdapter set to that page's index and laid
 * out as a vertical grid with the host's column count. With 3 columns and 2 rows, 13 items give 13
 * / 6 = 2 full pages plus 1 for the remainder, so 3 pages.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageGridAdapter(
    val host: GridFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Number of pages needed for all items, rounded up
    override fun getItemCount(): Int =
        host.pages.size / (host.columns * host.rows) + if (host.pages.size % (host.columns* host.rows) > 0) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gridHolder = holder as GridViewHolder
        // A fresh page adapter is built on every bind, so a recycled holder never keeps showing an
        // earlier page.
        val pageAdapter = RadioListAdapter(host).apply { page = position }
        val recyclerView = gridHolder.recyclerView
        recyclerView.adapter = pageAdapter
        recyclerView.layoutManager =
            GridLayoutManager(host.activity, host.columns, GridLayoutManager.VERTICAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GridViewHolder(
            LayoutInflater.from(host.activity).inflate(R.layout.wallpapers, parent, false) as RecyclerView
        )

}
