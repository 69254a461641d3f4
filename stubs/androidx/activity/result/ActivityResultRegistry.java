// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// gives each registration a request code, starts its intent and hands the result to its callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class ActivityResultRegistry {

    private static final int FIRST_REQUEST_CODE = 0xF000; // request codes must fit 16 bits in a FragmentActivity

    private final Activity mActivity;
    private final List<ActivityResultContract<?, ?>> mContracts = new ArrayList<>();
    private final List<ActivityResultCallback<?>> mCallbacks = new ArrayList<>();

    public ActivityResultRegistry(Activity activity) {
        mActivity = activity;
    }

    public <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int requestCode = FIRST_REQUEST_CODE + mContracts.size();
        mContracts.add(contract);
        mCallbacks.add(callback);
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                mActivity.startActivityForResult(contract.createIntent(mActivity, input), requestCode);
            }
        };
    }

    /** Hands a result to its registration; false when the request code is not one of this registry's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index < 0 || index >= mContracts.size()) {
            return false;
        }
        ((ActivityResultCallback) mCallbacks.get(index)).onActivityResult(mContracts.get(index).parseResult(resultCode, data));
        return true;
    }
}
