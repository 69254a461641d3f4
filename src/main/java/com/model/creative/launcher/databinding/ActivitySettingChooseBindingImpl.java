/*
 * Concrete setting-choose binding. It untags the root, tags the root with this binding, and
 * invalidates all so the list's layout is bound on the first pass.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/activity_setting_choose.xml. */
public class ActivitySettingChooseBindingImpl extends ActivitySettingChooseBinding {

    public ActivitySettingChooseBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
