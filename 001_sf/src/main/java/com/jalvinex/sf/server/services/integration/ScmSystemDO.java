package com.jalvinex.sf.server.services.integration;

/**
 * An abstract version of ExternalSystemDO which gives a common interface to access CVS/Subversion connection
 * details specified in an ScmSystemDO
 * 
 */
public abstract class ScmSystemDO extends ExternalSystemDO {

    /** Serial version id */
    private static final long serialVersionUID = -6892273513448119734L;

    /**
     * ScmSystemDO constructor (required bean property)
     */
    public ScmSystemDO() {
        super();
    }

    /**
     * Get connection host name
     * 
     * @return the hostname of the scm server
     */
    public String getHostName() {
        // Reads the "HostName" adapter parameter as stored, with no parsing. Subclasses build
        // connection strings from it.
        return getAdapterParams().get("HostName");
    }

    /**
     * Get connection port on the host
     * 
     * @return the port on the scm server
     */
    public int getHostPort() {
        // Integer.parseInt throws NumberFormatException when the "HostPort" value is null or not a
        // decimal integer. For example, "2401" gives 2401.
        return Integer.parseInt(getAdapterParams().get("HostPort"));
    }

    /**
     * Get the read-only root path defined for this repository
     * 
     * @return the string representing the root path of the repository
     */
    public String getRepositoryRootPath() {
        return getAdapterParams().get("RepositoryRootPath");
    }

    /**
     * Derive the connection string from the server, port and password
     * 
     * @param accessUser user used to access the repository
     * @param accessPassword password used to access the repository
     * 
     * @return the connection string
     */
    public abstract String getConnectionString(String accessUser, String accessPassword);

    /**
     * Derived the checkout string from the connection string and repository root path
     * 
     * @param accessUser user used to access the repository
     * @param accessPassword password used to access the repository
     * 
     * @return the checkout string
     */
    public abstract String getCheckoutString(String accessUser, String accessPassword);

    /**
     * Indicates whether or not the specified user should expect to have anonymous access to scm. The users "guest"
     * and "nobody" are treated as anonymous.
     * 
     * @param accessUser user used to access the repository
     * 
     * @return true if the user would be anonymous, false otherwise
     */
    protected boolean isAnonymous(String accessUser) {
        // The check is case-sensitive and null-safe, so "Guest" and null both give false.
        return ("guest".equals(accessUser) || "nobody".equals(accessUser));
    }

}
