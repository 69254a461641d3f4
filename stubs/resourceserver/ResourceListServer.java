/*
 * Stand-in for the resource server that com.lib.request.Request asks for resource lists, which can't be
 * had here. It serves a folder over HTTP on this machine's loopback address:
 *   <category>/<name>/<file>   one resource of a category, e.g. folder_expand/leaves/preview1.png
 * GET /?category=C&mode=M   the resources of category C as nodes {name, preview, resources}: preview is
 *                           the address of the resource's folder, and resources maps each file's name
 *                           less its extension to the file's name ({"preview1": "preview1.png", ...})
 * GET /<path>               a file of the folder
 * Run: java resourceserver.ResourceListServer <port> <folder>; the folder background picker and the super
 * folder's settings screen reach it through the setting "folder_bg_server_url".
 */
package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import storeserver.StoreContentServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class ResourceListServer {
    private final File root;
    private final HttpServer server;

    /** Serves root on the loopback address; port 0 picks a free port. */
    public ResourceListServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ResourceListServer(new File(args[1]), Integer.parseInt(args[0])).url());
    }

    /** The base url, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try {
            if (path.isEmpty() && query != null) {
                body = list(URLDecoder.decode(query.replaceFirst(".*\\bcategory=([^&]*).*", "$1"), "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                body = StoreContentServer.readFile(root, path);
            }
        } catch (Exception e) {
            body = null;
        }
        StoreContentServer.reply(exchange, body);
    }

    String list(String category) throws Exception {
        JSONArray nodes = new JSONArray();
        for (File dir : StoreContentServer.sorted(new File(root, category))) {
            if (!dir.isDirectory() || !dir.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                continue;
            }
            JSONObject resources = new JSONObject();
            for (File file : StoreContentServer.sorted(dir)) {
                resources.put(file.getName().replaceFirst("\\.[^.]*$", ""), file.getName());
            }
            nodes.put(new JSONObject().put("name", dir.getName()).put("preview", url() + category + "/" + dir.getName() + "/")
                    .put("resources", resources));
        }
        return nodes.toString();
    }
}
