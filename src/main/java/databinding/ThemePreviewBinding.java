/*
 * Collects the views of a downloaded theme's preview page. These are the title bar with its back,
 * like, extra, action and customize controls, a container for a fragment, the wallpaper picture
 * and the preview grid. The constructor resolves each view by id under root right after the base
 * constructor, and the fields stay fixed for the binding's life.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.theme.R;

/** The binding of layout/theme_preview_layout.xml, a downloaded theme's preview. */
public class ThemePreviewBinding extends NoVariableBinding {
    public final FrameLayout fragmentContainer;
    public final LinearLayout titleBar;
    public final TextView backButton;
    public final TextView themeName;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final TextView extraButton;
    public final TextView actionButton;
    public final TextView customizeButton;
    public final ImageView wallpaperImage;
    /**
     * This is the grid whose adapter is told to refresh on the main thread when the preview's
     * reload ends.
     */
    public final RecyclerView previewGrid;

    /**
     * findViewById returns null for an id that is not under root, so a layout that lacks one of
     * these views leaves that field null.
     */
    public ThemePreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        titleBar = root.findViewById(R.id.title_bar);
        backButton = root.findViewById(R.id.back_button);
        themeName = root.findViewById(R.id.theme_name);
        likeCount = root.findViewById(R.id.like_count);
        likeIcon = root.findViewById(R.id.like_icon);
        extraButton = root.findViewById(R.id.extra_button);
        actionButton = root.findViewById(R.id.action_button);
        customizeButton = root.findViewById(R.id.customize_button);
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        previewGrid = root.findViewById(R.id.preview_grid);
    }
}
