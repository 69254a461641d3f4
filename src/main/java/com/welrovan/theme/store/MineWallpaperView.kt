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
import java.io.File

/** The user's own wallpapers: picks a picture from the gallery and shows the ones picked. */
class MineWallpaperView(context: Context, val host: Fragment) : TabView(context) {
    val wallpaperList = ArrayList<android.net.Uri>()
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
        addView(pictures)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        wallpaperList.add(uri)
        addPicture(uri)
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
    }
}
