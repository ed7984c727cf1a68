package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.RepositoryKey;

/**
 * A special exception that is thrown when the path to the repository is invalid for some reason.
 * 
 */
public class InvalidRepositoryPathException extends Exception {

    /** serial version id */
    private static final long serialVersionUID = 8693170868362342445L;

    /** represents the repository path as specified on creation */
    private String mPath;

    /** represents the repository that is being created */
    private RepositoryKey mId;

    /**
     * Creates a InvalidRepositoryPath exception
     * 
     * @param id
     *            the target repository
     * @param repositoryPathFromRoot
     *            the specified path to create repository in
     * @param e
     *            the exception that was thrown while trying to create this path
     */
    public InvalidRepositoryPathException(RepositoryKey id, String repositoryPathFromRoot, Exception e) {
        // id must not be null, because its guid is read for the message. e is passed on as the
        // cause.
        super("Invalid path " + repositoryPathFromRoot + " in repository " + id.getGuid(), e);
        // The key and path are kept so handlers can read them through getId and getPath without
        // parsing the message.
        mId = id;
        mPath = repositoryPathFromRoot;
    }

    /**
     * Returns the target repository to create.
     * 
     * @return the target repository to create
     */
    public RepositoryKey getId() {
        return mId;
    }

    /**
     * Returns the requested path to create as specified at the time.
     * 
     * @return the requested path to create as specified at the time
     */
    public String getPath() {
        // Returns the path exactly as passed to the constructor, including null.
        return mPath;
    }
}
