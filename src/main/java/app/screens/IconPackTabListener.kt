package app.screens

import android.view.View

/** Tapping store tab 1 shows its page. */
class IconPackTabListener(val fragment: StoreTabsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectTab(1)
}
