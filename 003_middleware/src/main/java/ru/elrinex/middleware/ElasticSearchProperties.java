package ru.elrinex.middleware;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Where the search index lives (Elasticsearch over HTTP), bound from the elasticsearch prefix.
 * No username means no Authorization header.
 */
@ConfigurationProperties(prefix = "elasticsearch")
public class ElasticSearchProperties {

    private String indexPrefix;
    private String username;
    private String password;
    private String scheme = "http";
    private String host = "localhost";
    private int port = 9200;
    private boolean exportOnInit;

    public String getIndexPrefix() {
        return indexPrefix;
    }

    public void setIndexPrefix(String indexPrefix) {
        this.indexPrefix = indexPrefix;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean getExportOnInit() {
        return exportOnInit;
    }

    public void setExportOnInit(boolean exportOnInit) {
        this.exportOnInit = exportOnInit;
    }
}
