package com.model.creative.widget.freestyle.util;

/** An app of a free-style widget; appId is its flattened component name. */
public class FreeStyleAppInfo {
    public final String appId;

    public FreeStyleAppInfo(String appId) {
        this.appId = appId;
    }
}
