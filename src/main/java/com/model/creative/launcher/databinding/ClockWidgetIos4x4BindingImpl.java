/*
 * Concrete 4x4 clock binding. A static id-to-index table tells mapBindings which array slot each
 * clock view goes into, and the private constructor casts slots 1 to 12 into the base class fields
 * in order.
 */
package com.model.creative.launcher.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** Binds layout/clock_widget_ios_4x4.xml. */
public class ClockWidgetIos4x4BindingImpl extends ClockWidgetIos4x4Binding {

    /**
     * The indices run from 1 to 12, and mapBindings is asked for 13 slots, so slot 0 is never
     * filled from this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clock_hour1, 1);
        sViewsWithIds.put(R.id.clock_minute1, 2);
        sViewsWithIds.put(R.id.clock_second1, 3);
        sViewsWithIds.put(R.id.clock_hour2, 4);
        sViewsWithIds.put(R.id.clock_minute2, 5);
        sViewsWithIds.put(R.id.clock_second2, 6);
        sViewsWithIds.put(R.id.clock_hour3, 7);
        sViewsWithIds.put(R.id.clock_minute3, 8);
        sViewsWithIds.put(R.id.clock_second3, 9);
        sViewsWithIds.put(R.id.clock_hour4, 10);
        sViewsWithIds.put(R.id.clock_minute4, 11);
        sViewsWithIds.put(R.id.clock_second4, 12);
    }

    /**
     * For example, the view with id clock_minute2 is mapped to index 5 and reaches the base
     * constructor as its fifth view, clockMinute2.
     */
    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * The order of the casts must match the table: bindings[4] to bindings[6] become the second
     * clock's views. A view of another type at one of these ids fails its cast here.
     */
    private ClockWidgetIos4x4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
