package app.screens

import android.view.View

/** Tapping store tab 3 shows its page. */
class MineTabListener(val fragment: StoreTabsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectTab(3)
}
