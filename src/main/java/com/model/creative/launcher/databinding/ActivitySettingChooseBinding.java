package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_setting_choose.xml. */
public abstract class ActivitySettingChooseBinding extends NoVariableBinding {

    protected ActivitySettingChooseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
