package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.task.TaskRunner
import app.theme.FavoriteManager
import bean.ThemeBean
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.FavoriteHelper
import theme.store.ui.WallpaperPageHolder
import theme.store.ui.WallpaperPreviewHolder
import java.io.File

/**
 * The user's own wallpapers: a picture picked from the gallery is kept among the favourites
 * (FavoriteHelper's folder), which the page lists; a tap on one offers to delete it. "More" opens the
 * store's wallpapers (WallpaperTabActivity).
 */
class MineWallpaperView(context: Context, val host: Fragment) : TabView(context) {
    /** The favourites' file names, and the paths of the pictures shown for them. */
    @JvmField var wallpaperList: ArrayList<String> = FavoriteHelper.loadFavorites()
    @JvmField var displayList: ArrayList<String> = buildDisplayList(wallpaperList)
    val pageHolder = WallpaperPageHolder(this)
    @JvmField val adapter = FavoritesAdapter()
    val pictures = LinearLayout(context)
    /** The installed themes whose wallpapers the page shows: the one in use. */
    @JvmField var themes: ArrayList<ThemeBean>? = null
    val shownWallpapers = HashSet<String>()

    init {
        pictures.orientation = LinearLayout.VERTICAL
        val pick = Button(context)
        pick.text = "+"
        pick.setOnClickListener {
            host.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
        }
        pictures.addView(pick)
        val more = Button(context)
        more.setText(com.model.creative.launcher.R.string.feed_more)
        more.setOnClickListener { context.startActivity(Intent(context, WallpaperTabActivity::class.java)) }
        pictures.addView(more)
        val favorites = RecyclerView(context)
        favorites.layoutManager = GridLayoutManager(context, 3)
        favorites.adapter = adapter
        pictures.addView(favorites)
        addView(pictures)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        val dir = File(FavoriteHelper.favoritePath())
        dir.mkdirs()
        context.contentResolver.openInputStream(uri)?.use { input ->
            File(dir, "${System.currentTimeMillis()}.jpg").outputStream().use { input.copyTo(it) }
        }
        wallpaperList = FavoriteHelper.loadFavorites()
        displayList = buildDisplayList(wallpaperList)
        adapter.notifyDataSetChanged()
    }

    inner class FavoritesAdapter : RecyclerView.Adapter<WallpaperPreviewHolder>() {
        override fun getItemCount() = displayList.size

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
            WallpaperPreviewHolder(ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300) }, pageHolder)

        override fun onBindViewHolder(holder: WallpaperPreviewHolder, position: Int) = holder.bind(displayList[position])
    }

    /** Copies the wallpaper of the theme in use to a file in the background, then shows it. */
    override fun refresh() {
        val theme = ThemeBean()
        theme.packageName = FavoriteManager.getThemePackageName(context)
        theme.wallpaperPath = File(context.filesDir, theme.packageName + "_wallpaper.jpg").path
        themes = arrayListOf(theme)
        Thread {
            TaskRunner(this, 15).run()
            post {
                if (File(theme.wallpaperPath).isFile && shownWallpapers.add(theme.wallpaperPath)) addPicture(File(theme.wallpaperPath))
            }
        }.start()
    }

    fun addPicture(model: Any) {
        val image = ImageView(context)
        Glide.with(this).load(model).into(image)
        pictures.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400))
    }

    companion object {
        const val REQUEST_PICK = 1

        /** The favourites' pictures to show: their paths in the favourites' folder. */
        @JvmStatic
        fun buildDisplayList(names: List<String>) = ArrayList(names.map { FavoriteHelper.favoritePath() + it })
    }
}
