package app.widget;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The progress listeners of the running downloads, by URL. */
public final class ProgressRegistry {
    public static final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
}
