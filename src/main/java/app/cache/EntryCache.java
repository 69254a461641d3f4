package app.cache;

import java.util.LinkedHashMap;

/** Entries kept in the order they were put (SelectionCallback kind 7). */
public final class EntryCache extends LinkedHashMap<Object, Object> {
}
