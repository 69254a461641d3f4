package v4;

/** Told the size the user typed; true keeps the input open. */
public interface SizeListener {
    boolean onSizeEntered(String value);
}
