package action;

import android.content.Context;
import android.view.View;

import app.actions.ActionClickListener;
import com.ixlevia.widget.ClickActionDispatcher;

/** A theme's "all apps" action: tapping its view gives a key feedback and shows all apps on the launcher. */
public class AllAppsAction {
    public final Context context;
    public final View view;

    public AllAppsAction(Context context, View view) {
        this.context = context;
        this.view = view;
        view.setOnClickListener(new ClickActionDispatcher(this, 14));
    }

    /** Runs the holder's action (ActionClickListener kind 13), as a tap on its view does. */
    public void performAction() {
        new ActionClickListener(this, 13).onClick(view);
    }
}
