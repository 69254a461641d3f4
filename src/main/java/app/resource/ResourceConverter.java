package app.resource;

import app.load.LoadOptions;

/** Turns one loaded resource into another, or null when there is none. */
public interface ResourceConverter {
    LoadedResource convert(LoadedResource resource, LoadOptions options);
}
