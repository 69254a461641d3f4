// Stand-in for the androidx data binding runtime (not served): a binding holds the root view of the
// layout it was made from; the generated and hand-written binding classes add the views they look up.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
