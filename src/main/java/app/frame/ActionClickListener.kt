/*
 * Handles a click in one of two modes set by type. Type 0 launches the app item at index from an
 * AppAdapter; any other type opens an image picker for one photo slot of a FrameWidgetView. For
 * apps, an item in the launcher package whose intent text mentions launcher_setting or theme opens
 * the settings or store screen. Any other app starts its own intent and falls back to a
 * restart-task intent built from its component string.
 */
package app.frame

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.gallery.imageselector.ImageSelectorActivity
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.model.creative.launcher.LauncherSetting
import com.model.creative.launcher.locker.LayoutMapHelper
import com.widgetbox.lib.framewidget.FrameEditActivity
import widget.FrameWidgetView

class ActionClickListener(
    private val index: Int,
    private val type: Int,
    private val data: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = index

        when (type) {
            0 -> {
                val adapter = data as AppAdapter
                try {
                    // xác định intent / component
                    val intent = adapter.items[position].info.intent
                    val component = adapter.items[position].componentName
                    val x = AppListView.x
                    // Runs for every app click before a branch is chosen, including when the
                    // intent is null.
                    LayoutMapHelper.handleIntent(intent)

                    when {
                        // launcher settings
                        TextUtils.equals(ComponentName.unflattenFromString(component)?.packageName, "com.model.creative.launcher")
                                && intent?.toString()?.contains("launcher_setting") == true -> {
                            LauncherSetting.startLauncherSetting(adapter.context)
                        }

                        // theme store
                        TextUtils.equals(ComponentName.unflattenFromString(component)?.packageName, "com.model.creative.launcher")
                                && intent?.toString()?.contains("theme") == true -> {
                            KKStoreTabHostActivity.startStore(null, adapter.context, false, 0)
                        }

                        else -> {
                            // try direct intent
                            try {
                                // A null intent, or a start that throws, falls through to the
                                // component path below.
                                val startIntent = adapter.items[position].info.intent
                                if (startIntent != null) {
                                    adapter.context.startActivity(startIntent)
                                    return
                                }
                            } catch (e: Exception) {
                                // ignore, fallback to component restart
                            }

                            // fallback: dùng component to restart task
                            val cn = ComponentName.unflattenFromString(component)
                            if (cn != null) {
                                // makeRestartActivityTask targets the component with flags that
                                // start it as a new task, clearing any existing one.
                                val restartIntent = Intent.makeRestartActivityTask(cn)
                                if (restartIntent != null) {
                                    try {
                                        // Pins the intent to the component's own package; any
                                        // failure to start is silently ignored.
                                        restartIntent.setPackage(restartIntent.component!!.packageName)
                                        adapter.context.startActivity(restartIntent)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any other failure, including an index outside items, is only logged.
                    e.printStackTrace()
                }
            }

            else -> {
                // open image selector for frame
                val fw = data as FrameWidgetView
                val intent = Intent(fw.frameContext, ImageSelectorActivity::class.java)
                // These extras give the selector the frame kind, the theme and which photo slot is
                // being replaced.
                intent.putExtra("type_frame", "Frame14")
                intent.putExtra("theme_frame", fw.themeFrame)
                intent.putExtra("which_photo", fw.whichPhoto)
                // The slot's crop is reset to Uri.EMPTY before a new image is picked.
                fw.frame.crops.put(position, Uri.EMPTY)

                val ctx = fw.frameContext
                // The picker is launched only when the frame's context is a FrameEditActivity; in
                // any other context the click only resets the crop.
                if (ctx is FrameEditActivity) {
                    val act = ctx as FrameEditActivity

                    // Requests images only from the photo picker, and throws if the activity's
                    // pickImageLauncher is still null.
                    act.pickImageLauncher!!.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }
        }
    }
}
