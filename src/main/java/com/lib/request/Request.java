package com.lib.request;

import android.content.Context;

import com.lib.request.interceptor.NetInterceptor;
import com.lib.request.interceptor.NoNetInterceptor;
import com.lib.request.interceptor.UnzipInterceptor;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** The app's requests to its servers, all through one OkHttp client with a response cache. */
public final class Request {

    private static OkHttpClient client;

    private Request() {}

    /**
     * The shared client. Offline, NoNetInterceptor turns a request into a cache read; zipped
     * answers are unzipped (both see what the app sends and gets). NetInterceptor, on the network
     * side, tags each request and makes each fresh answer cached but revalidated.
     */
    public static synchronized OkHttpClient getClient(Context context) {
        if (client == null) {
            Context app = context.getApplicationContext();
            client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(app.getCacheDir(), "request"), 20L * 1024 * 1024))
                    .addInterceptor(new NoNetInterceptor(app))
                    .addInterceptor(new UnzipInterceptor(app))
                    .addNetworkInterceptor(new NetInterceptor(app))
                    .build();
        }
        return client;
    }
}
