/*
 * Pairs a ComponentName with a UserHandleCompat for use as a key. equals and hashCode both use the
 * two fields, so equal keys always hash alike.
 */
package com.model.creative.launcher.util;

import android.content.ComponentName;

import com.model.creative.launcher.compat.UserHandleCompat;

/** A component and the user it runs as: two keys are equal when both are. */
public class ComponentKey {

    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        // Both fields must be non-null, because equals and hashCode call them directly.
        return componentName.equals(key.componentName) && user.equals(key.user);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode() * 31 + user.hashCode();
    }
}
