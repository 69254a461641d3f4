package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The answers to the frequent questions of the feedback screen. */
public class FeedbackFAQActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(com.model.creative.launcher.R.string.feedback_faq);
        setContentView(text);
    }
}
