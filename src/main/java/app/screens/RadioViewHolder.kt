/*
 * Keeps a radio item's binding so an adapter can fill its views.
 */
package app.screens

import androidx.recyclerview.widget.RecyclerView
import databinding.RadioItemBinding

class RadioViewHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.root)
