package app.transition;

import app.target.ImageTarget;

/** Puts a newly loaded resource into a target, animated; returns whether it did. */
public interface ResourceTransition {

    boolean transition(Object resource, ImageTarget target);
}
