/*
 * Holds, in final fields, a launcher ShortcutInfo with its label and a component name string. The
 * icon bitmap is wrapped once, at construction, in a FastBitmapDrawable for adapters to reuse.
 */
package app.frame;

import android.graphics.Bitmap;

import com.model.creative.launcher.FastBitmapDrawable;
import com.model.creative.launcher.ShortcutInfo;

public final class AppItem {

    public final ShortcutInfo info;
    public final CharSequence label;
    public final String componentName;
    public final FastBitmapDrawable icon;

    public AppItem(ShortcutInfo info, CharSequence label, String componentName, Bitmap icon) {
        this.info = info;
        this.label = label;
        this.componentName = componentName;
        this.icon = new FastBitmapDrawable(icon);
    }
}
