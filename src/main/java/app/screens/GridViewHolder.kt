package app.screens

import androidx.recyclerview.widget.RecyclerView

/** One page of the option grid: the page is itself a RecyclerView. */
class GridViewHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)
