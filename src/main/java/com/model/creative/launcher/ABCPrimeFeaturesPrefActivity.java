package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The screen of the pro version's features (Launcher$3$1 kind 4 opens it from the settings). */
public class ABCPrimeFeaturesPrefActivity extends Activity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class));
    }
}
