package app.billing;

import app.task.UiTaskRunnable;

/**
 * Keeps the connection to the store's billing service. Once it is set up, the listener hears of
 * it and the purchases are restored (UiTaskRunnable kind 5).
 */
public class BillingClientHolder {

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
    }

    public final BillingUpdatesListener listener;
    public boolean connected;

    public BillingClientHolder(BillingUpdatesListener listener) {
        this.listener = listener;
        connect(new UiTaskRunnable(this, 5));
    }

    /** Connects to the billing service, then runs next. */
    public void connect(Runnable next) {
        connected = true;
        next.run();
    }
}
