/*
 * Handles taps on a widget's app shortcut. For kind 0 it opens an SMS compose screen with an empty
 * smsto: address; other kinds do nothing here.
 */
package app.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Click handler of the widgets' app shortcuts; kind 0 opens the messaging app. */
public final class ShortcutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object widget;
    public final Context context;

    public ShortcutClickListener(int kind, Object widget, Context context) {
        this.kind = kind;
        this.widget = widget;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            try {
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context. If no
                // app handles smsto:, the exception is swallowed and the tap just does nothing.
                context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
