package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.n0_2;

import httprequest.RequestBuilder;

import java.io.IOException;

import http.CacheControl;
import http.Interceptor;
import http.Request;
import http.RequestChain;
import http.Response;
import http.ResponseBuilder;

import httpchain.RealChain;

public class NoNetInterceptor implements Interceptor {

    private final Context context;

    public NoNetInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(RequestChain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request = realChain.request;
        // With a connected network the request passes through unchanged; a null manager falls
        // through to the offline path.
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return realChain.proceed(request);
            }
        }
        // 没网强制从缓存读取
        RequestBuilder requestBuilder = new RequestBuilder(request);
        // The directive string is read once and decides which branch handles the request headers.
        String cacheControl = CacheControl.FORCE_CACHE.toString();
        if (cacheControl.isEmpty()) {
            ((n0_2) requestBuilder.headers).m("Cache-Control");
        } else {
            ((n0_2) requestBuilder.headers).n("Cache-Control", cacheControl);
        }
        Response proceed = realChain.proceed(requestBuilder.build());
        ResponseBuilder responseBuilder = new ResponseBuilder(proceed);
        // max-stale is 60*60*24*30 = 2,592,000 seconds, so a cached response up to 30 days past
        // expiry is still accepted offline.
        responseBuilder.headers.n("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 30);
        responseBuilder.headers.m("Pragma");
        return responseBuilder.build();
    }
}
