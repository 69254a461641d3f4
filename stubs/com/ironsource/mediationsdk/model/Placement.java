package com.ironsource.mediationsdk.model;

/** Stand-in for the ironSource ads SDK's ad placement (not served): its name, copied as given. */
public class Placement {
    public final String name;

    public Placement(String name) {
        this.name = name;
    }

    public Placement(Placement other) {
        this(other.name);
    }
}
