package app.data;

import java.util.ArrayList;
import java.util.List;

/** The rows of a list, in order; each adapter casts them to its own entry type. */
public final class EntryList {
    public final List<Object> entries = new ArrayList<>();
}
