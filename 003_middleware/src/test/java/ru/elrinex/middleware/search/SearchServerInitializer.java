package ru.elrinex.middleware.search;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;

/**
 * Starts the search server (stubs/search: an embedded OpenSearch node) before the tests' Spring
 * context, unless one already answers where the elasticsearch settings point. It is registered in
 * META-INF/spring.factories, so whichever test class starts the shared context starts it first.
 * The node's libraries are newer than the server's, so it runs in its own class loader, built
 * from the class path that stubs/search writes beside its classes (target/search.classpath).
 */
public class SearchServerInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext> {

    private static final String LAUNCHER = "ru.elrinex.middleware.stubs.search.SearchServer";

    private static boolean started;

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        Environment environment = context.getEnvironment();
        String host = environment.getProperty("elasticsearch.host", "localhost");
        int port = environment.getProperty("elasticsearch.port", Integer.class, 9200);
        synchronized (SearchServerInitializer.class) {
            if (started || answers(host, port)) {
                return;
            }
            started = true;
            try {
                String name = LAUNCHER.replace('.', '/') + ".class";
                String location = getClass().getClassLoader().getResource(name).toString();
                // target/classes/... or jar:file:target/stubs-search-VERSION.jar!/...
                Path root = Paths.get(new URI(location.startsWith("jar:")
                        ? location.substring(4, location.indexOf("!/"))
                        : location.substring(0, location.length() - name.length())));
                List<URL> urls = new ArrayList<>();
                urls.add(root.toUri().toURL());
                String classPath = new String(Files.readAllBytes(root.getParent().resolve("search.classpath")),
                        StandardCharsets.UTF_8).trim();
                for (String entry : classPath.split(File.pathSeparator)) {
                    urls.add(Paths.get(entry).toUri().toURL());
                }
                ClassLoader platform = (ClassLoader) ClassLoader.class.getMethod("getPlatformClassLoader").invoke(null);
                ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), platform);
                // the node's threads inherit the context class loader of the thread that starts it
                ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
                Thread.currentThread().setContextClassLoader(loader);
                try {
                    loader.loadClass(LAUNCHER).getMethod("start", int.class).invoke(null, port);
                } finally {
                    Thread.currentThread().setContextClassLoader(contextLoader);
                }
            } catch (Exception e) {
                throw new IllegalStateException("The search server did not start", e);
            }
        }
    }

    private static boolean answers(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
