/*
 * Shows a single button as the whole screen, labelled with the FAQ title; its click goes to
 * ActionClickListener2 with this activity and code 8.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

/** The feedback screen; its FAQ button opens FeedbackFAQActivity. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button faq = new Button(this);
        faq.setText(com.model.creative.launcher.R.string.feedback_faq_title);
        faq.setOnClickListener(new app.screens.ActionClickListener2(this, 8));
        setContentView(faq);
    }
}
