package com.model.creative.launcher;

import android.app.Activity;

/** The prime sub-section screen; its close button finishes it. */
public class PrimeSubsectionActivity extends Activity {
}
