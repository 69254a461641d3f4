package app.anim;

/** Holds a value that is set later, such as the animator of a menu or the panel of a card. */
public class AnimatorHolder {
    public Object value;

    public AnimatorHolder(Object value) {
        this.value = value;
    }
}
