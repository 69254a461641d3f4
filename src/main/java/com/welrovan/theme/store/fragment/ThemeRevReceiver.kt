package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.screens.ThemeFeedFragment

/** A theme was installed or uninstalled: the theme feed shows its cards again. */
class ThemeRevReceiver(val fragment: ThemeFeedFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.themeFeedView.adapter?.notifyDataSetChanged()
    }
}
