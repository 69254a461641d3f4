/*
 * Keeps a wallpaper feed item's binding so the adapter can fill its views.
 */
package app.screens

import androidx.recyclerview.widget.RecyclerView
import databinding.WallpaperFeedItemViewBinding

class WallpaperViewHolder(val binding: WallpaperFeedItemViewBinding) : RecyclerView.ViewHolder(binding.root)
