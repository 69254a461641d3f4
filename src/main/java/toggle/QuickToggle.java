/*
 * bind sets the icon and open launches the panel, both chosen from kind the same way: kind 1 gives
 * the router icon with the internet panel, and any other kind gives the volume pair.
 */
package toggle;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

/** A quick-settings tile that opens the system's panel for its kind: 1 internet connectivity, else volume. */
public class QuickToggle {
    public final Launcher launcher;
    public final int kind;
    public ImageView view;

    public QuickToggle(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    public void bind(ImageView view) {
        this.view = view;
        view.setImageResource(kind == 1 ? R.drawable.ic_router : R.drawable.ic_volume);
    }

    public void open() {
        // Settings.Panel actions are defined from API level 29 on.
        String panel = kind == 1 ? Settings.Panel.ACTION_INTERNET_CONNECTIVITY : Settings.Panel.ACTION_VOLUME;
        launcher.startActivity(new Intent(panel));
    }
}
