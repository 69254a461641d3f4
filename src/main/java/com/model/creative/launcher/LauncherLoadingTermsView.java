package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The terms shown on the first start, over the loading screen: accepting them shows the loading
 * screen (TermsAcceptClickListener), declining them closes the app (Launcher$3$1 kind 3).
 */
public class LauncherLoadingTermsView extends FrameLayout {
    static final String PREF_TERMS_ACCEPTED = "pref_terms_accepted";

    /** The loading screen shown once the terms are accepted, and the view that reports the answer to the launcher. */
    View mLoadingLayout;
    LauncherLoadingRippleBackground mLoadingHost;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView terms = new TextView(context);
        terms.setText(R.string.terms_message);
        terms.setTextColor(Color.BLACK);
        box.addView(terms);
        Button accept = new Button(context);
        accept.setId(R.id.terms_accept);
        accept.setText(R.string.terms_accept);
        accept.setOnClickListener(new TermsAcceptClickListener(this));
        box.addView(accept);
        Button decline = new Button(context);
        decline.setId(R.id.terms_decline);
        decline.setText(R.string.terms_decline);
        decline.setOnClickListener(new Launcher$3$1(this, 3));
        box.addView(decline);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    static Activity getActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }

    static Context getHostContext(LauncherLoadingTermsView view) {
        return view.getContext();
    }

    static View getLoadingLayout(LauncherLoadingTermsView view) {
        return view.mLoadingLayout;
    }

    static LauncherLoadingRippleBackground getLoadingHost(LauncherLoadingTermsView view) {
        return view.mLoadingHost;
    }
}
