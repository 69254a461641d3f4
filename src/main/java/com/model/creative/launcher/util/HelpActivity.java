/*
 * Builds its screen in code as a vertical column: a title, the page text, and a feedback button.
 */
package com.model.creative.launcher.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * The launcher's help page. "show_or_hide_title" 101 shows its title bar; "switch_webview_select"
 * picks the page (201: the home-screen help). Its feedback button opens the feedback screen.
 */
public class HelpActivity extends Activity {
    public TextView titleView;
    public TextView pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(R.string.help_title);
        // When the extra is missing it defaults to 101, so the title shows. Any other value hides
        // the title and gives up its space.
        titleView.setVisibility(getIntent().getIntExtra("show_or_hide_title", 101) == 101 ? View.VISIBLE : View.GONE);
        pageView = new TextView(this);
        pageView.setText(R.string.help_home_screen);
        root.addView(titleView);
        root.addView(pageView);
        Button feedback = new Button(this);
        feedback.setText(R.string.setting_feedback);
        // Opens the feedback client's MainActivity in the same task, so Back returns to this page.
        feedback.setOnClickListener(v -> startActivity(new Intent(this, com.example.feedback_client.MainActivity.class)));
        root.addView(feedback);
        setContentView(root);
    }
}
