package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {

    private final Context context;

    public NoNetInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request = chain.request();
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Uses isConnected, not the isAvailable test in NetInterceptor, so a network that is
            // available but not connected takes the cache-only path.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return chain.proceed(request);
            }
        }
        // 没网强制从缓存读取
        Request.Builder requestBuilder = request.newBuilder();
        // The directive string is read once and decides which branch handles the request headers.
        // max-stale is 60*60*24*30 = 2,592,000 seconds, so a cached response up to 30 days past
        // expiry is still accepted offline.
        String cacheControl = new CacheControl.Builder().onlyIfCached()
                .maxStale(60 * 60 * 24 * 30, TimeUnit.SECONDS).build().toString();
        if (cacheControl.isEmpty()) {
            requestBuilder.removeHeader("Cache-Control");
        } else {
            requestBuilder.header("Cache-Control", cacheControl);
        }
        // Under only-if-cached, OkHttp answers from the cache or, when nothing usable is stored,
        // with a 504 response instead of going to the network.
        Response proceed = chain.proceed(requestBuilder.build());
        Response.Builder responseBuilder = proceed.newBuilder();
        // Multiplication binds before concatenation, so the header reads "public, only-if-cached,
        // max-stale=2592000".
        responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 30);
        responseBuilder.removeHeader("Pragma");
        return responseBuilder.build();
    }
}
