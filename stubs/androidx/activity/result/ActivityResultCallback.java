// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// receives the parsed result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {

    void onActivityResult(O result);
}
