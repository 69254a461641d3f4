package com.ironsource.sdk.controller;

/**
 * Stand-in for the ironSource ads SDK's controller of one ad unit (not served; the app calls it by
 * its shipped name): it knows the unit's tag, and its message sink V delivers nothing, since no ad
 * unit runs here.
 */
public class t_2 {

    /** Where the controller's messages go. */
    public interface MessageSink {
        void a(String message);
    }

    public final String adUnitTag;
    public MessageSink V = message -> { };

    public t_2(String adUnitTag) {
        this.adUnitTag = adUnitTag;
    }

    /** The ad unit's tag. */
    public String k() {
        return adUnitTag;
    }
}
