package app.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** A progress dialog that shows the given layout in place of the platform's. */
public class ProgressDialogBuilder extends ProgressDialog {
    private final int layoutId;

    public ProgressDialogBuilder(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
