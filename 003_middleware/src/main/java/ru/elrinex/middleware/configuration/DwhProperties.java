/*
 * Spring Boot binds properties under the dwh prefix into these two partitioning settings through
 * the setters, and callers read them back as plain strings.
 */
package ru.elrinex.middleware.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "dwh")
public class DwhProperties {
    /**
     * Both values stay null when the property is absent.
     */
    private String partitioningStart;
    private String partitioningTablespace;

    public String getPartitioningStart() {
        return partitioningStart;
    }

    public void setPartitioningStart(String partitioningStart) {
        this.partitioningStart = partitioningStart;
    }

    public String getPartitioningTablespace() {
        return partitioningTablespace;
    }

    public void setPartitioningTablespace(String partitioningTablespace) {
        this.partitioningTablespace = partitioningTablespace;
    }
}
