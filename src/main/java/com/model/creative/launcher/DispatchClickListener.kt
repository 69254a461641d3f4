/*
 * A single click listener serves four kinds of click, chosen by the type code. Each branch casts
 * host and data to the types it expects, so a mismatched pair throws ClassCastException only when
 * clicked. Code 0 expands a folder icon, 1 starts PreviewActivity, and 2 hands a result back to
 * the hosting activity. Any other code handles a theme-search wallpaper.
 */
package com.model.creative.launcher

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import purchase.PurchaseDialogFactory
import theme.store.ui.PrimeAppInterface
import theme.store.ui.ThemeSearchHolder
import toolbox.ToolboxItem
import bean.WallpaperBean
import app.screens.PreviewClickListener
import com.welrovan.theme.store.KKStoreTabHostActivity

/**
 * The constructor checks neither host nor data; their required types are fixed only by the branch
 * that type selects.
 */
class DispatchClickListener(private val type: Int, private val host: Any, private val data: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                FolderExpandLayout.expand(host as FolderExpandLayout, data as FolderIcon)
            }
            1 -> {
                PreviewActivity.start((host as LiveWallpaperFeedView).context, data as WallpaperItem, false)
            }
            /**
             * return the wallpaper item of the [ToolboxItem] to the caller of the hosting activity, then finish it
             */
            2 -> {
                // These bare casts act as checks and smart-cast host and data for the lines below.
                host as ToolboxItem
                data as ToolboxWallpaperView

                val intent = Intent()
                intent.putExtra("wallpaper_item", host.item)
                (data.context as Activity).setResult(Activity.RESULT_OK, intent)

                (data.context as Activity).finish()
            }
            else -> {
                host as ThemeSearchHolder
                data as WallpaperBean

                val activity = host.activity
                // A free wallpaper (or any, for a prime user) opens its set screen, as the feed's do.
                if (!data.isPrime || KKStoreTabHostActivity.isPrimeUser(activity)) {
                    // This delegates with code 1, and v must be non-null here or !! throws.
                    PreviewClickListener(1, host, data).onClick(v!!)
                    return
                }
                val applicationContext = activity.applicationContext
                // The && short-circuits, so showPrimeRateDialog runs only when the application
                // implements PrimeAppInterface. The purchase dialog opens when the rate dialog is
                // not shown.
                val show = applicationContext is PrimeAppInterface && applicationContext.showPrimeRateDialog(activity)
                if (!show) {
                    PurchaseDialogFactory.show(activity, data)
                }
            }
        }
    }
}
