package com.lib.request;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.lib.request.interceptor.NetInterceptor;
import com.lib.request.interceptor.NoNetInterceptor;
import com.lib.request.interceptor.UnzipInterceptor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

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

    /** Answers of requestList: the cached list first (onResult), then the server's (onUpgrade), or the failure. */
    public interface Callback {
        void onFail(Throwable t);

        void onResult(ArrayList<?> list);

        void onUpgrade(ArrayList<?> list);
    }

    /** Told how a download ended. */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onFail(Throwable t);
    }

    /**
     * Asks url?category=..&mode=.. for a JSON array of nodes ({name, preview, resources}), each
     * node's resources read as resourceType. A cached answer is handed to onResult at once, the
     * server's to onUpgrade; a failure of the server's goes to onFail. Answers come on OkHttp's
     * threads.
     */
    public static void requestList(Context context, String url, String category, String mode, Callback callback,
                                   Type resourceType) {
        HttpUrl address = HttpUrl.get(url).newBuilder()
                .addQueryParameter("category", category).addQueryParameter("mode", mode).build();
        okhttp3.Request cached = new okhttp3.Request.Builder().url(address).cacheControl(CacheControl.FORCE_CACHE).build();
        okhttp3.Request fresh = new okhttp3.Request.Builder().url(address).cacheControl(CacheControl.FORCE_NETWORK).build();
        OkHttpClient client = getClient(context);
        // The server is asked once the cache has answered, so that the cached list always comes first.
        client.newCall(cached).enqueue(new ListAnswer(callback, resourceType, false,
                () -> client.newCall(fresh).enqueue(new ListAnswer(callback, resourceType, true, null))));
    }

    /** Reads one list answer for requestList. */
    static final class ListAnswer implements okhttp3.Callback {
        final Callback callback;
        final Type resourceType;
        final boolean fromServer;
        /** Run once this answer is handled (the cache's answer asks the server next); may be null. */
        final Runnable next;

        ListAnswer(Callback callback, Type resourceType, boolean fromServer, Runnable next) {
            this.callback = callback;
            this.resourceType = resourceType;
            this.fromServer = fromServer;
            this.next = next;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (fromServer) {
                callback.onFail(e);
            }
            if (next != null) {
                next.run();
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (Response answer = response) {
                if (!answer.isSuccessful()) {
                    throw new IOException("HTTP " + answer.code());
                }
                ArrayList<NodeBean> nodes = new ArrayList<>();
                Gson gson = new Gson();
                JsonArray array = JsonParser.parseString(answer.body().string()).getAsJsonArray();
                for (JsonElement element : array) {
                    NodeBean node = gson.fromJson(element, NodeBean.class);
                    node.resources = gson.fromJson(element.getAsJsonObject().get("resources"), resourceType);
                    nodes.add(node);
                }
                if (fromServer) {
                    callback.onUpgrade(nodes);
                } else {
                    callback.onResult(nodes);
                }
            } catch (Exception e) {
                if (fromServer) {
                    callback.onFail(e);
                }
            }
            if (next != null) {
                next.run();
            }
        }
    }

    /** Downloads url into file on OkHttp's thread; the callback hears how it ended. */
    public static void download(Context context, String url, File file, DownloadCallback callback) {
        ArrayList<DownloadCallback> callbacks = new ArrayList<>();
        callbacks.add(callback);
        getClient(context).newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (answer.isSuccessful()) {
                        okhttp3.ResponseBody body = answer.body();
                        // Read through ProgressSource, which tells the URL's progress listener as it goes.
                        body = okhttp3.ResponseBody.create(body.contentType(), body.contentLength(),
                                okio.Okio.buffer(new app.widget.ProgressSource(new app.widget.ProgressSource.Body(body, url))));
                        new app.folder.MultiTaskRunnable(file, retrofit2.Response.success(body, answer), callbacks, callback).run();
                    } else {
                        callback.onFail(new IOException("HTTP " + answer.code()));
                    }
                }
            }
        });
    }

    /** Shows the image at url (taken relative to baseUrl when it is not a full address); placeholder 0 is none. */
    public static void loadImage(Context context, ImageView view, String url, String baseUrl, int placeholder) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl full = base == null ? HttpUrl.parse(url) : base.resolve(url);
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(full == null ? url : full.toString());
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(view);
    }
}
