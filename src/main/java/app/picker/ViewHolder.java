package app.picker;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one SelectableAdapter row. */
public final class ViewHolder {
    public ImageView icon;
    public TextView label;
    public CompoundButton checkBox;
}
