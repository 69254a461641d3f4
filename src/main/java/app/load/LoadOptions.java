package app.load;

/** Options of an image load, handed to each ResourceConverter. */
public final class LoadOptions {
}
