package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** The favourites page (layout favorite_item): the record's star and count, and the favourite wallpapers. */
public class FavoriteBinding extends ViewsBinding {
    public final ImageView icon;
    public final TextView count;
    public final RecyclerView list;

    public FavoriteBinding(View root) {
        super(root);
        icon = root.findViewById(R.id.icon);
        count = root.findViewById(R.id.count);
        list = root.findViewById(R.id.list);
    }
}
