/*
 * Holds the icon and name views of one preview tile, looked up once when the holder is made so
 * that each bind can reuse them.
 */
package theme.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

public final class PreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public PreviewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.name);
    }
}
