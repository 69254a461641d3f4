// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// starts the activity that gives a result.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);
}
