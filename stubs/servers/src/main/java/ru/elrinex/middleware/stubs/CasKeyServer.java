package ru.elrinex.middleware.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for a CAS key server, the peer the middleware tells of changed resources. It accepts
 * GET /update/{resourceId}/{resourceName} and /notify only with X-Signature = md5(path + authKey)
 * (403 otherwise) and records each accepted path. On /notify it subscribes to the middleware as
 * the key server named {@code name}: GET {middleware}/api/drm/subscribe, signed the same way, and
 * records that path with the status the middleware answered.
 * While {@link #setAvailable} is false it answers 503. Run:
 * {@code java ru.elrinex.middleware.stubs.CasKeyServer PORT NAME AUTH_KEY MIDDLEWARE_URL}.
 */
public class CasKeyServer extends FileServer {

    private static final String SUBSCRIBE_PATH = "/api/drm/subscribe";

    private final String name;
    private final String authKey;
    private final String middlewareUrl;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile boolean available = true;

    public CasKeyServer(int port, String name, String authKey, String middlewareUrl) throws IOException {
        super(port, java.nio.file.Paths.get("."));
        this.name = name;
        this.authKey = authKey;
        this.middlewareUrl = middlewareUrl;
    }

    public List<String> getReceived() {
        return received;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public static String sign(String path, String authKey) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((path + authKey).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/notify") && !path.matches("/update/[^/]+/[^/]+")) {
            send(exchange, 404, null, new byte[0]);
        } else if (!sign(path, authKey).equals(exchange.getRequestHeaders().getFirst("X-Signature"))) {
            send(exchange, 403, null, new byte[0]);
        } else if (!available) {
            send(exchange, 503, null, new byte[0]);
        } else {
            received.add(path);
            send(exchange, 200, null, new byte[0]);
            if (path.equals("/notify")) {
                received.add(SUBSCRIBE_PATH + " " + subscribe());
            }
        }
    }

    /**
     * Answers the middleware's status of the subscribe call.
     */
    public int subscribe() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(middlewareUrl + SUBSCRIBE_PATH).openConnection();
        connection.setRequestProperty("X-Source", name);
        connection.setRequestProperty("X-Signature", sign(SUBSCRIBE_PATH, authKey));
        int status = connection.getResponseCode();
        InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (body != null) {
            body.close();
        }
        return status;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("CAS key server " + args[1] + " at "
                + new CasKeyServer(Integer.parseInt(args[0]), args[1], args[2], args[3]).getUrl());
    }
}
