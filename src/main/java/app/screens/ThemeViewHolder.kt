/*
 * Keeps a theme item's binding so the adapter can fill its views directly.
 */
package app.screens

import androidx.recyclerview.widget.RecyclerView
import databinding.ThemeItemBinding

class ThemeViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)
