package com.example.search;

/**
 * The data binding mapper of this module. None of its data-binding layouts is in the app yet, so
 * it binds none: every layout id is left to the other mappers. It finds its layouts by their root
 * tag (LayoutIdMap).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    /** The layout whose root carries tag ("layout/<name>_0"), or 0 when it is not this module's. */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : (Integer) app.search.ui.LayoutIdMap.layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
