package com.model.creative.launcher;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * The accept button of the terms shown on the first start: the answer is kept, the loading screen
 * takes the terms' place (Folder$9 kind 8) and the analytics start (DeferredInitRunnable kind 0).
 */
final class Folder$14 implements View.OnClickListener {
    final Object this$0;

    Folder$14(LauncherLoadingTermsView view) {
        this$0 = view;
    }

    @Override
    public void onClick(View v) {
        LauncherLoadingTermsView view = (LauncherLoadingTermsView) this$0;
        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit()
                .putBoolean(LauncherLoadingTermsView.PREF_TERMS_ACCEPTED, true).apply();
        view.post(new Folder$9(this, 8));
        view.post(new DeferredInitRunnable(this, 0));
    }
}
