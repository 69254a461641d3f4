package app.screens

import androidx.viewpager.widget.ViewPager

/** A swipe of the store's pager selects the tab of the page it lands on. */
class TabPageChangeListener(val fragment: StoreTabsFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = fragment.binding.tabs.setCurrentTab(position)
}
