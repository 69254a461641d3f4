/*
 * Base binding for the setting-choose layout. Its only field is the ListView found by id when the
 * binding is built, and it is null if the layout lacks that id.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/activity_setting_choose.xml. */
public abstract class ActivitySettingChooseBinding extends NoVariableBinding {
    public final ListView list;

    protected ActivitySettingChooseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        list = root.findViewById(R.id.setting_choose_list);
    }
}
