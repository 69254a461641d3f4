/*
 * Shows one store theme from the ThemeBean passed as the "theme_data" extra: its pictures in a
 * horizontal paged list, its name, size, category and like state, a list filled by a background
 * load, and a button that starts the download. onCreate must run first, because it sets dataBean
 * and binding, which startDownload and isThemeDownloaded read. The download runs as an AsyncTask,
 * and the latest list is filled by a coroutine whose completion handler passes the result to that
 * list's adapter.
 */
package com.welrovan.theme.store

import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import app.screens.ItemClickListener
import app.theme.FavoriteManager
import app.screens.ReleaseClickListener

import com.welrovan.theme.store.view.ThemeDetailHeaderBehavior

import feed.FeedHandler

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

import system.WindowUtil

import purchase.PurchaseDialogFactory

import databinding.ThemeDetailBinding

import theme.store.ui.PreviewAdapter
import ui.ThemeDetailLoader
import theme.store.ui.ThemeDownloadTask
import theme.store.ui.ThemeLatestAdapter

import bean.ThemeBean

import util.ControlCenterUtil

class ThemeDetailActivity : AppCompatActivity() {

    val pendingItems: ArrayList<Any> = ArrayList()
    lateinit var binding: ThemeDetailBinding
    lateinit var dataBean: ThemeBean
    var mToolbarHeight: Int = 0

    /**
     * When PurchaseDialogFactory.isAvailable() is false, this shows a long toast and returns
     * without downloading. Otherwise the task runs on the thread-pool executor, so it runs
     * alongside other AsyncTasks instead of queuing behind them on the default serial executor.
     */
    public fun startDownload() {
        if (!PurchaseDialogFactory.isAvailable()) {
            Toast.makeText(this, 2131952683, Toast.LENGTH_LONG)
                .show()
            return
        }
        ThemeDownloadTask(
            this,
            dataBean.zipUrl,
            dataBean.themeDir,
            this
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<Void>(0))
    }

    public fun isThemeDownloaded(): Boolean {
        // themeDir and name are joined with no separator, so this matches the downloaded file only
        // when themeDir already ends with one.
        return File("${dataBean.themeDir}${dataBean.name}").exists()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var win = getWindow();
            win.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowUtil.setStatusBarTranslucent(window);
        }
        // getDimension returns a float, and toInt truncates it, so 56.75 becomes 56.
        mToolbarHeight = resources.getDimension(2131166889).toInt()
        ControlCenterUtil.setup(this)
        intent.getBooleanExtra("back_to_store", false)
        // The cast throws if the extra is missing or is not a ThemeBean, so the activity cannot
        // start without it.
        dataBean = intent.getSerializableExtra("theme_data") as ThemeBean
        binding = DataBindingUtil.setContentView(
            this,
            2131559040
        )
        binding.previewList.adapter = PreviewAdapter(this, this)
        // defaultFlags is 0, which LinearLayoutManager reads as horizontal orientation.
        binding.previewList.layoutManager = LinearLayoutManager(this, defaultFlags, false)
        val layoutParams = binding.previewList.layoutParams as ViewGroup.LayoutParams
        // The existing params are copied into CoordinatorLayout params so that a behavior can be
        // attached. The behavior only acts when the list's parent is a CoordinatorLayout.
        val coordinatorParams = CoordinatorLayout.LayoutParams(layoutParams)
        coordinatorParams.setBehavior(ThemeDetailHeaderBehavior(this, null))
        binding.previewList.layoutParams = coordinatorParams
        PagerSnapHelper().attachToRecyclerView(binding.previewList)
        val pagerIndicatorAdapter =
            (binding.previewList.adapter as PreviewAdapter).indicatorAdapter
        // The indicator is drawn as an item decoration. This needs the adapter set above to be a
        // PreviewAdapter, or the cast fails.
        binding.previewList.addItemDecoration(pagerIndicatorAdapter)
        binding.themeName.text = dataBean.name
        binding.themeSize.text = "${dataBean.zipSize}M"
        // The theme's category opens the store's themes of that category.
        binding.themeCategory.text = dataBean.category
        binding.themeCategory.setOnClickListener {
            startActivity(android.content.Intent(this, ThemeEachCategoryActivity::class.java).putExtra("category", dataBean.category))
        }
        // The count and heart the lists show, which a like anywhere keeps under the theme's name.
        dataBean.likeCount = FavoriteManager.getFavoriteCount(this, dataBean.likeCount, dataBean.name)
        dataBean.isFavorite = FavoriteManager.isFavorite(this, dataBean.name)
        binding.likeCount.text = dataBean.likeCount.toString()
        binding.likeIcon.setImageResource(if (dataBean.isFavorite) 2131231789 else 2131231788)
        binding.likeIcon.setOnClickListener(ItemClickListener(this, 9))
        val themeLatestAdapter = ThemeLatestAdapter(this, this)
        binding.latestList.adapter = themeLatestAdapter
        binding.latestList.addItemDecoration(themeLatestAdapter.themeAdapter)
        binding.latestList.layoutManager = themeLatestAdapter.layoutManager
        // The loader runs on the IO dispatcher, and the completion handler runs however the job
        // ends: finished, failed or cancelled.
        GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ThemeDetailLoader(this, null))
            .invokeOnCompletion(FeedHandler(themeLatestAdapter, 2))
        // Three dimension offsets are summed and added to the existing top padding. For example,
        // 24 + 56 + 8 = 88 px, and on 16 px of padding the result is 104 px.
        val toDimensionPixelOffset =
            resources.getDimensionPixelOffset(2131166912) + resources.getDimensionPixelOffset(
                2131166913
            ) + resources.getDimensionPixelOffset(2131165466)
        binding.previewList.setPadding(
            binding.previewList.paddingLeft,
            toDimensionPixelOffset + binding.previewList.paddingTop,
            binding.previewList.paddingRight,
            binding.previewList.paddingBottom
        )
        // An already downloaded theme starts with the same text the button shows on completion.
        // completedText is set in every case.
        if (isThemeDownloaded()) {
            binding.downloadButton.currentText = resources.getString(2131953150)
            binding.downloadButton.invalidate()
        }
        binding.downloadButton.completedText = resources.getString(2131953150)
        binding.downloadButton.invalidate()
        binding.downloadButton.setOnClickListener(ReleaseClickListener(this, 7))
    }

    companion object {
        @JvmField
        public final val defaultFlags: Int = 0
    }
}
