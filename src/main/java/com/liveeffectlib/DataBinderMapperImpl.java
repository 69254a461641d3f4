package com.liveeffectlib;

/**
 * The data binding mapper of this module. None of its data-binding layouts is in the app yet, so
 * it binds none: every layout id is left to the other mappers.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
