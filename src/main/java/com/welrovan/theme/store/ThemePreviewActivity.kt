/*
 * Shows a downloaded theme's preview: its wallpaper, a grid of its pictures, its like state, and a
 * customise panel opened as a fragment over the preview. Coroutines started here inherit the
 * MainScope through coroutineContext, so loads launched on the IO dispatcher end when onDestroy
 * cancels that scope. The panel's fragment reference and its container's visibility are kept in
 * step: showPanel sets both, and onBackPressed clears both and then reloads the preview.
 */
package com.welrovan.theme.store

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.screens.ActionClickListener2
import app.screens.GridFragment
import app.screens.ItemClickListener
import app.screens.ReleaseClickListener

import common.DeviceUtil
import themekit.ThemeIconSettings

import feed.ItemData

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import system.WindowUtil

import databinding.ThemePreviewBinding

import ui.PreviewLoadBlock
import ui.ReloadPreviewBlock
import theme.store.ui.ThemePictureAdapter

import common.FileUtil2
import app.theme.FavoriteManager

import base.AnimationType

import bean.ThemeBean

class ThemePreviewActivity : AppCompatActivity(), CoroutineScope {

    /**
     * coroutineContext exposes this scope, so every launch here inherits its dispatcher and job.
     */
    private val scope: CoroutineScope = MainScope()
    lateinit var binding: ThemePreviewBinding
    lateinit var bean: ThemeBean
    lateinit var fileRoot: File
    private lateinit var displayMetrics: DisplayMetrics
    private lateinit var adapter: ThemePictureAdapter
    lateinit var themeUtil: ThemeIconSettings
    var fragment: GridFragment? = null

    // CoroutineScope
    override val coroutineContext: CoroutineContext
        get() = this.scope.coroutineContext

    override fun onBackPressed() {
        // Back leaves the activity only when no panel is shown. Otherwise it closes the panel.
        if (binding.fragmentContainer.visibility != View.VISIBLE || fragment == null) {
            super.onBackPressed()
            return
        }
        supportFragmentManager.beginTransaction().remove(fragment!!).commit()
        binding.fragmentContainer.visibility = View.GONE
        fragment = null
        // This reloads the preview on the IO dispatcher once the panel is gone. The completion
        // handler runs whether the job finished, failed or was cancelled.
        launch(Dispatchers.IO, CoroutineStart.DEFAULT, ReloadPreviewBlock(this, null))
            .invokeOnCompletion(ItemData(this, 2))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var win = getWindow();
            win.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowUtil.setStatusBarTranslucent(window);
            // The status flag ends up set, and the title bar's top padding is then set to the
            // status bar height.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
        binding = DataBindingUtil.setContentView(
            this,
            2131559057
        ) as ThemePreviewBinding
        binding.titleBar.setPadding(
            binding.titleBar.paddingLeft,
            DeviceUtil.getStatusBarHeight(this),
            binding.titleBar.paddingRight,
            binding.titleBar.paddingBottom
        )
        bean = intent.getSerializableExtra("theme_data") as ThemeBean
        // The theme folder is looked for under themeSavePath first, then under .ThemePlay on
        // external storage. The fallback is taken without checking that it exists; the wallpaper
        // step checks that later.
        fileRoot = File(FileUtil2.themeSavePath, bean.name)
        if (!fileRoot.exists()) {
            val file = Environment.getExternalStorageDirectory()
            if (file != null) {
                fileRoot = File("${file.getPath()}/.ThemePlay/", bean.name)
            }
        }
        displayMetrics = resources.displayMetrics
        binding.backButton.setOnClickListener(ActionClickListener2(this, 5))
        binding.themeName.text = bean.name
        bean.likeCount = FavoriteManager.getFavoriteCount(this, bean.likeCount, bean.name)
        bean.isFavorite = FavoriteManager.isFavorite(this, bean.name)
        binding.likeCount.text = "${bean.likeCount}"
        binding.likeIcon.setImageResource(if (bean.isFavorite) 2131231789 else 2131231788)
        binding.likeIcon.setOnClickListener(ItemClickListener(this, 10))
        // The extra button stays visible only on a custom build whose package name differs from
        // the one listed. Its click listener is set either way.
        if (!DeviceUtil.isCustomBuild || TextUtils.equals(getPackageName(), "launcher.novel.launcher.app.v2")) {
            binding.extraButton.visibility = View.GONE
        }
        binding.extraButton.setOnClickListener(ReleaseClickListener(this, 9))
        binding.actionButton.setOnClickListener(ActionClickListener2(this, 10))
        binding.customizeButton.setOnClickListener { showPanel() }
        if (fileRoot.exists()) {
            // wallpaper.jpg is preferred, with wallpaper.png as the fallback. decodeFile returns
            // null for an undecodable file, which leaves the image empty.
            var drawableFile = File(fileRoot, "wallpaper.jpg")
            if (!drawableFile.exists()) {
                drawableFile = File(fileRoot, "wallpaper.png")
            }
            if (drawableFile.exists()) {
                binding.wallpaperImage.setImageBitmap(BitmapFactory.decodeFile(drawableFile.getPath()))
            }
        }
        adapter = ThemePictureAdapter(this, this)
        binding.previewGrid.adapter = adapter
        binding.previewGrid.layoutManager = adapter.layoutManager
        binding.previewGrid.addItemDecoration(adapter.itemDecoration)
        themeUtil = ThemeIconSettings(this, true)
        // Non-APK themes get these fixed icon settings, applied with the default animation. APK
        // themes keep the values ThemeIconSettings starts with.
        if (!bean.isApkTheme) {
            themeUtil.scale = 1.0f
            themeUtil.iconThemeMatch = 0
            themeUtil.animated = true
            themeUtil.flags[0] = false
            themeUtil.apply(AnimationType.DEFAULT)
        }
        // activeInstances is shared by all instances of this class and is emptied by any
        // instance's onDestroy. The preview load is skipped only while the list holds twelve or
        // more entries.
        if (activeInstances.size < 12) {
            launch(Dispatchers.IO, CoroutineStart.DEFAULT, PreviewLoadBlock(this, null))
        }
    }

    /** Opens the customise panel over the preview on this preview's settings: the icon shapes, the theme's pictures. */
    fun showPanel() {
        val panel = GridFragment()
        panel.settingsView = themeUtil
        // There is one radio item per entry in SHAPES, and checkedIndex takes themeUtil.iconShape,
        // so that value is read as a position in the same list.
        for (shape in util.ShapeUtil.SHAPES) panel.radioItems.add(app.screens.ItemData(shape))
        panel.checkedIndex = themeUtil.iconShape
        // Each picture file is decoded on the calling thread and named without its extension.
        for (file in adapter.items) panel.themeItems.add(model.ThemeItem(file.nameWithoutExtension, null, BitmapFactory.decodeFile(file.path)))
        // The fragment and visibility are set before the commit, so onBackPressed treats the panel
        // as open at once, even though commit applies the add later.
        fragment = panel
        binding.fragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, panel).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        activeInstances.clear();
        // Cancelling the scope stops any preview load still running from this activity.
        scope.cancel()
    }

    companion object {
        @JvmField
        val activeInstances: ArrayList<Any> = ArrayList()
    }
}
