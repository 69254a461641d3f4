/*
 * Feeds a list of ThemeBean rows to an AdapterView, plus one trailing cell after the last theme
 * that shows a bundled ad drawable. Each theme row loads its image through Glide and shows its
 * name and a new tag. It also shows a like count and favorite state read from FavoriteManager, and
 * wires click listeners for the preview and for the favorite toggle. release drops the activity
 * and inflater, releases every bean and empties the list, after which getCount reports 0.
 */
package theme.store.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.screens.PreviewClickListener;
import app.screens.ReleaseClickListener;
import app.theme.FavoriteManager;
import bean.ThemeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.R;
import graphics.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主题列表Adapter。
 */
public final class ThemeListAdapter extends BaseAdapter {
    /**
     * Read once from resources; only the values 2 and 3 affect the trailing cell.
     */
    public final int columns;
    public List items;
    public LayoutInflater inflater;
    public boolean lowQuality = false;//为true时图标以低优先级加载
    /**
     * selected and count are overwritten for every bound row, so they hold the values of the row
     * bound last.
     */
    public Boolean selected;
    public int count;
    public Activity activity;
    public ThemeListAdapter(Context activity, ArrayList themeList) {
        this.activity = (Activity) activity;
        this.items = themeList;
        this.columns = this.activity.getResources().getInteger(R.integer.theme_columns);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Empties the list passed to the constructor as well, since items is that same object. getView
     * must not run afterwards, because inflater and items are null.
     */
    public void release() {
    	activity = null;
    	inflater = null;
    	for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			ThemeBean b = (ThemeBean) iterator.next();
			b.release();
		}
    	items.clear();
    	items = null;
    }

    public int getCount() {
    	if(items!=null){
    		// The extra position, items.size(), is the trailing ad cell; getItem must not be
    		// called for it, as the list has no element there.
    		return items.size()+1;
    	}
        return 0;
    }

    public Object getItem(int position) {
        return (ThemeBean) items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_theme_item, parent, false);
        }
        final LinearLayout itemLayout = view.findViewById(R.id.theme_parent);
        final TextView nameTxt = view.findViewById(R.id.plantform_name_new);
        final ImageView favoriteView = view.findViewById(R.id.new_theme_favorites_img);
        final TextView countView = view.findViewById(R.id.count);
        final LinearLayout favoriteLayout = view.findViewById(R.id.new_theme_favorites);
        ImageView img = view.findViewById(R.id.plantform_icon_new);
        ImageView newView=(ImageView) view.findViewById(R.id.new_tag);
        // For the trailing cell, INVISIBLE keeps its space and GONE removes it. With 2 columns and
        // 5 themes it sits at position 5, mid-row, and stays invisible; with 4 themes it sits at
        // position 4, the start of a new row, and is gone. Other column counts leave visibility as
        // the recycled view had it.
        if (position == items.size()) {
            if (columns == 2) {
                if (position % 2 != 0) {
                    itemLayout.setVisibility(View.INVISIBLE);
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            } else if (columns == 3) {
                if (position % 3 != 0) {
                    itemLayout.setVisibility(View.INVISIBLE);
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            }
            Glide.with(activity).load(R.drawable.theme_ad).into(img);
            img.setOnClickListener(new ReleaseClickListener(this, 8));
        } else if (position < items.size()) {
            // A recycled view may come from the ad cell, so visibility is reset here.
            itemLayout.setVisibility(View.VISIBLE);
            final ThemeBean itemBean = (ThemeBean) items.get(position);
            if (newView != null) {
                if (itemBean.isNew) {
                    newView.setVisibility(View.VISIBLE);
                }else {
                    newView.setVisibility(View.GONE);
                }
            }
            img.setOnClickListener(new PreviewClickListener(4, this, itemBean));
            // An OutOfMemoryError, or any other exception while starting the load, falls back to a
            // GlideRoundTransform placeholder; the OutOfMemoryError first requests a GC.
            try {
                if (itemBean.imageUrl != null) {
                    Glide.with(activity).load(itemBean.imageUrl).transform(new GlideRoundTransform(activity)).priority(lowQuality?Priority.LOW:Priority.HIGH).into(img);
                }
            } catch (OutOfMemoryError error) {
                System.gc();
                img.setImageDrawable(new GlideRoundTransform(img.getContext()));
            } catch (Exception e) {
                img.setImageDrawable(new GlideRoundTransform(img.getContext()));
            }
            
            nameTxt.setText(itemBean.name);
            count = FavoriteManager.getFavoriteCount(activity, itemBean.likeCount, itemBean.name);
            selected = FavoriteManager.isFavorite(activity, itemBean.name);
            // A stored count may be at most one above likeCount; anything else is written back and
            // replaced. With likeCount 10, a stored 11 is shown as is, while 12 or 9 is reset and
            // shown as 10.
            if (count - itemBean.likeCount > 1 || count - itemBean.likeCount < 0) {
                FavoriteManager.setFavoriteCount(activity,itemBean.likeCount,itemBean.name);
                count = itemBean.likeCount;
            }
            countView.setText(count + "");
            itemBean.isFavorite = selected;
            favoriteView.setSelected(selected);
            favoriteLayout.setOnClickListener(new ThemeItemClickListener(this, itemBean,countView,favoriteView));
            view.setTag(itemBean);
        }
        return view;
    }
}
