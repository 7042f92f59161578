/* Stand-in for Instagram's web server and its media CDN (outside servers that runs and tests may not reach):
 * a small HTTP server on this machine's loopback that serves the posts a run hands it as files. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts: {@code start(root)} takes a folder whose every sub-folder is one post. The sub-folder's name is the
 * post's shortcode; it holds {@code post.json} (the post as Instagram's {@code ?__a=1} answers it:
 * {@code {"graphql":{"shortcode_media":{...}}}}) and the post's media files (photos, videos, avatar).
 * Accounts: an optional {@code sessions.json} beside the posts maps a {@code sessionid} cookie value to the
 * username signed in with it: {@code {"<sessionid>":"<username>"}}.
 * <p>
 * Reaching it: {@link #useAsProxy()} sets the JVM proxy settings ({@code http.proxyHost=127.0.0.1},
 * {@code http.proxyPort}), so every {@code http://} link, whatever its host, arrives here and the app's URLs stay
 * as they are: share {@code http://www.instagram.com/p/<shortcode>/}, and let the post's JSON name its media as
 * {@code http://<any cdn host>/<path>/<file name>}. {@link #stop()} clears those settings again.
 * <p>
 * What it answers, for a host ending in {@code instagram.com} and a path {@code /p|reel|tv/<shortcode>/...}:
 * <ul>
 * <li>{@code .../embed/captioned/} or {@code .../embed/}: the embed page, whose script hands the post data over as
 *     {@code window.__additionalDataLoaded('extra',<the "graphql" object>);};</li>
 * <li>a query with {@code __a=1}: {@code post.json} as JSON;</li>
 * <li>the bare post page: {@code window._sharedData = {"entry_data":{"PostPage":[<post.json, compact>]}};} in a script,
 *     its {@code <html>} classed {@code logged-in} for a request with a session, {@code not-logged-in} otherwise;
 *     for a session that {@code sessions.json} names, the object also carries
 *     {@code "config":{"viewer":{"username":"<that name>"}}} before {@code entry_data}.</li>
 * </ul>
 * A private post ({@code shortcode_media.owner.is_private} true) is shown only to a request that sends a
 * {@code sessionid} cookie: to others the pages carry no post data and the JSON answers 401.
 * Any other link is a media file, looked up by its last path segment among the posts' files. Unknown: 404.
 * {@link #requests()} lists what was asked, one line each: {@code "GET <url> | Cookie: <cookie header or empty>"}.
 */
public final class InstagramStandIn {
    private final HttpServer server;
    private final File root;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private InstagramStandIn(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server for the posts under {@code root} on a free loopback port. */
    public static InstagramStandIn start(File root) throws IOException {
        return new InstagramStandIn(root);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Routes this JVM's http:// connections through this server. */
    public InstagramStandIn useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            requests.add(ex.getRequestMethod() + " " + uri + " | Cookie: " + (cookie == null ? "" : cookie));
            Matcher sessionId = Pattern.compile("\\bsessionid=([^;\\s]+)").matcher(cookie == null ? "" : cookie);
            boolean session = sessionId.find();
            String viewer = session ? viewer(sessionId.group(1)) : null;
            String[] parts = uri.getPath().replaceAll("^/+", "").split("/+");
            File postDir = parts.length >= 2 && parts[0].matches("p|reel|tv") ? new File(root, parts[1]) : null;
            if (host.toLowerCase().endsWith("instagram.com") && postDir != null && new File(postDir, "post.json").isFile()) {
                String json = new String(Files.readAllBytes(new File(postDir, "post.json").toPath()), StandardCharsets.UTF_8);
                JsonObject post = JsonParser.parseString(json).getAsJsonObject();
                JsonObject graphql = post.getAsJsonObject("graphql");
                boolean shown = session || !isPrivate(graphql);
                String rest = String.join("/", java.util.Arrays.copyOfRange(parts, 2, parts.length));
                if (uri.getQuery() != null && uri.getQuery().contains("__a=1")) {
                    send(ex, shown ? 200 : 401, "application/json",
                            shown ? json : "{\"message\":\"login_required\",\"status\":\"fail\"}");
                } else if (rest.startsWith("embed")) {
                    send(ex, 200, "text/html", "<html><body><blockquote class=\"instagram-media\"></blockquote>"
                            + (shown ? "<script>window.__additionalDataLoaded('extra'," + graphql + ");</script>" : "")
                            + "</body></html>");
                } else {
                    send(ex, 200, "text/html", "<html class=\"" + (session ? "logged-in" : "not-logged-in") + "\"><head>" + (shown ? "<script type=\"text/javascript\">window._sharedData = {"
                            + (viewer == null ? "" : "\"config\":{\"viewer\":{\"username\":" + new JsonPrimitive(viewer) + "}},")
                            + "\"entry_data\":{\"PostPage\":[" + post + "]}};</script>" : "")
                            + "<script type=\"text/javascript\"></script></head><body></body></html>");
                }
                return;
            }
            File media = findMedia(parts[parts.length - 1]);
            if (media == null) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            String type = Files.probeContentType(media.toPath());
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, media.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(media.toPath(), out);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static boolean isPrivate(JsonObject graphql) {
        JsonElement owner = graphql == null ? null : graphql.getAsJsonObject("shortcode_media").get("owner");
        JsonElement flag = owner == null ? null : owner.getAsJsonObject().get("is_private");
        return flag != null && flag.getAsBoolean();
    }

    /** The username that {@code sessions.json} gives the session, or null. */
    private String viewer(String sessionId) throws IOException {
        File sessions = new File(root, "sessions.json");
        if (!sessions.isFile()) {
            return null;
        }
        JsonElement name = JsonParser.parseString(new String(Files.readAllBytes(sessions.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().get(sessionId);
        return name == null ? null : name.getAsString();
    }

    private File findMedia(String name) {
        File[] posts = root.listFiles(File::isDirectory);
        if (name.isEmpty() || name.equals("post.json") || posts == null) {
            return null;
        }
        for (File post : posts) {
            File file = new File(post, name);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
