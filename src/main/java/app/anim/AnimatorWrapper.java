package app.anim;

/** Carries the product list of a billing query (items) to SelectionCallback kind 2. */
public final class AnimatorWrapper {
    public final Object items;

    public AnimatorWrapper(Object items) {
        this.items = items;
    }
}
