package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.model.creative.launcher.R
import common.FavoriteHelper
import databinding.FavoriteBinding
import model.FavoriteBean

/**
 * A favourites page: one favourite record with its star and count (its star toggles it) above the
 * user's favourite wallpapers (items), two to a row.
 */
class FavoriteItemFragment : BaseFragment() {
    val items = ArrayList<Any>()
    var favorite = FavoriteBean()
    lateinit var favoriteBinding: FavoriteBinding

    fun bean(): FavoriteBean = favorite

    fun binding(): FavoriteBinding = favoriteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        favoriteBinding = DataBindingUtil.inflate(inflater, R.layout.favorite_item, container, false)
        favoriteBinding.icon.setImageResource(if (favorite.isFavorite) R.drawable.themefav_star_fill else R.drawable.themefav_star_line)
        favoriteBinding.count.text = favorite.favoriteCount.toString()
        favoriteBinding.icon.setOnClickListener(ActionClickListener2(this, 1))
        favoriteBinding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        favoriteBinding.list.adapter = WallpaperFeedAdapter(this)
        return favoriteBinding.root
    }

    /** The liked wallpapers, read again each time the page shows. */
    override fun onResume() {
        super.onResume()
        items.clear()
        items.addAll(FavoriteHelper.getFavoriteWallpapers(requireContext()))
        favoriteBinding.list.adapter?.notifyDataSetChanged()
    }
}
