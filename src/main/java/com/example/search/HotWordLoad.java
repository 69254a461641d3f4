package com.example.search;

/** The search page's hot word load: its context and the page. */
public final class HotWordLoad {
    public final Object context;
    public final Object page;

    public HotWordLoad(Object context, Object page) {
        this.context = context;
        this.page = page;
    }
}
