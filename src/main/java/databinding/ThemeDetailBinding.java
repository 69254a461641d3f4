package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;
import com.welrovan.theme.store.DownLoadButton;

/** The binding of layout/theme_detail_layout.xml, a theme's detail page. */
public class ThemeDetailBinding extends ViewDataBinding {
    public final RecyclerView previewList;
    public final RecyclerView latestList;
    public final TextView themeName;
    public final TextView themeSize;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final DownLoadButton downloadButton;

    public ThemeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        previewList = root.findViewById(R.id.preview_list);
        latestList = root.findViewById(R.id.latest_list);
        themeName = root.findViewById(R.id.theme_name);
        themeSize = root.findViewById(R.id.theme_size);
        likeCount = root.findViewById(R.id.like_count);
        likeIcon = root.findViewById(R.id.like_icon);
        downloadButton = root.findViewById(R.id.download_button);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
