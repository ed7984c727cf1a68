package ru.elrinex.middleware.api.tvipapi.dto;

/**
 * A row of cas_command: a change of one resource that the CAS servers are still to be told about.
 */
public class CasCommand {
    private Long id;
    private String resourceId;
    private String resourceName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public String toString() {
        return "CasCommand{id=" + id + ", resourceId='" + resourceId + "', resourceName='" + resourceName + "'}";
    }
}
