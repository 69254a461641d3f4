package imageload

import com.bumptech.glide.request.RequestOptions

/** The options every feed picture loads with: cropped to fill its view. */
object ImageLoadOptions {
    @JvmStatic
    fun create(): RequestOptions = RequestOptions().centerCrop()
}
