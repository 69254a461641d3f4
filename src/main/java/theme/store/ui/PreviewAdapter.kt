/*
 * Shows a theme's preview images from activity.dataBean.previewUrls in fixed-size rows and skips
 * the first URL. Item sizes are read from dimension resources once, at construction, and every
 * bound row has its layout params forced to that width and height. Position p shows the URL at
 * index p + 1. A row past the last URL gets a GlideRoundTransform set directly as its drawable
 * instead of a Glide load.
 */
package theme.store.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemePreviewItemBinding
import com.welrovan.theme.store.ThemeDetailActivity
import graphics.GlideRoundTransform

class PreviewAdapter(private val activity: ThemeDetailActivity, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Dimensions come back in pixels as floats and are truncated to whole pixels.
     */
    private val itemHeight = context.resources.getDimension(R.dimen.theme_preview_item_height).toInt()

    private val itemWidth = context.resources.getDimension(R.dimen.theme_preview_item_width).toInt()
    private val itemSpacing = context.resources.getDimension(R.dimen.theme_preview_item_space).toInt()
    private val itemMargin = context.resources.getDimension(R.dimen.theme_preview_item_margin).toInt()
    val indicatorAdapter = PreviewItemAdapter(this)
    override fun getItemCount(): Int {
        // The count is one less than the number of URLs but never below 2. For example, 5 URLs
        // give 4 rows, and 2 URLs give 2 rows, the second of which falls past the list and shows
        // the placeholder.
        var total =activity.dataBean.previewUrls.size -1;
        if(2>=total){
            total=2
        }
        return total
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val theHolder: PreviewViewHolder = holder as PreviewViewHolder

        val binding = theHolder.binding

        var params = binding.getRoot().getLayoutParams()
        // When the root has no layout params yet, new ones are created; otherwise the existing
        // ones are resized in place.
        if (params == null) {
            params = RecyclerView.LayoutParams(itemWidth, itemHeight)
        } else {
            params.width = itemWidth
            params.height = itemHeight
        }
        binding.getRoot().setLayoutParams(params)
        val previewIndex = position+1

        if(previewIndex>=activity.dataBean.previewUrls.size){
            var dstView = binding.image
            dstView.setImageDrawable( GlideRoundTransform(dstView))
        }else{
            val previewUrl = activity.dataBean.previewUrls.get(previewIndex) as String
            var dstView = binding.image
            (Glide.with(activity).load(previewUrl).transform(GlideRoundTransform(dstView)) as RequestBuilder<*>).into(dstView)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ThemePreviewItemBinding>(LayoutInflater.from(activity), R.layout.theme_preview_item, parent, false)
        return PreviewViewHolder(binding)
    }
}
