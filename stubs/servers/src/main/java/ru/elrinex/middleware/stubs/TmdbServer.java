package ru.elrinex.middleware.stubs;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for The Movie Database API (version 3) that the VOD import reads: GET
 * /3/{method}/{id}[/{sub}]?api_key=... answers the JSON file {method}/{id}[/{sub}].json of the data
 * directory (find/{imdbId}, movie/{id}, movie/{id}/credits, tv/{id}, tv/{id}/credits,
 * tv/{id}/content_ratings, person/{id}, configuration), 401 without an api_key and 404 for unknown
 * ids, as TMDB does. Any other path is an image file of the directory (the configuration's
 * base_url may point here). Run: {@code java ru.elrinex.middleware.stubs.TmdbServer PORT DIR}.
 */
public class TmdbServer extends FileServer {

    public TmdbServer(int port, Path root) throws IOException {
        super(port, root);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/3/")) {
            sendFile(exchange, path);
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null || !query.matches("(^|.*&)api_key=[^&]+.*")) {
            send(exchange, 401, "application/json",
                    "{\"status_code\":7,\"status_message\":\"Invalid API key\"}".getBytes("UTF-8"));
            return;
        }
        sendFile(exchange, path.substring(3) + ".json");
    }

    public static void main(String[] args) throws IOException {
        System.out.println("TMDB API at " + new TmdbServer(Integer.parseInt(args[0]), Paths.get(args[1])).getUrl() + "/3/");
    }
}
