/*
 * Builds a dialog whose content view is a vertical column: an optional caller view above an OK
 * button. The button's tap goes to an ActionClickListener that is given this dialog and kind 3.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.actions.ActionClickListener;

/** A dialog of the app lists with one confirm button; clickListener, when set, runs before it closes. */
public class ConfirmDialog extends Dialog {
    public View.OnClickListener clickListener;
    public final Button confirmButton;

    public ConfirmDialog(Context context, View content) {
        super(context);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new ActionClickListener(this, 3));
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        // A null content gives a dialog that holds only the button. A non-null content is always
        // placed above the button because it is added first.
        if (content != null) layout.addView(content);
        layout.addView(confirmButton);
        setContentView(layout);
    }
}
