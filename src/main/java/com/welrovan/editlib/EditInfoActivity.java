package com.welrovan.editlib;

import android.app.Activity;

/** The edit-info screen; its close button finishes it. */
public class EditInfoActivity extends Activity {
}
