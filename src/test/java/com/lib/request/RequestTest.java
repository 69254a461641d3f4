/*
 * Runs the app's Request client against a local socket server that records every request head and
 * answers with the current answer text. Each test starts the server thread, and the socket is
 * closed afterward. The tests check the headers the client adds, its offline cache rules,
 * unzipping of answers marked as zip, file downloads, and the cached-then-fresh callbacks of
 * requestList. Where the server must not be reached, the client is wrapped with an extra
 * interceptor and the recorded heads are checked to be empty.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's OkHttp client with its interceptors, against a one-answer HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private Context context;
    private ServerSocket server;
    /**
     * Request heads, lowercased, one string per connection; the server thread adds them under the
     * list's lock, and tests read them after the call returns.
     */
    private final List<String> requestHeads = new ArrayList<>();
    /**
     * Volatile because the test thread sets it and the server thread reads it for each answer.
     */
    private volatile String answer = "fresh";

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is read back through getLocalPort.
        server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            try {
                // Loops until stopServer closes the socket, which makes accept throw and ends the
                // thread through the catch below.
                while (true) {
                    try (Socket socket = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        StringBuilder head = new StringBuilder();
                        // Reads header lines up to the blank line that ends them; no body is read,
                        // which suits the GET requests sent here.
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                            head.append(line.toLowerCase()).append('\n');
                        }
                        synchronized (requestHeads) {
                            requestHeads.add(head.toString());
                        }
                        OutputStream out = socket.getOutputStream();
                        // Content-Length counts characters, which equals the byte count only
                        // because the answers are ASCII; Connection: close gives each request its
                        // own connection.
                        out.write(("HTTP/1.1 200 OK\r\nPragma: no-cache\r\nCache-Control: no-store\r\n"
                                + "Connection: close\r\nContent-Length: " + answer.length() + "\r\n\r\n" + answer).getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    }
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        // Daemon, so a thread still blocked in accept does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private String get(OkHttpClient client) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://localhost:" + server.getLocalPort() + "/list").build();
        try (Response response = client.newCall(request).execute()) {
            // Returns the code and body joined by a space, e.g. "200 fresh", or "504 " with
            // nothing after it when OkHttp answers from an empty cache.
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void onlineAnswersAreTaggedCachedAndServedOfflineFromTheCache() throws Exception {
        OkHttpClient client = Request.getClient(context);
        assertEquals("200 fresh", get(client));
        // The server lowercased the head, so header names and the device model are compared in
        // lowercase.
        assertTrue(requestHeads.get(0).contains("platform: android\n"));
        assertTrue(requestHeads.get(0).contains("device_model: " + Build.MODEL.toLowerCase() + "\n"));

        // Offline: the answer that the server marked no-store was kept (revalidated) and is shown.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("200 fresh", get(client));
        // Still one recorded head: the offline call never reached the server.
        assertEquals(1, requestHeads.size());
    }

    @Test
    public void offlineRequestsAcceptCachedAnswersUpToThirtyDaysStale() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> seen = new ArrayList<>();
        // Added through newBuilder, this interceptor runs after the client's own application
        // interceptors, so it records the Cache-Control header they set.
        OkHttpClient client = Request.getClient(context).newBuilder().addInterceptor(chain -> {
            seen.add(chain.request().header("Cache-Control"));
            return chain.proceed(chain.request());
        }).build();
        // Nothing is cached: OkHttp answers 504 without asking the server.
        assertEquals("504 ", get(client));
        // 2592000 seconds is 30 × 86400, thirty days; only-if-cached keeps OkHttp off the network.
        assertEquals("max-stale=2592000, only-if-cached", seen.get(0));
        assertTrue(requestHeads.isEmpty());
    }

    @Test
    public void zippedAnswersArriveAsTheirFirstEntrysText() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("list.json"));
            out.write("{\"list\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        // This interceptor answers without calling proceed, so the server is not contacted; the
        // unzipping must happen in one of the client's own interceptors as the response passes
        // back through it.
        OkHttpClient client = Request.getClient(context).newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("Za-Res-Type", "zip")
                .body(ResponseBody.create(zip.toByteArray(), MediaType.get("application/json"))).build()).build();
        assertEquals("200 {\"list\":[]}", get(client));
    }

    @Test
    public void aDownloadIsSavedToItsFileAndItsCallbackTold() throws Exception {
        answer = "picture";
        java.io.File file = new java.io.File(context.getCacheDir(), "downloads/p.png");
        java.util.concurrent.CountDownLatch told = new java.util.concurrent.CountDownLatch(1);
        List<java.io.File> saved = new ArrayList<>();
        // Both callbacks count the latch down, so the wait also ends on failure; the saved list
        // then tells success from failure.
        Request.download(context, "http://localhost:" + server.getLocalPort() + "/p.png", file, new Request.DownloadCallback() {
            @Override
            public void onSuccess(java.io.File done) {
                saved.add(done);
                told.countDown();
            }

            @Override
            public void onFail(Throwable t) {
                told.countDown();
            }
        });
        // countDown happens before await returns, which makes the saved list safe to read here.
        assertTrue(told.await(10, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(Arrays.asList(file), saved);
        assertEquals("picture", new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A resource of a list node, as a caller's type names it. */
    static class Background {
        /**
         * Filled from the node's resources object, e.g. color blue in the answer below, because
         * requestList is given this class.
         */
        String color;
    }

    @Test
    public void listsComeFromTheServerAndLaterFirstFromTheCache() throws Exception {
        answer = "[{\"name\":\"Sea\",\"preview\":\"p/sea.png\",\"resources\":{\"color\":\"blue\"}}]";
        // Synchronized because the callbacks can run on threads other than the test's.
        List<String> heard = java.util.Collections.synchronizedList(new ArrayList<>());
        // One count per requestList call, each for its server answer.
        java.util.concurrent.CountDownLatch upgrades = new java.util.concurrent.CountDownLatch(2);
        Request.Callback callback = new Request.Callback() {
            @Override
            public void onFail(Throwable t) {
                heard.add("fail " + t);
            }

            @Override
            public void onResult(ArrayList<?> list) {
                heard.add("cached " + ((Background) ((NodeBean) list.get(0)).resources).color);
            }

            @Override
            public void onUpgrade(ArrayList<?> list) {
                NodeBean node = (NodeBean) list.get(0);
                heard.add("server " + node.name + " " + node.preview + " " + ((Background) node.resources).color);
                upgrades.countDown();
            }
        };
        String url = "http://localhost:" + server.getLocalPort() + "/list";
        Request.requestList(context, url, "folder_expand", "xmode", callback, Background.class);
        // Waits up to 500 × 20 ms = 10 s for the first server answer, so that the second call
        // finds it in the cache.
        for (int i = 0; i < 500 && upgrades.getCount() == 2; i++) {
            Thread.sleep(20);
        }
        Request.requestList(context, url, "folder_expand", "xmode", callback, Background.class);
        assertTrue(upgrades.await(10, java.util.concurrent.TimeUnit.SECONDS));
        for (int i = 0; i < 500 && heard.size() < 3; i++) {
            Thread.sleep(20);
        }
        // The second round's two answers may come in either order.
        assertEquals("server Sea p/sea.png blue", heard.get(0));
        assertEquals(Arrays.asList("cached blue", "server Sea p/sea.png blue"), heard.subList(1, 3).stream().sorted().collect(java.util.stream.Collectors.toList()));
        // The lowercased request line shows the category and mode arguments sent as query
        // parameters.
        assertTrue(requestHeads.get(0).startsWith("get /list?category=folder_expand&mode=xmode "));
    }
}
