package com.model.creative.launcher;

/** An app suggested in All Apps that is not installed: its store page. */
public class SuggestAppInfo extends ItemInfo {

    public String mMarketUrl;
}
