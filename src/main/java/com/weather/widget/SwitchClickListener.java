package com.weather.widget;

import android.view.View;

import theme.store.ui.PromoDialog;

/** Click handler of dialogs' switches and close buttons; kind picks the target's type and the action. */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16 -> ((PromoDialog) target).dismiss();
            default -> {
            }
        }
    }
}
