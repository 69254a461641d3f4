package app.ui;

import com.welrovan.theme.store.RippleView;

/** Hears that a ripple view's tap animation has finished. */
public interface CompletionListener {
    void onComplete(RippleView view);
}
