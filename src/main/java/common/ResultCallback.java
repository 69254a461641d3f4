package common;

/** Told the name of a file once it is saved. */
public interface ResultCallback {
    void back(String fileName);
}
