/*
 * Bundles several callback interfaces over one untyped target, which is cast to whatever type the
 * invoked callback needs. The supplier, window-insets, ripple-completion and file-name callbacks
 * each do one fixed thing whatever the kind. onActivityResult uses kind to choose between adding a
 * photo to a crop screen, starting a crop request for an edit screen, loading a picture into a
 * motion editor, and loading a list of pictures for an effect screen. The result branches open
 * picked Uris through the content resolver, decode them to bitmaps, store them on the activity and
 * then refresh its views.
 */
package app.screens

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.Supplier
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.widget.BaseClockWidget as WidgetView
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.theme.store.RippleView
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.picmotion.TextureCoordinateView
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity
import common.BitmapUtil
import common.ResultCallback
import com.model.creative.launcher.R
import app.ui.CompletionListener as OnRippleCompleteListener
import common.FileUtil2
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

// kind selects which of the callbacks this instance serves
class MultiCallback(
    val target: Any,
    val kind: Int,
) : OnRippleCompleteListener, Supplier<Any>, OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, ResultCallback {

    /**
     * The file name is ignored; the refresh is posted to the view's queue, so it runs on the
     * thread that owns the view.
     */
    override fun back(fileName: String?) {
        val view = target as WidgetView
        view.post { view.refreshImage() }
    }

    /**
     * Returns the maximum fling velocity already scaled for the display density, boxed as Any.
     */
    override fun get(): Any {
        val configuration = target as ViewConfiguration
        return configuration.scaledMaximumFlingVelocity
    }

    override fun onActivityResult(activityResult: Any?) {
        // Kinds other than 3, 4 and 6 fall to the last branch, which expects a list of Uris
        // instead of a single one.
        when (kind) {
            3 -> {
                val uri = activityResult as Uri?
                val activity = target as NewCropPhotoActivity
                // A null Uri, as when nothing was picked, leaves the activity unchanged.
                if (uri != null) {
                    val uris = ArrayList<Uri>()
                    uris.add(uri)
                    activity.addPhotos(uris)
                    activity.photoView.postInvalidate()
                }
            }
            4 -> {
                val uri = activityResult as Uri?
                val activity = target as EditInfoActivity
                if (uri != null) {
                    uri.toString()
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    val dir = EditInfoActivity.getImageDir()
                    activity.imagePath = dir + "/launcher_" + format.format(Date()) + ".png"
                    // The image directory is created if missing before the crop screen is
                    // launched.
                    val file = File(dir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Asks whichever app handles the crop action for a square crop scaled to size
                    // by size pixels, as PNG, returned in the result data; the read grant lets
                    // that app open the Uri.
                    val intent = Intent("com.android.camera.action.CROP")
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("crop", "true")
                    intent.putExtra("aspectX", 1)
                    intent.putExtra("aspectY", 1)
                    val size = activity.resources.getDimension(2131165297).toInt()
                    intent.putExtra("outputX", size)
                    intent.putExtra("outputY", size)
                    intent.putExtra("scale", true)
                    intent.putExtra("outputFormat", "PNG")
                    intent.putExtra("return-data", true)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // cropUri is set before the launch and cleared again if no activity accepts
                    // the intent, so a failed launch leaves no stale cropUri and shows a toast
                    // instead.
                    activity.cropUri = uri
                    try {
                        // The crop result comes back to the activity's onActivityResult under
                        // request code 16.
                        activity.startActivityForResult(intent, 16)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity.cropUri = null
                        Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            6 -> {
                val uri = activityResult as Uri?
                val activity = target as PicMotionActivity
                // A null Uri closes the motion editor; otherwise the picking prompt and button are
                // hidden before the picture is loaded.
                if (uri != null) {
                    uri.toString()
                    activity.binding.selectHint.visibility = View.GONE
                    activity.binding.selectButton.visibility = View.GONE
                    try {
                        val descriptor: ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(uri, "r")
                        val options = BitmapFactory.Options()
                        // use closes the descriptor after decoding, even when decoding throws; the
                        // default options decode the picture at full resolution.
                        activity.bitmap = descriptor!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
                    } catch (e: Exception) {
                        // A picture that cannot be opened counts as none picked.
                        activity.finish()
                        return
                    }
                    activity.hasPicture = true
                    val textureView: TextureCoordinateView = activity.binding.textureView
                    val picture = activity.bitmap
                    // Coordinates and the selection belong to the previous picture, so they are
                    // cleared and the listener is told before the new bitmap goes in.
                    textureView.coordinates.clear()
                    textureView.selectedCoordinate = null
                    textureView.invalidate()
                    val listener = textureView.listener
                    if (listener != null) {
                        (listener as PicMotionActivity).onCoordinatesChanged()
                    }
                    textureView.bitmap = picture
                    textureView.updateBitmap()
                    // The preview is refreshed last, once the texture view holds the new bitmap.
                    activity.binding.previewView.refresh()
                } else {
                    activity.finish()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = activityResult as List<Uri>?
                val activity = target as PictureEffectSettingActivity
                // A null or empty list changes nothing; otherwise the pictures list is rebuilt
                // from scratch out of the picked Uris.
                if (FileUtil2.isNotEmpty(uris)) {
                    val adapter = activity.effectAdapter
                    val selected = "${activity.selectedEffect}"
                    // The adapter is redrawn only when its selected name differs from the current
                    // effect written as text.
                    if (!TextUtils.equals(adapter.selectedName, selected)) {
                        adapter.selectedName = selected
                        adapter.notifyDataSetChanged()
                    }
                    activity.pictures.clear()
                    for (uri in uris!!) {
                        // A Uri that cannot be opened leaves bitmap null and is skipped, so
                        // pictures can end up shorter than uris; three picks with one unreadable
                        // give two pictures.
                        var bitmap: Bitmap? = null
                        try {
                            val descriptor: ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(uri, "r")
                            val options = BitmapFactory.Options()
                            bitmap = descriptor!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
                        } catch (e: Exception) {
                        }
                        if (bitmap != null) {
                            // Every picture is scaled to pictureSize, and the picture_disc effect
                            // type also turns it into a disc bitmap.
                            if (TextUtils.equals(activity.effectType, "picture_disc")) {
                                activity.pictures.add(
                                    BitmapUtil.toDiscBitmap(BitmapUtil.scaleBitmap(bitmap, activity.pictureSize))
                                )
                            } else {
                                activity.pictures.add(BitmapUtil.scaleBitmap(bitmap, activity.pictureSize))
                            }
                        }
                    }
                    // The views are updated once, after every picture has been loaded.
                    activity.updatePictures()
                    activity.updatePreview()
                    uris.toString()
                }
            }
        }
    }

    /**
     * Only the top inset of a display cutout is used. It becomes the top bar's top margin when the
     * bar has margin layout params, and the insets are returned unconsumed. Without a cutout the
     * margin stays as it was.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as FrameEditActivity
        val displayCutout: DisplayCutoutCompat? = insets.displayCutout
        if (displayCutout != null) {
            val safeInsetTop = displayCutout.safeInsetTop
            val topBar = activity.binding().topBar
            val layoutParams = topBar.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = safeInsetTop
            }
            // Assigning the layout params back makes the view pick up the changed margin.
            topBar.layoutParams = layoutParams
        }
        return insets
    }

    /**
     * Selects tab 0 of the store tabs, where CanvasDrawTask's ripple callback selects tab 2.
     */
    override fun onComplete(rippleView: RippleView?) {
        val activity = target as StoreTabsFragment
        activity.selectTab(0)
    }
}
