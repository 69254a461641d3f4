package com.lib.request;

/** One node of a resource list: its name, preview address and the resource itself, of the type the caller names. */
public class NodeBean {

    public String name;
    public String preview;
    public Object resources;
}
