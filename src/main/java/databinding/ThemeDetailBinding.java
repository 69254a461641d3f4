/*
 * Looks up the eight views of a theme's detail page once, in the constructor, and keeps them in
 * final fields so callers reach them without searching the view tree again. The base class
 * receives the binding component, the root and 0 first, and every lookup runs after that call.
 * Each field is therefore set exactly once and never changes afterwards.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.theme.R;
import com.welrovan.theme.store.DownLoadButton;

/** The binding of layout/theme_detail_layout.xml, a theme's detail page. */
public class ThemeDetailBinding extends NoVariableBinding {
    public final RecyclerView previewList;
    public final RecyclerView latestList;
    public final TextView themeName;
    public final TextView themeSize;
    public final TextView themeCategory;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final DownLoadButton downloadButton;

    /**
     * Each lookup searches root and its descendants. An id that is absent from the inflated layout
     * leaves its field null rather than throwing, so callers must allow for null if the layout
     * changes.
     */
    public ThemeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        previewList = root.findViewById(R.id.preview_list);
        latestList = root.findViewById(R.id.latest_list);
        themeName = root.findViewById(R.id.theme_name);
        themeSize = root.findViewById(R.id.theme_size);
        themeCategory = root.findViewById(R.id.theme_category);
        likeCount = root.findViewById(R.id.like_count);
        likeIcon = root.findViewById(R.id.like_icon);
        downloadButton = root.findViewById(R.id.download_button);
    }
}
