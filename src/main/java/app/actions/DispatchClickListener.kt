/*
 * Routes a view click to one of many unrelated actions: the type given at construction picks a
 * branch, and that branch casts target to the one class it works on. A type and target that do not
 * match throw ClassCastException only when the view is clicked. Types 0 to 23 each have a branch,
 * and any other value treats the target as a notification toolbar row. Type 7 does the heavy work:
 * it snapshots a preview, cuts it through a mask, then trims it to its opaque area or lays a frame
 * over it, saves PNGs and returns their file URIs.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.service.notification.StatusBarNotification
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.mediaui.NotificationGroup
import app.mediaui.ToolbarItemHolder
import app.widget.WifiWidget
import colordialog.PickerConfirmListener
import com.android.colorpicker.ColorPickerLayout
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.da.config.activity.AppRecommendActivity
import com.da.config.view.NativeRootView
import com.extra.iconshape.activity.IconShapeSettingActivity
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette
import com.welrovan.controlcenter.ControlCenterPanel
import com.welrovan.select.activities.SelectAppsActivity
import com.welrovan.theme.store.WallpaperTabActivity
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity
import com.example.search.SearchActivity
import com.model.creative.ad.billing.UpgradePrimeDialogActivity
import com.model.creative.launcher.MediaCodecHelper
import com.model.creative.launcher.dialog.MaterialDialog
import com.model.creative.launcher.setting.data.SettingData
import com.model.creative.launcher.util.WifiObserved
import com.model.creative.slidingmenu.custom.SidebarEditActivity
import com.model.creative.widget.SamsungWeatherClockView
import com.model.creative.widget.flip.FlipWidgetView
import com.model.creative.widget.freestyle.FreeStyleSelectStyleActivity
import com.model.creative.widget.freestyle.FreeStyleSettingActivity
import com.model.creative.widget.search.SelectSearchStyleActivity
import com.weather.widget.WidgetWeatherActivity
import com.widgetbox.lib.framewidget.FrameEditActivity
import com.widgetbox.lib.framewidget.NewCropPhotoActivity
import common.FileUtil2
import cropmask.CropMaskProcessor
import widget.FrameWidgetView
import musicplayer.MusicControlView
import prefs.PrefsHelper
import settings.BaseSetting
import theme.store.ui.PromoDialog
import themeaction.ThemeActionHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet

/**
 * Holds only the two constructor values, so one instance can serve any number of clicks. Nothing
 * checks at construction that target is the class the chosen type expects.
 */
class DispatchClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * The clicked view is read only for its id (types 7, 14 and 19) or passed on as it is (type
     * 21); every other branch ignores it.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as IconShapeSettingActivity).binding.toggleView.toggle()
            1 -> (target as FlipWidgetView).onWidgetClick()
            2 -> {
                val activity = target as WidgetWeatherActivity
                // With weather already loaded, the stored data is shown again in refresh mode 1.
                // With none loaded, a fresh request is made instead.
                val weatherData = activity.weatherData
                if (weatherData != null) {
                    activity.refreshMode = 1
                    activity.isRefreshing = true
                    activity.showWeather(weatherData, activity)
                } else {
                    activity.requestWeather()
                }
                // The spinner animation starts on either path, but only if the activity has a
                // refresh view.
                val refreshView = activity.refreshView
                refreshView?.startAnimation(activity.refreshAnimation)
            }
            3 -> (target as SidebarEditActivity).finish()
            4 -> {
                val dialog = target as UpgradePrimeDialogActivity
                // The never-show flag is written only when the box is ticked; the dialog activity
                // finishes either way.
                if (dialog.noShowCheckBox.isChecked) {
                    PrefsHelper.getInstance(dialog).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true)
                }
                dialog.finish()
            }
            5 -> {
                val activity = target as AppRecommendActivity
                val pkg = activity.appInfo.packageName
                val pm = activity.packageManager
                // The market scheme plus a fixed package aims the intent at the store app alone.
                // resolveActivity returns null when that app is not installed, which sends control
                // straight to the web fallback.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$pkg")
                intent.setPackage("com.android.vending")
                val resolved = intent.resolveActivity(pm)
                // Open the Play Store app directly, falling back to the web page
                run openStore@{
                    if (resolved != null) {
                        // Pinning the resolved component means startActivity cannot show a
                        // chooser. If it throws anyway, the exception is swallowed and the web
                        // link is tried next.
                        intent.component = resolved
                        try {
                            activity.startActivity(intent)
                            return@openStore
                        } catch (ignored: Exception) {
                        }
                    }
                    // Component and package are both cleared, so the https link can resolve to any
                    // installed browser. startActivitySafely is left to handle the case where none
                    // is found.
                    intent.component = null
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$pkg")
                    intent.setPackage(null)
                    MediaCodecHelper.startActivitySafely(activity, intent)
                }

                val appPkg = activity.appInfo.packageName
                val pref = activity.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE)
                // The default set is non-null, so getStringSet cannot return null here. The stored set
                // is copied: SharedPreferences skips writing back the instance it handed out.
                val set = HashSet(pref.getStringSet("pref_last_click_pkg", HashSet())!!)
                // Adding a package that is already recorded leaves the set unchanged, because sets
                // hold no duplicates.
                set.add(appPkg)
                // commit writes synchronously on the click thread, and its success flag is
                // ignored.
                pref.edit().putStringSet("pref_last_click_pkg", set).commit()

                // The click event is logged whether or not the store or web page actually opened.
                FileUtil2.logEvent(activity, "ad_ourapp_click_p", activity.appInfo.packageName)
            }
            6 -> {
                val holder = target as FrameWidgetView
                // Crop slot 0 is reset to an empty URI before any picker opens. The reset happens
                // even when the frame's context cannot launch one.
                holder.frame.getCrops().put(0, Uri.EMPTY)
                val ctx = holder.frameContext
                // Only a FrameEditActivity context owns the launcher, so other contexts get no
                // picker. The !! throws NullPointerException if that launcher was never
                // registered.
                if (ctx is FrameEditActivity) {
                    ctx.pickImageLauncher!!.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                    )
                }
            }
            7 -> {
                val act = target as NewCropPhotoActivity
                // The pick button opens the image picker and returns without finishing. Every
                // other id falls through to the finish at the end of this branch, and only the
                // second id below builds a result first.
                if (v.id == 0x7f0a0141) {
                    act.pickImageLauncher.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                    )
                } else {
                    if (v.id == 0x7f0a003a) {
                        val surfaceView = act.surfaceView
                        // The snapshot is exactly the size the surface view has on screen. A view
                        // not yet laid out, with width or height 0, makes createBitmap throw
                        // IllegalArgumentException.
                        val w = surfaceView.width
                        val h = surfaceView.height
                        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                        val c = Canvas(bmp)
                        surfaceView.draw(c)
                        act.workBitmap = bmp

                        // workBitmap was just set, so this test really depends on maskBitmap.
                        // Without a mask the error toast is shown and the activity still finishes
                        // with no result.
                        if (act.workBitmap != null && act.maskBitmap != null) {
                            // Takes a region the size of the mask from the centre of the snapshot.
                            // For example, a 1080x1920 snapshot with a 600x600 mask gives x = 240
                            // and y = 660. The mask must fit inside the snapshot, or the negative
                            // offset makes createBitmap throw.
                            act.clippedBitmap = Bitmap.createBitmap(
                                act.workBitmap,
                                (act.workBitmap.width - act.maskBitmap.width) / 2,
                                (act.workBitmap.height - act.maskBitmap.height) / 2,
                                act.maskBitmap.width,
                                act.maskBitmap.height
                            )
                            val fw = act.maskBitmap.width
                            val fh = act.maskBitmap.height
                            val result = act.clippedBitmap
                            val rect = Rect(0, 0, act.maskBitmap.width, act.maskBitmap.height)
                            var bitmap = result
                            val maskBmp = act.maskBitmap
                            if (result != null && maskBmp != null && !maskBmp.isRecycled) {
                                val w2 = result.width
                                val h2 = result.height
                                val resultBmp = Bitmap.createBitmap(w2, h2, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(resultBmp)
                                val paint = Paint()
                                val maskW = maskBmp.width
                                val maskH = maskBmp.height
                                val fullRect = Rect(0, 0, w2, h2)
                                // The clipped image is copied onto a new ARGB bitmap of the same
                                // size, since clippedBitmap and the mask share dimensions.
                                canvas.drawBitmap(result, Rect(0, 0, w2, h2), rect, paint)
                                val maskFullRect = Rect(0, 0, maskW, maskH)
                                resultBmp.setHasAlpha(true)
                                // DST_OUT keeps destination pixels only where the mask is
                                // transparent. Where the mask is opaque the photo is erased, and
                                // partial mask alpha fades it in proportion.
                                val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                                paint.xfermode = xfermode
                                canvas.drawBitmap(maskBmp, maskFullRect, fullRect, paint)
                                // Once copied, the intermediate clip is recycled; from here on
                                // only resultBmp holds the masked pixels.
                                if (!result.isRecycled) {
                                    result.recycle()
                                }
                                bitmap = resultBmp
                            }
                            // This is the masked copy, or, when the mask was recycled, the
                            // unmasked centre clip.
                            act.workBitmap = bitmap
                            val frameBitmap = act.frameBitmap
                            // Without a frame, the image is trimmed to its opaque bounds. With a
                            // frame, the frame is drawn over the image unchanged.
                            if (frameBitmap == null) {
                                val cropSize = act.maskProcessor.size
                                val imgW = bitmap.width
                                val imgH = bitmap.height
                                // The scale fits the larger side to the processor size, then 10
                                // pixels are taken off each dimension. A 600x400 image with size
                                // 300 gives scale 0.5, which yields 300x200 and then 290x190. An
                                // image whose scaled side is 10 or less makes createScaledBitmap
                                // throw.
                                val scale = minOf(
                                    cropSize.toFloat() / imgW.toFloat(),
                                    cropSize.toFloat() / imgH.toFloat()
                                )
                                val scaled = Bitmap.createScaledBitmap(
                                    bitmap,
                                    (imgW * scale).toInt() - 10,
                                    (imgH * scale).toInt() - 10,
                                    true
                                )
                                act.workBitmap = scaled
                                val maskProcessor = act.maskProcessor
                                val boundsRect = Rect()
                                val centerRect = Rect()
                                val innerRect = Rect()
                                var cropWidth = scaled.width
                                var cropHeight = scaled.height
                                val maxOutputSize = maskProcessor.size
                                // A size larger than the processor's maximum is shrunk on its
                                // bigger side, keeping the aspect ratio. For example, 400x200 with
                                // a maximum of 300 becomes 300x150. Non-positive sizes fall back
                                // to the maximum instead.
                                if (cropWidth > 0 && cropHeight > 0) {
                                    if (cropWidth > maxOutputSize || cropHeight > maxOutputSize) {
                                        val biggest = maxOf(cropWidth, cropHeight)
                                        cropWidth = cropWidth * maxOutputSize / biggest
                                        cropHeight = cropHeight * maxOutputSize / biggest
                                    }
                                } else {
                                    if (cropWidth <= 0 || cropWidth > maxOutputSize) {
                                        cropWidth = maxOutputSize
                                    }
                                    if (cropHeight <= 0 || cropHeight > maxOutputSize) {
                                        cropHeight = maxOutputSize
                                    }
                                }
                                innerRect.left = 0
                                innerRect.right = cropWidth
                                innerRect.top = 0
                                innerRect.bottom = cropHeight
                                // The processor's shared bitmap is cleared to transparent before
                                // each use, so pixels from an earlier crop cannot leak in. The
                                // scaled image is then drawn at the top-left corner, filling
                                // cropWidth by cropHeight.
                                val drawingBitmap = maskProcessor.bitmap
                                drawingBitmap.eraseColor(0)
                                val drawCanvas = maskProcessor.canvas
                                drawCanvas.drawBitmap(
                                    scaled,
                                    Rect(0, 0, scaled.width, scaled.height),
                                    Rect(0, 0, cropWidth, cropHeight),
                                    null
                                )
                                // The scans below read one byte per pixel as alpha, in rows
                                // maxOutputSize bytes long. The processor's bitmap and pixel array
                                // must have exactly that layout for the indices to line up.
                                val alphaData = maskProcessor.pixels
                                val alphaBuffer = ByteBuffer.wrap(alphaData)
                                (alphaBuffer as Buffer).rewind()
                                // The copy starts at offset 0 because the buffer was rewound
                                // first. Calling rewind through Buffer keeps the call valid on
                                // runtimes without ByteBuffer's covariant override.
                                drawingBitmap.copyPixelsToBuffer(alphaBuffer)
                                // Each sentinel marks "nothing found yet": left starts past any
                                // column, while right, top and bottom start at -1. stride skips
                                // the unused tail of each row; with a maximum of 300 and cropWidth
                                // 290 it is 10.
                                var left = maxOutputSize + 1
                                val stride = maxOutputSize - cropWidth
                                var bottom = -1
                                var row = 0
                                var top = -1
                                var right = -1
                                var alphaOffset = 0
                                val leftEdge = maskProcessor.leftEdges
                                val rightEdge = maskProcessor.rightEdges

                                // Record the first and last opaque column of every row
                                while (row < cropHeight) {
                                    var colStart = -1
                                    var colEnd = -1
                                    var col = 0
                                    while (col < cropWidth) {
                                        // A pixel counts as opaque when its alpha is above 40 out
                                        // of 255. A row with no such pixel stores -1 in both edge
                                        // arrays.
                                        val alpha = alphaData[alphaOffset].toInt() and 255
                                        if (alpha > 40) {
                                            if (colStart == -1) colStart = col
                                            colEnd = col
                                        }
                                        ++col
                                        ++alphaOffset
                                    }

                                    alphaOffset += stride
                                    leftEdge[row] = colStart.toFloat()
                                    rightEdge[row] = colEnd.toFloat()
                                    // Only rows that hold opaque pixels widen the bounding box, so
                                    // empty rows at the top and bottom are left out of it.
                                    if (colStart != -1) {
                                        if (top == -1) top = row
                                        left = minOf(left, colStart)
                                        right = maxOf(right, colEnd)
                                        bottom = row
                                    }
                                    ++row
                                }

                                // Edge filling and centre growth run only when some opaque pixel
                                // was found. Otherwise boundsRect keeps the all-zero values it was
                                // created with.
                                if (top != -1 && right != -1) {
                                    // The left edges are passed with 1 and the right edges with
                                    // -1, both limited to the rows from top to bottom.
                                    CropMaskProcessor.fillEdges(1, top, bottom, leftEdge)
                                    CropMaskProcessor.fillEdges(-1, top, bottom, rightEdge)

                                    var row1 = 0
                                    while (row1 < cropHeight) {
                                        if (!(leftEdge[row1] <= -1.0f)) {
                                            val edge = rightEdge[row1]
                                        }
                                        ++row1
                                    }

                                    boundsRect.left = left
                                    boundsRect.right = right
                                    boundsRect.top = top
                                    boundsRect.bottom = bottom
                                    // Integer division places the centre. Bounds of 10..280 by
                                    // 5..185 give a centre of 145, 95 and a starting rect of
                                    // 144..146 by 94..96.
                                    val centerX = (left + right) / 2
                                    val centerY = (top + bottom) / 2
                                    centerRect.left = centerX - 1
                                    centerRect.right = centerX + 1
                                    centerRect.top = centerY - 1
                                    centerRect.bottom = centerY + 1

                                    // Grow the center rect while all four corners stay opaque
                                    while (true) {
                                        // Corner reads use row times maxOutputSize plus column,
                                        // the same full-row layout as the pixel array. Growth
                                        // stops once the rect reaches the left or top border, or
                                        // when any corner's alpha is 40 or lower.
                                        val innerLeft = centerRect.left
                                        if (innerLeft <= 0) break
                                        val innerTop = centerRect.top
                                        if (innerTop <= 0) break
                                        val topRow = innerTop * maxOutputSize
                                        if ((alphaData[topRow + innerLeft].toInt() and 255) <= 40) break
                                        val innerRight = centerRect.right
                                        if ((alphaData[topRow + innerRight].toInt() and 255) <= 40) break
                                        val innerBottom = centerRect.bottom
                                        val bottomRow = innerBottom * maxOutputSize
                                        if ((alphaData[bottomRow + innerLeft].toInt() and 255) <= 40 ||
                                            (alphaData[bottomRow + innerRight].toInt() and 255) <= 40
                                        ) break
                                        centerRect.left = innerLeft - 1
                                        centerRect.right = innerRight + 1
                                        centerRect.top = innerTop - 1
                                        centerRect.bottom = innerBottom + 1
                                    }
                                }

                                // The bounds were found on the crop drawn at cropWidth, so they are
                                // divided by cropWidth / width to fit the work bitmap: 1 unless the
                                // crop was shrunk to maxOutputSize.
                                val factor = cropWidth.toFloat() /
                                        act.workBitmap.width
                                // Each side of the bounds is divided by the same factor. Any
                                // fraction is dropped by toInt.
                                boundsRect.top = (boundsRect.top / factor).toInt()
                                boundsRect.right = (boundsRect.right / factor).toInt()
                                boundsRect.left = (boundsRect.left / factor).toInt()
                                boundsRect.bottom = (boundsRect.bottom / factor).toInt()
                                // The result bitmap has the size of the trimmed bounds, and the
                                // matching region of the work bitmap is copied into it at full
                                // scale.
                                act.resultBitmap = Bitmap.createBitmap(
                                    boundsRect.width(),
                                    boundsRect.height(),
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(act.resultBitmap)
                                val rect = Rect(0, 0, boundsRect.width(), boundsRect.height())
                                val srcRect = Rect(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom)
                                canvas.drawBitmap(act.workBitmap, srcRect, rect, null)
                            } else {
                                // The result takes the frame's size. The work image is drawn first
                                // and the frame second, both unscaled at the origin, so the frame
                                // sits on top and any part of the image beyond the frame is cut
                                // off.
                                act.resultBitmap = Bitmap.createBitmap(
                                    frameBitmap.width,
                                    act.frameBitmap.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(act.resultBitmap)
                                canvas.drawBitmap(act.workBitmap, Matrix(), null)
                                canvas.drawBitmap(act.frameBitmap, Matrix(), null)
                            }
                            val performed = act.resultBitmap
                            val photoUri = act.photoUri
                            // One timestamp names both files so the crop and its source stay
                            // paired. A failed write sets no result and shows the error toast.
                            val timestamp = System.currentTimeMillis()
                            // Both files go to the app's external cache directory. createNewFile
                            // leaves an existing file of the same name in place, and the stream
                            // then overwrites it.
                            val dstFile = File(act.externalCacheDir, "${timestamp}_crop.png")
                            var written = false
                            try {
                                dstFile.createNewFile()
                                // written takes compress's own success flag, so a PNG that fails
                                // to encode also leaves the result unset.
                                written = FileOutputStream(dstFile).use { performed.compress(Bitmap.CompressFormat.PNG, 100, it) }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            val srcFile = File(act.externalCacheDir, "${timestamp}_source.png")
                            try {
                                srcFile.createNewFile()
                                FileOutputStream(srcFile).use { outS ->
                                    act.contentResolver.openInputStream(photoUri)!!.use { photoInputStream ->
                                        val buff = ByteArray(8192)
                                        // The picked photo is copied in chunks of up to 8192
                                        // bytes. The loop stops as soon as read returns 0 or -1.
                                        var count = photoInputStream.read(buff)
                                        while (count > 0) {
                                            outS.write(buff, 0, count)
                                            count = photoInputStream.read(buff)
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // A failed source copy clears written even when the crop itself
                                // was saved, so both files must succeed before a result is set.
                                written = false
                            }
                            // The source URI goes under the photo key and the crop URI under the
                            // crop key.
                            val uris = arrayOf(Uri.fromFile(srcFile), Uri.fromFile(dstFile))
                            val resultIntent = Intent()
                            resultIntent.putExtra("selected_photo_file_path", uris[0])
                            resultIntent.putExtra("selected_crop_photo_path", uris[1])
                            // If either bitmap is missing, a toast is
                            // shown and the activity finishes with no result set.
                            if (written) act.setResult(Activity.RESULT_OK, resultIntent)
                            else Toast.makeText(act, "Something error happen", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                act,
                                "Something error happen",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Finish runs for every id except the pick button, whether or not a result was
                    // set.
                    act.finish()
                }
            }
            // Forwards the click to the palette's listener as a request for a custom colour.
            8 -> (target as ColorPickerPalette).listener.onCustomColorClick()
            9 -> {
                val holder = target as com.android.colorpicker.ui.ColorPickerPalette
                val delegate = holder.delegate
                // The !! requires the delegate to still hold its activity; the layout inflater is
                // fetched from that activity by its service name.
                val act = delegate.activity!!
                val layout = act.getSystemService("layout_inflater") as LayoutInflater
                val pickerLayout = layout.inflate(0x7f0d0047, null) as ColorPickerLayout
                val alphaEnabled = delegate.alphaEnabled
                val pickerView = pickerLayout.picker
                // When the alpha setting differs, the picker's three shaders are dropped and a new
                // layout pass is requested, so the picker is redrawn with or without the alpha
                // bar.
                if (pickerView.showAlpha != alphaEnabled) {
                    pickerView.showAlpha = alphaEnabled
                    pickerView.squareShader = null
                    pickerView.hueShader = null
                    pickerView.alphaShader = null
                    pickerView.requestLayout()
                }
                // The hex field allows 9 characters when alpha is shown (#AARRGGBB) and 7 when it
                // is not (#RRGGBB).
                if (pickerLayout.showHex) {
                    if (pickerLayout.picker.showAlpha) {
                        pickerLayout.hexText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(9)))
                    } else {
                        pickerLayout.hexText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(7)))
                    }
                    pickerLayout.showColor(pickerLayout.picker.getColor())
                }
                var newColor: Int
                if (delegate.alphaEnabled) {
                    newColor = delegate.selectedColor
                    // The colour is read back from the layout after it is set, so the picker view
                    // and the swatch get the same value the layout holds.
                    pickerLayout.color = newColor
                    newColor = pickerLayout.color
                    val pickerView = pickerLayout.picker
                    pickerView?.setColor(newColor, false)
                    val swatch = pickerLayout.swatchDrawable
                    if (swatch != null) {
                        val color = pickerLayout.color
                        swatch.color = color
                        swatch.innerPaint.setColor(color)
                        swatch.invalidateSelf()
                    }
                } else {
                    // The colour is made opaque by setting its alpha bits; the hex below is no
                    // longer used for it.
                    var oldHex: String = Integer.toHexString(delegate.selectedColor)
                    if (oldHex.length == 7) {
                        oldHex = oldHex.substring(1)
                    } else if (oldHex.length == 8) {
                        oldHex = oldHex.substring(2)
                    }
                    // OR-ing with -0x1000000 forces the alpha byte to full. For example,
                    // 0x00336699 becomes 0xFF336699.
                    pickerLayout.color = delegate.selectedColor or -0x1000000
                    newColor = pickerLayout.color
                    val pickerView = pickerLayout.picker
                    pickerView?.setColor(newColor, false)
                    val swatch = pickerLayout.swatchDrawable
                    if (swatch != null) {
                        val color = pickerLayout.color
                        swatch.color = color
                        swatch.innerPaint.setColor(color)
                        swatch.invalidateSelf()
                    }
                }
                pickerLayout.showColor(pickerLayout.color)
                // The positive button hands the delegate, the layout and the dialog to
                // PickerConfirmListener along with the value 0.
                val dialog = MaterialDialog(delegate.activity)
                dialog.setView(pickerLayout)
                dialog.setPositiveButton(
                    0x7f1301ae,
                    PickerConfirmListener(delegate, pickerLayout, 0, dialog)
                )
                dialog.show()
                // The dialog is shown before its background is set. The background is the same
                // drawable tinted with SRC_ATOP: night mode picks a dark tint, and otherwise -1
                // gives opaque white.
                val confirmDrawable = delegate.resources.getDrawable(0x7f080178)
                val color = if (SettingData.getNightModeEnable(delegate.activity)) -13619152 else -1
                confirmDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                dialog.setBackground(confirmDrawable)
            }
            10 -> (target as NativeRootView).setVisibility(View.GONE)
            // The tap goes to the Wi-Fi observer that belongs to the widget's launcher.
            11 -> WifiObserved.getWifiObserved((target as WifiWidget).launcher).tap()
            12 -> {
                val weatherClock = target as SamsungWeatherClockView
                WidgetWeatherActivity.openForWidget(weatherClock)
            }
            13 -> {
                val act = target as SelectAppsActivity
                // Cancelling reports RESULT_CANCELED, so the caller sees that no apps were chosen.
                act.setResult(Activity.RESULT_CANCELED)
                act.finish()
            }
            14 -> {
                val act = target as FreeStyleSelectStyleActivity
                val appWidgetId = act.appWidgetId
                val viewId = v.id
                val i = Intent(act, FreeStyleSettingActivity::class.java)

                // Views other than the two known ids send no widget_style extra.
                if (viewId == 0x7f0a0687) i.putExtra("widget_style", 0)
                else if (viewId == 0x7f0a0365) i.putExtra("widget_style", 1)

                i.putExtra("appWidgetId", appWidgetId)
                i.putExtra("extra_is_create_setting", true)
                // The widget id doubles as the request code, which ties the returned result to
                // that widget.
                act.startActivityForResult(i, appWidgetId)
            }
            15 -> (target as SearchActivity).finish()
            16 -> {
                val musicView = target as MusicControlView
                val bridge = musicView.panelHolder
                // Nothing happens unless the music view is attached to a panel holder.
                if (bridge != null) {
                    val index = musicView.controlType
                    val panel = bridge.owner as ControlCenterPanel
                    // The control acts only when media access is granted or the device runs below
                    // KitKat. Even then, only control type 3 sends the previous-track key; other
                    // types do nothing on this click.
                    if (ControlCenterPanel.isMediaAccessGranted(panel.panelContext) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        if (index == 3) {
                            val listener = panel.musicService
                            listener?.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                        }
                    } else {
                        // Without access, the panel is asked to request it, and no key is sent on
                        // this click.
                        ControlCenterPanel.requestMediaAccess(panel)
                    }
                }
            }
            17 -> {
                val act = target as WallpaperWallPreviewActivity
                act.finish()
            }
            18 -> {
                val holder = target as ThemeActionHolder
                // Passes the holder and its current item to the shared click handler.
                ThemeActionHolder.onItemClick(holder, holder.item)
            }
            19 -> {
                val act = target as SelectSearchStyleActivity
                val appWidgetId = act.appWidgetId
                val viewId = v.id
                var style = ""
                if (viewId == 0x7f0a02a2) style = "enhanced_style"
                else if (viewId == 0x7f0a033d) style = "google_style"
                // The chosen style is stored under the widget id as a string. Any other view
                // stores an empty style.
                act.getSharedPreferences("search_widget_pref", Context.MODE_MULTI_PROCESS)
                    .edit().putString(appWidgetId.toString() + "", style).commit()
                // Limiting the broadcast to the launcher package means only that app receives the
                // request to build the widget; the activity then finishes.
                val i = Intent("action_create_search_widget_view")
                i.putExtra("appWidgetId", act.appWidgetId)
                i.putExtra("is_drop_widget", act.isDropWidget)
                i.setPackage("com.model.creative.launcher")
                act.sendBroadcast(i)
                act.finish()
            }
            20 -> (target as BaseSetting).finish()
            21 -> {
                val promo = target as PromoDialog
                // The unlock runs through the dialog's listener (the rewarded video), then the
                // dialog closes.
                promo.clickListener?.onClick(v)
                promo.dismiss()
                // The listener is cleared after dismissing, so a second click cannot run the
                // unlock again.
                promo.clickListener = null
            }
            22 -> {
                val i = Intent()
                i.setAction("open_wallpaper3d")
                val ctx = target as WallpaperTabActivity
                // The broadcast is limited to this app's own package.
                i.setPackage(ctx.packageName)
                ctx.sendBroadcast(i)
            }
            23 -> {
                val picker = target as WallpaperPickerActivity
                // Leaving preview only happens while previewing. It hides the preview controls,
                // scrolls thumbnails back to the start, removes the preview frame's first child
                // and shows the thumbnail list and title again.
                if (picker.previewing) {
                    picker.applyButton.setVisibility(View.GONE)
                    picker.backButton.setVisibility(View.GONE)
                    picker.thumbScroll.scrollTo(0, 0)
                    picker.previewFrame.removeViewAt(0)
                    picker.thumbsView.setVisibility(View.VISIBLE)
                    picker.titleView.setVisibility(View.VISIBLE)
                    picker.infoButton.setVisibility(View.GONE)
                    picker.nameText.setVisibility(View.GONE)
                    picker.previewing = false
                }
            }
            else -> {
                val holder = target as ToolbarItemHolder
                // Position 0 is never handled. Positions 1 to N, where N is the number of loose
                // notifications, map to notifications[pos - 1].
                if (holder.adapterPosition >= 1) {
                    try {
                        var pos = holder.adapterPosition
                        if (pos <= holder.adapter.notifications.size) {
                            val listener = holder.adapter.clickListener
                            if (listener != null) {
                                val clickedItem = holder.adapter.notifications[pos - 1] as StatusBarNotification
                                listener.onNotificationClick(clickedItem)
                            }
                        } else {
                            val adapter = holder.adapter
                            // With an expanded group e, groupStart is N + 2 + e. For N = 3 and e =
                            // 1 that gives groupStart 6: position 5 opens group 0 and position 6
                            // opens group 1's first item.
                            if (adapter.expandedGroup != -1 && adapter.groups.size > adapter.expandedGroup) {
                                val groupStart = adapter.notifications.size + 2 + adapter.expandedGroup
                                val groupEnd = (adapter.groups[adapter.expandedGroup] as NotificationGroup).items.size + groupStart
                                if (pos <= groupStart) {
                                    pos = pos - 1 - holder.adapter.notifications.size - 1
                                    val clickListener = holder.adapter.clickListener
                                    if (clickListener != null) {
                                        val group = holder.adapter.groups[pos] as NotificationGroup
                                        val item = group.items[0] as StatusBarNotification
                                        clickListener.onNotificationClick(item)
                                    }
                                } else if (pos <= groupEnd) {
                                    val sbnPos = pos - 1 - holder.adapter.notifications.size - 1
                                    val expanded = holder.adapter.expandedGroup
                                    pos = sbnPos - expanded - 1
                                    val clickListener = holder.adapter.clickListener
                                    if (clickListener != null) {
                                        val group = holder.adapter.groups[expanded] as NotificationGroup
                                        val item = group.items[pos] as StatusBarNotification
                                        clickListener.onNotificationClick(item)
                                    }
                                } else {
                                    // Past the expanded items, the item count is subtracted, so
                                    // groups after it line up again. In the example, position 9
                                    // opens group 2.
                                    val sbnPos = pos - 1 - holder.adapter.notifications.size - 1
                                    pos = sbnPos - (holder.adapter.groups[holder.adapter.expandedGroup] as NotificationGroup).items.size
                                    val clickListener = holder.adapter.clickListener
                                    if (clickListener != null) {
                                        val group = holder.adapter.groups[pos] as NotificationGroup
                                        val item = group.items[0] as StatusBarNotification
                                        clickListener.onNotificationClick(item)
                                    }
                                }
                                return
                            }
                            // With no group expanded, group index is pos - N - 2; for N = 3,
                            // position 5 opens group 0.
                            val sbnPosForListener = pos - 1 - holder.adapter.notifications.size - 1
                            val clickListener = holder.adapter.clickListener
                            if (clickListener != null) {
                                val group = holder.adapter.groups[sbnPosForListener] as NotificationGroup
                                val item = group.items[0] as StatusBarNotification
                                clickListener.onNotificationClick(item)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from these lookups, such as an index out of range, is
                        // printed and the click is dropped.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
