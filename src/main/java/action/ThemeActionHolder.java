package action;

import android.content.Context;
import android.view.View;

import app.actions.ActionClickListener;

/** A theme's "all apps" action: tapping its view shows all apps on the launcher. */
public class ThemeActionHolder {
    public final Context context;
    public final View view;

    public ThemeActionHolder(Context context, View view) {
        this.context = context;
        this.view = view;
        view.setOnClickListener(new ActionClickListener(this, 13));
    }

    /** Runs the holder's action, as a tap on its view does. */
    public void performAction() {
        view.performClick();
    }
}
