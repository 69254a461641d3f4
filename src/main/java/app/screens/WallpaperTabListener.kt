package app.screens

import android.view.View

/** Tapping store tab 2 shows its page. */
class WallpaperTabListener(val fragment: StoreTabsFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.selectTab(2)
}
