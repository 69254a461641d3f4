/*
 * Dialog listener that either forwards a confirm to LauncherSetting (kind 0) or requests runtime
 * permissions through the Gmail unread settings fragment (any other kind).
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment;
import common.PermissionRequester;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public PermissionDialogClickListener(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                LauncherSetting.onPermissionDialogConfirm((LauncherSetting) this.owner, (Activity) this.argument, dialogInterface);
                return;
            // In this branch owner must be the fragment and argument a String[] of permission
            // names. A mismatch fails with ClassCastException at click time.
            default:
                GmailUnreadPreFragment fragment = (GmailUnreadPreFragment) this.owner;
                PermissionRequester.requestPermissions(fragment, (String[]) this.argument);
                return;
        }
    }
}
