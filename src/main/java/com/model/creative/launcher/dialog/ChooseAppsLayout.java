/*
 * Stacks a title, a set-as-default check box and a list of app labels vertically on white; callers
 * reach the list and the box through its getters.
 */
package com.model.creative.launcher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/** A list of apps to open instead of a shortcut's missing one, with a box to make the choice the shortcut's own. */
public class ChooseAppsLayout extends LinearLayout {

    final ListView mList;
    final CheckBox mSetDefault;

    public ChooseAppsLayout(Context context, CharSequence title, List<? extends CharSequence> labels) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView header = new TextView(context);
        header.setText(title);
        header.setTextColor(Color.BLACK);
        header.setTextSize(18);
        addView(header);
        mSetDefault = new CheckBox(context);
        mSetDefault.setText(com.model.creative.launcher.R.string.choose_app_set_default);
        mSetDefault.setButtonDrawable(new app.task.CheckRingDrawable(0xFF1A73E8));
        addView(mSetDefault);
        mList = new ListView(context);
        // toArray copies the labels, so later changes to the list passed in do not reach the
        // adapter; each row shows one label.
        mList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels.toArray(new CharSequence[0])));
        // A height of 0 with a weight of 1 lets the list take all the height left after the header
        // and the check box.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public ListView getList() {
        return mList;
    }

    public CheckBox getSetDefaultBox() {
        return mSetDefault;
    }

    /**
     * Reads the box live, so the answer is its state at the time of the call, not at construction.
     */
    public boolean isSetDefault() {
        return mSetDefault.isChecked();
    }
}
