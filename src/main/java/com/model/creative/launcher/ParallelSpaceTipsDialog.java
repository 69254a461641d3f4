package com.model.creative.launcher;

import android.app.Dialog;
import android.content.Context;

/** Tips about apps cloned in a parallel space; its close button (Launcher$3$1) dismisses it through its listener. */
public class ParallelSpaceTipsDialog extends Dialog {

    ParallelSpaceTipsListener mListener;

    public ParallelSpaceTipsDialog(Context context) {
        super(context);
        mListener = new ParallelSpaceTipsListener(this);
    }

    static Object getListener(ParallelSpaceTipsDialog dialog) {
        return dialog.mListener;
    }
}
