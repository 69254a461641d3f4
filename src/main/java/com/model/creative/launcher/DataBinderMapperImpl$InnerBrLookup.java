package com.model.creative.launcher;

import android.util.SparseArray;

/** The names of the binding variable ids, for convertBrIdToString. Id 0 is the "all" id. */
abstract class DataBinderMapperImpl$InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);

    static {
        sKeys.put(0, "_all");
    }
}
