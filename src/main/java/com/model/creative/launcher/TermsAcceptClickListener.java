package com.model.creative.launcher;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * The accept button of the terms shown on the first start: the answer is kept, the loading screen
 * takes the terms' place (MiscJob kind 8) and the analytics start (DeferredInitRunnable kind 0).
 */
final class TermsAcceptClickListener implements View.OnClickListener {
    final Object termsView;

    TermsAcceptClickListener(LauncherLoadingTermsView view) {
        this.termsView = view;
    }

    @Override
    public void onClick(View v) {
        LauncherLoadingTermsView view = (LauncherLoadingTermsView) termsView;
        PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit()
                .putBoolean(LauncherLoadingTermsView.PREF_TERMS_ACCEPTED, true).apply();
        view.post(new MiscJob(this, 8));
        view.post(new DeferredInitRunnable(this, 0));
    }
}
