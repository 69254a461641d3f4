package common;

import android.app.Fragment;

/** Asks for runtime permissions on behalf of a settings fragment; the answer comes to the fragment. */
public final class PermissionRequester {
    public static final int REQUEST_CODE = 1201;

    private PermissionRequester() {
    }

    public static void requestPermissions(Fragment fragment, String[] permissions) {
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }
}
