package com.weather.widget;

import android.view.View;

import app.widget.WifiWidget;

/** Click handler of the widgets' tiles; kind picks the target's type and the action. */
public final class WidgetActionDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WidgetActionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5 -> ((WifiWidget) target).firstTile.open();
            default -> {
            }
        }
    }
}
