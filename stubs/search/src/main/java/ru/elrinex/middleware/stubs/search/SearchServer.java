// Launcher of the search server for runs and tests: an embedded OpenSearch node, not a replacement.
package ru.elrinex.middleware.stubs.search;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.opensearch.client.node.NodeClient;
import org.opensearch.common.settings.Settings;
import org.opensearch.common.util.concurrent.ThreadContext;
import org.opensearch.core.common.bytes.BytesArray;
import org.opensearch.core.common.bytes.BytesReference;
import org.opensearch.node.InternalSettingsPreparer;
import org.opensearch.node.Node;
import org.opensearch.plugins.ActionPlugin;
import org.opensearch.plugins.Plugin;
import org.opensearch.rest.RestChannel;
import org.opensearch.rest.RestHandler;
import org.opensearch.rest.RestRequest;
import org.opensearch.transport.Netty4Plugin;

/**
 * Starts a single OpenSearch node whose netty4 HTTP transport answers the Elasticsearch REST calls
 * (document PUT/GET/DELETE, _bulk, _search, _cat/indices, index mappings) on 127.0.0.1. Its data
 * lives in a new temp folder that is removed when the node closes or the JVM exits. The server
 * writes typed bulk action lines (Elasticsearch 6/7); {@link TypedBulk} lets the node take them.
 */
public final class SearchServer extends Node implements Closeable {

    private final Path home;

    private SearchServer(Path home, int port) {
        super(InternalSettingsPreparer.prepareEnvironment(Settings.builder()
                .put("path.home", home.toString())
                .put("cluster.name", "search")
                .put("node.name", "search")
                .put("discovery.type", "single-node")
                .put("network.host", "127.0.0.1")
                .put("http.port", port)
                .put("transport.port", "9300-9399")
                .put("http.type", Netty4Plugin.NETTY_HTTP_TRANSPORT_NAME)
                .put("transport.type", Netty4Plugin.NETTY_TRANSPORT_NAME)
                .put("cluster.routing.allocation.disk.threshold_enabled", false)
                .build(), Collections.emptyMap(), null, () -> "search"),
                Arrays.asList(Netty4Plugin.class, TypedBulk.class), true);
        this.home = home;
    }

    /**
     * Starts the node with HTTP on the given port and returns it once it answers; closing it stops
     * the node and deletes its data.
     */
    public static Closeable start(int port) throws Exception {
        SearchServer server = new SearchServer(Files.createTempDirectory("search-server"), port);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        return server;
    }

    @Override
    public synchronized void close() {
        try {
            super.close();
            awaitClose(10, TimeUnit.SECONDS);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            try (Stream<Path> files = Files.walk(home)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    /**
     * Arguments: the HTTP port, 9200 when none is given. Runs until the process is stopped (the
     * node's own threads are daemons).
     */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
        Thread.currentThread().join();
    }

    /**
     * OpenSearch 2 has no mapping types and refuses "_type" in a bulk action line, which
     * Elasticsearch 7 still took ({"index":{"_index":"a","_type":"_doc","_id":"1"}}): the key is
     * dropped from bulk bodies before they are parsed, so the documents go where the line names.
     */
    public static class TypedBulk extends Plugin implements ActionPlugin {

        private static final Pattern TYPE = Pattern.compile(
                ",\\s*\"_type\"\\s*:\\s*\"[^\"]*\"|\"_type\"\\s*:\\s*\"[^\"]*\"\\s*,?");

        @Override
        public UnaryOperator<RestHandler> getRestHandlerWrapper(ThreadContext threadContext) {
            return handler -> new RestHandler.Wrapper(handler) {
                @Override
                public void handleRequest(RestRequest request, RestChannel channel, NodeClient client) throws Exception {
                    boolean bulk = request.path().endsWith("/_bulk") && request.hasContent();
                    super.handleRequest(bulk ? new UntypedRequest(request) : request, channel, client);
                }
            };
        }

        private static final class UntypedRequest extends RestRequest {

            UntypedRequest(RestRequest request) {
                super(request);
            }

            @Override
            protected BytesReference content(boolean contentConsumed) {
                String body = super.content(contentConsumed).utf8ToString();
                return new BytesArray(TYPE.matcher(body).replaceAll(""));
            }
        }
    }
}
