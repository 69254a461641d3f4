package freestyle;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.actions.ActionClickListener;

/**
 * What a free-style widget's app button needs: mode 0 (its settings list) opens the app picker;
 * mode 1 (a cell on the home screen) launches the app tagged on the cell, or the picker for the
 * widget when the cell is empty.
 */
public class AppPickerHolder {
    public final int mode;
    public final List apps;
    public final Context context;
    public final int requestCode;
    public final View widgetView;

    public AppPickerHolder(int mode, List apps, Context context, int requestCode, View widgetView) {
        this.mode = mode;
        this.apps = apps;
        this.context = context;
        this.requestCode = requestCode;
        this.widgetView = widgetView;
    }

    /** Makes the view open the picker, or launch its tagged app, when tapped. */
    public void attach(View view) {
        view.setOnClickListener(new ActionClickListener(this, 9));
    }
}
