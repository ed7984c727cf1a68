package ru.elrinex.middleware.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a remote web server that publishes files, such as an EPG source's XMLTV file
 * (plain, .gz, .zip, .tar.gz): GET /a/b.xml.gz answers the file a/b.xml.gz of the directory, 404
 * when there is none. Run: {@code java ru.elrinex.middleware.stubs.FileServer PORT DIR}.
 */
public class FileServer implements AutoCloseable {

    protected final HttpServer server;
    protected final Path root;

    public FileServer(int port, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://localhost:" + getPort();
    }

    protected void handle(HttpExchange exchange) throws IOException {
        sendFile(exchange, exchange.getRequestURI().getPath());
    }

    protected void sendFile(HttpExchange exchange, String path) throws IOException {
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "application/json", "{\"status_code\":34,\"status_message\":\"Not found\"}".getBytes("UTF-8"));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json;charset=UTF-8"
                : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".xml") ? "text/xml;charset=UTF-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    protected static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving " + args[1] + " at " + new FileServer(Integer.parseInt(args[0]), Paths.get(args[1])).getUrl());
    }
}
