package app.screens

import android.view.View

/** The tab of a one-page feed: the strip has selected it and turned the pager, nothing more is to do. */
open class TabSelectListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
