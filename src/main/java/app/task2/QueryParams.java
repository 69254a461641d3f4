package app.task2;

import com.android.billingclient.api.t_2;

/** A purchases query of one product type (params.b). */
public final class QueryParams {
    public final t_2 params;

    public QueryParams(t_2 params) {
        this.params = params;
    }
}
