package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's content server and the maker's library server, which can't be had here: an
 * HTTPS server on 127.0.0.1:443 that serves the content folder (system property stub.content.dir,
 * stubs/content) by URL path, whatever the host. A file is answered as it is; a "name.zip" for which a
 * folder "name/" exists is that folder zipped on request, its directory entry first.
 * getResourceList.php lists the files of content/directory_name/ whose names hold image_name;
 * api/application_count counts the installs it is told of and answers the count; api/app_list answers
 * content/api/app_list/app_id.json. Its key is the one the build makes (stub.server.keystore).
 */
public final class ContentServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Map<String, Integer> installs = new HashMap<>();
    private static HttpsServer server;

    private ContentServer() {
    }

    /** Starts serving once; where another class loader's copy already holds the port, that one serves. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.server.keystore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 443), 0);
        } catch (BindException taken) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", ContentServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        File root = new File(System.getProperty("stub.content.dir", "stubs/content"));
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.endsWith("/api/CutOutBack/getResourceList.php")) {
            Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String directory = form.get("directory_name");
            String[] names = new File(root, directory).list();
            List<Map<String, String>> list = new ArrayList<>();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (name.contains(form.get("image_name"))) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("image_url", "https://" + exchange.getRequestHeaders().getFirst("Host") + "/" + directory + "/" + name);
                        item.put("image_name", name);
                        list.add(item);
                    }
                }
            }
            body = new Gson().toJson(list).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/api/application_count")) {
            String packageName = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("package_name");
            int count;
            synchronized (installs) {
                count = installs.merge(packageName, 1, Integer::sum);
            }
            body = new Gson().toJson(Map.of("count", String.valueOf(count))).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/api/app_list")) {
            File list = new File(root, "api/app_list/" + fields(exchange.getRequestURI().getRawQuery()).get("app_id") + ".json");
            if (list.isFile()) {
                body = Files.readAllBytes(list.toPath());
            }
        } else {
            File file = new File(root, path);
            File folder = new File(root, path.replaceAll("\\.zip$", ""));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else if (path.endsWith(".zip") && folder.isDirectory()) {
                body = zip(folder);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The fields of a form body or query string. */
    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    /** The folder as a zip: its own directory entry, then each of its files. */
    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(folder.getName() + "/"));
            out.closeEntry();
            String[] names = folder.list();
            Arrays.sort(names);
            for (String name : names) {
                out.putNextEntry(new ZipEntry(folder.getName() + "/" + name));
                out.write(Files.readAllBytes(new File(folder, name).toPath()));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
