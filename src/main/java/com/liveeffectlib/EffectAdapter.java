/*
 * Shows names in the platform's single-choice row layout and draws the tick only from
 * selectedName, so that field is the only selection the rows show.
 */
package com.liveeffectlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The picture effects by name; the one named selectedName is shown checked. */
public class EffectAdapter extends ArrayAdapter<String> {
    public String selectedName;

    public EffectAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_single_choice, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        // Set on every call because a recycled row may still carry an earlier tick; a null
        // selectedName ticks nothing.
        view.setChecked(getItem(position).equals(selectedName));
        return view;
    }
}
