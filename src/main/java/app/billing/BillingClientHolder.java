package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.i;

import java.util.ArrayList;
import java.util.List;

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
    /** The store's billing client, set once connected. */
    public BillingClient billingClient;
    /** What the last purchases queries found owned. */
    public final List<Object> purchases = new ArrayList<>();

    public BillingClientHolder(BillingUpdatesListener listener) {
        this.listener = listener;
        connect(new UiTaskRunnable(this, 5));
    }

    /** Connects to the billing service, then runs next. */
    public void connect(Runnable next) {
        billingClient = new BillingClient();
        connected = true;
        next.run();
    }

    /** Keeps the purchases that a query found owned; a failed query (response not 0) keeps none. */
    public static void handleProductDetails(BillingClientHolder holder, i result, List list) {
        if (result.a == 0 && list != null) {
            holder.purchases.addAll(list);
        }
    }
}
