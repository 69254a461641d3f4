package com.model.creative.launcher.setting.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.LauncherSetting;

/**
 * The Gmail unread-count setting's permission holder: attached to the settings screen without a view, it
 * receives the answer to the Gmail permission request and ticks the setting when it is granted.
 */
public class GmailUnreadPreFragment extends Fragment {
    public static final String[] PERMISSIONS = {"com.google.android.gm.permission.READ_CONTENT_PROVIDER"};
    static final String TAG = "gmail_unread";

    /** The fragment attached to activity, added the first time. */
    public static GmailUnreadPreFragment attach(Activity activity) {
        GmailUnreadPreFragment fragment = (GmailUnreadPreFragment) activity.getFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new GmailUnreadPreFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CheckBoxPreference gmail = LauncherSetting.mUnreadGmailCount;
        if (gmail != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gmail.setChecked(true);
        }
    }
}
