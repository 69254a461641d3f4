/*
 * Keeps the label colours and a bound pager in step. selectTab recolours the labels and turns the
 * pager, while setCurrentTab only recolours. currentTab starts at -1 and becomes 0 when the first
 * tab is added. Every child must be a TextView, because setCurrentTab casts each one.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The store's strip of tab labels. A tap selects the tab, turns the bound pager to it and hands the
 * tap to the tab's listener.
 */
class TabBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var pager: ViewPager? = null
    var currentTab = -1
        private set

    fun addTab(index: Int, title: String, listener: View.OnClickListener?) {
        val tab = TextView(context)
        tab.text = title
        // The tag holds the tab's index.
        tab.tag = index
        tab.gravity = Gravity.CENTER
        tab.setOnClickListener { v ->
            selectTab(index)
            listener?.onClick(v)
        }
        // The label is inserted at position index. Tabs must be added in order from 0 with no
        // gaps, or addView throws.
        addView(tab, index, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        // Reapplying the colours gives the new label its colour and keeps the current selection.
        setCurrentTab(if (currentTab < 0) 0 else currentTab)
    }

    fun setCurrentTab(index: Int) {
        currentTab = index
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == index) Color.parseColor("#FF1E88E5") else Color.parseColor("#FF616161"))
        }
    }

    fun selectTab(index: Int) {
        setCurrentTab(index)
        // With no bound pager, only the labels change.
        pager?.setCurrentItem(index, true)
    }

    fun bindViewPager(viewPager: ViewPager) {
        pager = viewPager
    }
}
