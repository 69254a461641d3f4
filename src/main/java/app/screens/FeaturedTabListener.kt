package app.screens

import android.view.View

/** Tapping store tab 0 shows its page. */
class FeaturedTabListener(val fragment: StoreTabsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectTab(0)
}
