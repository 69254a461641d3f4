// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// the contracts the app uses.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest

class ActivityResultContracts private constructor() {

    /** The system photo picker, choosing up to maxItems images; no pictures when it is cancelled. */
    open class PickMultipleVisualMedia(private val mMaxItems: Int) : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {

        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            if (Build.VERSION.SDK_INT < 33) {
                return Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            return Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
                .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, mMaxItems)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            val uris = ArrayList<Uri>()
            if (resultCode != Activity.RESULT_OK || intent == null) {
                return uris
            }
            val clip = intent.clipData
            if (clip != null) {
                var i = 0
                while (i < clip.itemCount && uris.size < mMaxItems) {
                    uris.add(clip.getItemAt(i).uri)
                    i++
                }
            } else if (intent.data != null) {
                uris.add(intent.data!!)
            }
            return uris
        }
    }

    /** The system photo picker, choosing one image; null when it is cancelled. */
    open class PickVisualMedia : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
        /** What the picker shows; the app only asks for images. */
        interface VisualMediaType

        object ImageOnly : VisualMediaType

        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            if (Build.VERSION.SDK_INT < 33) {
                return Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*")
            }
            return Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
