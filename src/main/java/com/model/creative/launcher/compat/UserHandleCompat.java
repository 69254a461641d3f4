/*
 * Wraps a platform UserHandle. Instances come only from myUserHandle, which takes the calling
 * process's user, and they compare by the wrapped handle.
 */
package com.model.creative.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/** The user an app or icon belongs to. */
public class UserHandleCompat {

    private final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    public UserHandle getUser() {
        return mUser;
    }

    /**
     * Two wrappers are equal when their handles are, so they work as map keys, and hashCode agrees
     * with this.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandleCompat && mUser.equals(((UserHandleCompat) other).mUser);
    }

    @Override
    public int hashCode() {
        return mUser.hashCode();
    }
}
