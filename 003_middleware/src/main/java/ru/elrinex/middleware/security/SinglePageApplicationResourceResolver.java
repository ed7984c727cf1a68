/*
 * Serves single-page application files from a subfolder of each resource location. Any path that
 * does not resolve to a readable resource falls back to the index file. Spring's resource handling
 * calls getResource once per configured location.
 */
package ru.elrinex.middleware.security;

import java.io.IOException;

import org.springframework.core.io.Resource;
import org.springframework.web.servlet.resource.PathResourceResolver;

public class SinglePageApplicationResourceResolver extends PathResourceResolver {

    private String indexFilePath;
    private String basePath;

    public SinglePageApplicationResourceResolver(String basePath) {
        this(basePath, "index.html");
    }

    public SinglePageApplicationResourceResolver(String basePath, String indexFilePath) {
        this.basePath = basePath;
        this.indexFilePath = indexFilePath;
    }

    @Override
    protected Resource getResource(String resourcePath, Resource location) throws IOException {
        // Paths are resolved under basePath inside the location; for example, basePath "app" and
        // request "main.js" give "app/main.js".
        Resource resource = location.createRelative(basePath + "/" + resourcePath);
        if (resource.exists() && resource.isReadable()) {
            return resource;
        }

        // Unknown paths fall back to the index file so client-side routing can handle them
        resource = location.createRelative(basePath + "/" + indexFilePath);
        if (resource.exists() && resource.isReadable()) {
            return resource;
        }

        // Returning null tells the resolver chain that this location has nothing for the request,
        // not even the index file.
        return null;
    }
}
