/*
 * Adds the store tabs fragment to a generated container in onCreate, and on the first onStart only
 * selects the tab named by the start intent's extra_tab.
 */
package com.welrovan.theme.store

import android.content.Context
import com.model.creative.launcher.util.AppUtil
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.screens.StoreTabsFragment

/** The theme store: hosts the store tabs and opens at the tab it is started for. */
class KKStoreTabHostActivity : FragmentActivity() {
    lateinit var storeTabs: StoreTabsFragment
    private var tabShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The fragment transaction needs a view id to place the fragment in.
        container.id = View.generateViewId()
        setContentView(container)
        storeTabs = StoreTabsFragment()
        // commitNow adds the fragment synchronously, so it is attached before onStart asks it to
        // select a tab.
        supportFragmentManager.beginTransaction().add(container.id, storeTabs).commitNow()
    }

    override fun onStart() {
        super.onStart()
        // Later onStart calls, after returning from another screen, keep whatever tab the user
        // moved to.
        if (!tabShown) {
            tabShown = true
            storeTabs.selectTab(tabIndex(intent.getStringExtra(EXTRA_TAB)))
        }
    }

    companion object {
        const val EXTRA_TAB = "extra_tab"

        /** THEME opens the first tab, WALLPAPER the second, LIVE_WALLPAPER the third, MINE the fourth. */
        @JvmStatic
        fun isPrimeUser(context: Context): Boolean = AppUtil.isPrimeUser(context)

        /**
         * Matching is exact: null, "THEME" or a lowercase "wallpaper" all give 0.
         */
        @JvmStatic
        fun tabIndex(tab: String?): Int = when (tab) {
            "WALLPAPER" -> 1
            "LIVE_WALLPAPER" -> 2
            "MINE" -> 3
            else -> 0
        }

        @JvmStatic
        fun startStore(tab: String?, context: Context, fromLauncher: Boolean, position: Int) {
            // NEW_TASK lets a context that is not an activity start this screen.
            context.startActivity(Intent(context, KKStoreTabHostActivity::class.java).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
