package com.model.creative.draggablegridviewpager;

import app.transcode.VideoSource;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;

/** Kind 6: the tutorial's next step, floating the icons, while the tutorial is on; kind 14: a video clip's save. */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6 && Launcher.isShowTeachingView) {
            TeachingView view = (TeachingView) target;
            if (view.moveIconsRunnable != null) {
                view.moveIconsRunnable.run();
            }
        } else if (kind == 14) {
            ((VideoSource) target).start();
        }
    }
}
