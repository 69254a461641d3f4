/*
 * Shows an EntryList as a mixed RecyclerView of image rows, title rows and empty rows, with each
 * entry's viewType choosing the layout. Image rows load their picture with Glide. When tapped,
 * they look up the entry's category in the CategoryRecycleView held in fragment. If that category
 * has a wallpaper list, WallpaperListActivity opens with it and the category's title. Nothing
 * opens until fragment is assigned.
 */
package app.wallpaper.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.EntryList;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.wallpaper.WallpaperListActivity;

import java.util.ArrayList;

public final class WallpaperListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Context context;
    public CategoryRecycleView fragment;
    public final EntryList data;

    public WallpaperListAdapter(Context context, EntryList data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        return data.entries.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The entry's own viewType is returned unchanged, so it must be one of the codes
        // onCreateViewHolder handles.
        return ((ListEntry) data.entries.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperInfo wallpaperInfo = ((ListEntry) data.entries.get(i)).info;
        if (holder instanceof ImageViewHolder) {
            com.bumptech.glide.Glide.with(context).asBitmap().load(wallpaperInfo.image).into(((ImageViewHolder) holder).imageView);
            ((ImageViewHolder) holder).titleView.setText(wallpaperInfo.name);
            // Stores the bound position as the row's tag, which onClick reads back to find the
            // entry.
            holder.itemView.setTag(Integer.valueOf(i));
            holder.itemView.setOnClickListener(this);
            return;
        }
        // Title rows only get the entry's title. EmptyViewHolder rows get nothing bound and no
        // click listener.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(wallpaperInfo.title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Types 2 and 1 both use ImageViewHolder with different layouts, 4 makes a title row and 8
        // an empty row. Any other type leaves holder null.
        if (i == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img_list, null);
            holder = new ImageViewHolder(view);
        } else if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gap_list, null);
            holder = new ImageViewHolder(view);
        } else if (i == 4) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text, null);
            holder = new TitleViewHolder(view);
        } else if (i == 8) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_empty, null);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        String string;
        // Only image rows carry an Integer tag, so clicks on views without one are ignored.
        if (tag instanceof Integer) {
            WallpaperInfo wallpaperInfo = ((ListEntry) data.entries.get(((Integer) tag).intValue())).info;
            CategoryRecycleView favoriteItemFragment = fragment;
            if (favoriteItemFragment != null) {
                String str = wallpaperInfo.category;
                CategoryRecycleView categoryRecycleView = favoriteItemFragment;
                ArrayList arrayList = (ArrayList) categoryRecycleView.wallpaperMap.get(str);
                // The raw category key is the fallback title. For example, key nature with a
                // matching CategoryItem titled Nature gives Nature; with no match it stays nature.
                string = str;
                // Use the category's display title when one matches the key
                for (CategoryItem categoryItem : (ArrayList<CategoryItem>) categoryRecycleView.categories) {
                    if (TextUtils.equals(str, categoryItem.key)) {
                        string = categoryItem.getTitle();
                        break;
                    }
                }
                // A category missing from wallpaperMap opens nothing. Otherwise the whole list is
                // passed as a parcelable extra under extra_wallpaper_items.
                if (arrayList != null) {
                    Context context = categoryRecycleView.getContext();
                    int listType = WallpaperListActivity.listType;
                    Intent intent = new Intent(context, WallpaperListActivity.class);
                    intent.putExtra("extra_title", string);
                    intent.putParcelableArrayListExtra("extra_wallpaper_items", arrayList);
                    context.startActivity(intent);
                }
            }
        }
    }
}
