package app.mediaui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import app.actions.ActionClickListener;

/** A row of tab titles over a ViewPager; tapping a title shows its page. */
public class PagerTabs extends LinearLayout {
    public final ViewPager pager;
    public final Map<View, Integer> tabPositions = new HashMap<>();

    public PagerTabs(Context context, ViewPager pager) {
        super(context);
        this.pager = pager;
    }

    /** Adds the title of the next page. */
    public TextView addTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tabPositions.put(tab, getChildCount());
        tab.setOnClickListener(new ActionClickListener(this, 18));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /** Marks the tab at position as the selected one. */
    public void selectTab(int position) {
        for (Map.Entry<View, Integer> tab : tabPositions.entrySet()) {
            tab.getKey().setSelected(tab.getValue() == position);
        }
    }
}
