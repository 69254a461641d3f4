package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.billingclient.api.n0_2;

import httprequest.RequestBuilder;

import java.io.IOException;

import http.Interceptor;
import http.Request;
import http.RequestChain;
import http.Response;
import http.ResponseBuilder;

import httpchain.RealChain;

public class NetInterceptor implements Interceptor {

    private final Context context;

    public NetInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(RequestChain chain) throws IOException {
        // The cast assumes the chain is a RealChain; any other implementation fails with
        // ClassCastException.
        RealChain realChain = ((RealChain) chain);
        Request request = realChain.request;
        RequestBuilder requestBuilder = new RequestBuilder(request);
        ((n0_2) requestBuilder.headers).n("platform", "android");
        ((n0_2) requestBuilder.headers).n("device_model", Build.MODEL);
        // The request is sent before connectivity is checked, so only the response is affected by
        // it.
        Response response = realChain.proceed(requestBuilder.build());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only with an available network is the response rewritten; otherwise it keeps the
        // server's headers.
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            ResponseBuilder responseBuilder = new ResponseBuilder(response);
            responseBuilder.headers.m("Pragma");
            // max-age=0 keeps the response cacheable but stale at once, so online reuse needs
            // revalidation.
            responseBuilder.headers.n("Cache-Control", "public,max-age=0");
            response = responseBuilder.build();
        }
        return response;
    }
}
