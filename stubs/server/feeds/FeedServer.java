// Stand-in for the feed servers the app names (scores.example, fixtures-api.example,
// backend.example, adconfig.example, ads-config.example), which can't be had here. It serves the
// JSON data files of stubs/feeds on this machine, http on 80 and https on 443; stubs/hosts, given
// to the JVM as jdk.net.hosts.file, points those names here, and the https certificate is the
// keystore that the build makes, which the JVM trusts as javax.net.ssl.trustStore.
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zaltenor.sportstv.API_Helper.ApiUrl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FeedServer {
    private static final Path FEEDS = Paths.get("stubs", "feeds");
    private static final Map<String, String> FILES = new HashMap<>();
    private static final Map<String, String> replaced = new HashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    static {
        FILES.put("/get_data/livescore.php", "livescore.json");
        FILES.put("/get_data/schedule.php", "schedule.json");
        FILES.put("/android11/get.php", "streams.json");
        FILES.put("/android11/activity/get.php", "adconfig.json");
    }

    /** Starts both servers once per JVM; they stop with it. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", FeedServer::answer);
            server.start();
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            http.stop(0);
            https.stop(0);
        }));
    }

    /** Serves json in place of the data file named, or answers 404 for it when json is null. */
    public static synchronized void replace(String file, String json) {
        replaced.put(file, json);
    }

    /** Serves the data files again. */
    public static synchronized void reset() {
        replaced.clear();
    }

    private static synchronized String body(String file) throws IOException {
        if (replaced.containsKey(file)) {
            return replaced.get(file);
        }
        Path path = FEEDS.resolve(file);
        return Files.exists(path) ? new String(Files.readAllBytes(path), StandardCharsets.UTF_8) : null;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String file = FILES.get(path);
        if (path.equals("/android1/point/") && query != null && query.startsWith("seriesId=")) {
            file = "points-" + query.substring("seriesId=".length()).replaceAll("[^0-9]", "") + ".json";
        }
        String body = file == null ? null : body(file);
        int status = body == null ? 404 : 200;
        if (status == 200 && path.equals("/android11/get.php")
                && !ApiUrl.generateKey().equals(exchange.getRequestHeaders().getFirst("PUBLIC-KEY"))) {
            status = 401;
        }
        byte[] bytes = status == 200 ? body.getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
