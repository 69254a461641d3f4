// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// the intent to start for an input, and how its result reads.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
