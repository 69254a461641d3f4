/*
 * Stand-in for the store's content server, which can't be had here. It serves a folder of store
 * content over HTTP on this machine's loopback address and builds every answer from the files in it:
 *   themes/<name>/           one theme: its files (wallpaper.jpg; <package>.png, its icon for that
 *                            app), preview*.jpg|png (the first is the cover), and
 *                            optional marker files "prime" (a prime theme), "likes" (a number) and
 *                            "category" (a word)
 *   wallpapers/<name>.jpg    one wallpaper
 *   wallpapers/prime/<name>.jpg  one prime wallpaper
 *   res/livewp_firework/pic<n>.jpg  the fireworks live wallpaper's backgrounds
 *   live_wallpapers/<name>.jpg  one live wallpaper's cover; in a folder live_wallpapers/<category>/,
 *                            one of that category
 * GET /theme_config.json      the themes as the store lists them
 * GET /wallpaper_config.json  the wallpapers
 * GET /live_wallpaper_config.json  the live wallpapers
 * GET /themes/<name>.zip      the theme folder, zipped on request
 * GET /<path>                 a file of the folder
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StoreContentServer {
    private final File root;
    private final HttpServer server;

    /** Serves root on the loopback address; port 0 picks a free port. */
    public StoreContentServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base url of the content, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        try {
            if (path.equals("theme_config.json")) {
                body = themeConfig().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("wallpaper_config.json")) {
                body = wallpaperConfig().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("live_wallpaper_config.json")) {
                body = liveWallpaperConfig().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("themes/") && path.endsWith(".zip")) {
                body = zip(new File(root, path.substring(0, path.length() - 4)));
            } else {
                body = readFile(root, path);
            }
        } catch (Exception e) {
            body = null;
        }
        reply(exchange, body);
    }

    /** The file at path under root, or null when there is none (or it lies outside root). */
    public static byte[] readFile(File root, String path) throws IOException {
        File file = new File(root, path);
        return file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath()) ? Files.readAllBytes(file.toPath()) : null;
    }

    /** Sends body, or a 404 when it is null. */
    public static void reply(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String read(File file, String fallback) throws IOException {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : fallback;
    }

    String themeConfig() throws Exception {
        JSONArray themes = new JSONArray();
        for (File dir : sorted(new File(root, "themes"))) {
            if (!dir.isDirectory()) {
                continue;
            }
            JSONObject theme = new JSONObject();
            String name = dir.getName();
            theme.put("theme_name", name);
            theme.put("theme_id", themes.length() + 1);
            theme.put("theme_like", Integer.parseInt(read(new File(dir, "likes"), "0")));
            theme.put("zip_size", Math.round(zip(dir).length / 10485.76) / 100.0);
            theme.put("prime_tag", new File(dir, "prime").exists() ? 1 : 0);
            JSONArray previews = new JSONArray();
            for (File file : sorted(dir)) {
                if (file.getName().startsWith("preview")) {
                    previews.put(url() + "themes/" + name + "/" + file.getName());
                }
            }
            theme.put("theme_preview", previews);
            theme.put("category_name", new JSONArray().put(read(new File(dir, "category"), "All")));
            theme.put("tag_category", new JSONArray());
            theme.put("zip_url", url() + "themes/" + name + ".zip");
            themes.put(theme);
        }
        return new JSONObject().put("themes", themes).toString();
    }

    String wallpaperConfig() throws Exception {
        JSONArray wallpapers = new JSONArray();
        for (File entry : sorted(new File(root, "wallpapers"))) {
            boolean prime = entry.isDirectory();
            for (File file : prime ? sorted(entry) : new File[] {entry}) {
                String name = file.getName();
                wallpapers.put(new JSONObject().put("id", name.replaceFirst("\\.[^.]*$", ""))
                        .put("url", url() + "wallpapers/" + (prime ? entry.getName() + "/" : "") + name).put("prime_tag", prime ? 1 : 0));
            }
        }
        return new JSONObject().put("wallpapers", wallpapers).toString();
    }

    String liveWallpaperConfig() throws Exception {
        JSONArray wallpapers = new JSONArray();
        for (File entry : sorted(new File(root, "live_wallpapers"))) {
            String category = entry.isDirectory() ? entry.getName() : null;
            for (File file : category != null ? sorted(entry) : new File[] {entry}) {
                String name = file.getName();
                wallpapers.put(new JSONObject().put("name", name.replaceFirst("\\.[^.]*$", ""))
                        .put("thumbnail", url() + "live_wallpapers/" + (category != null ? category + "/" : "") + name)
                        .putOpt("category", category));
            }
        }
        return new JSONObject().put("live_wallpapers", wallpapers).toString();
    }

    /** The files of a theme folder, at the zip's top level; null for a folder that isn't there. */
    static byte[] zip(File dir) throws IOException {
        if (!dir.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : sorted(dir)) {
                if (file.isFile()) {
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }
}
