package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 *  Detailed Pre Commit Data Object
 * 
 */

public class DetailedSCMPreCommitDO implements Serializable {

    /**
     * Integrated app ID
     */
    private String mIntegratedAppId;

    /**
     * Project ID
     */
    private String mProjectId;

    /**
     * Commit user name
     */
    private String mUserName;

    /**
     * Commit message
     */
    private String mCommitMessage;

    /**
     * Full repository path
     */
    private String mRepositoryPath;

    /**
     * Valid commit
     */
    private boolean mValidCommit = true;

    /**
     * Commit validity message
     */
    private String mCommitValidityMessage;

    /**
     * Repository Id that the commit is in. This id CAN be null.
     */
    private String mRepositoryId;

    /**
     * Default Constructor
     */
    public DetailedSCMPreCommitDO() {
    }

    /**
     * Note the argument order: repositoryId comes before repositoryPath. mValidCommit stays true
     * and mCommitValidityMessage stays null.
     */
    public DetailedSCMPreCommitDO(String integratedApp, String projectId, String committer, String repositoryId,
            String repositoryPath, String commitMessage) {
        mIntegratedAppId = integratedApp;
        mProjectId = projectId;
        mUserName = committer;
        mRepositoryPath = repositoryPath;
        mRepositoryId = repositoryId;
        mCommitMessage = commitMessage;
    }

    /**
     * Get the committer user name
     * 
     * @return the comitter user name
     */
    public String getUserName() {
        return mUserName;
    }

    /**
     * Set the committer user name
     * 
     * @param userName
     *            the committer user name
     */
    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * Get the repository path
     *
     * @return the repository path
     */
    public String getRepositoryPath() {
        return mRepositoryPath;
    }

    /**
     * Set the repository path
     *
     * @param repositoryPath the repository path
     */
    public void setRepositoryPath(String repositoryPath) {
        mRepositoryPath = repositoryPath;
    }

    /**
     * Get integrated app ID
     * 
     * @return the integrated app ID
     */
    public String getIntegratedAppId() {
        return mIntegratedAppId;
    }

    /**
     * Set the integrated app ID
     * 
     * @param integratedAppId
     *            the integrated app ID
     */
    public void setIntegratedAppId(String integratedAppId) {
        mIntegratedAppId = integratedAppId;
    }

    /**
     * Get the project ID
     * 
     * @return the project ID
     */
    public String getProjectId() {
        return mProjectId;
    }

    /**
     * Set the project ID
     * 
     * @param projectId
     *            the project ID
     */
    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    /**
     * Get the commit message
     * 
     * @return the commit message
     */
    public String getCommitMessage() {
        return mCommitMessage;
    }

    /**
     * Set the commit message
     *
     * @param commitMessage the commit message
     */
    public void setCommitMessage(String commitMessage) {
        mCommitMessage = commitMessage;
    }

    /**
     * Get the commit valid indicator
     * 
     * @return mValidCommit
     */
    public boolean getValidCommit() {
        // Defaults to true, so a commit counts as valid until setValidCommit(false) is called.
        return mValidCommit;
    }

    /**
     * Set the commit valid indicator
     * 
     * @param validCommit
     *            the valid commit indicator
     */
    public void setValidCommit(boolean validCommit) {
        mValidCommit = validCommit;
    }

    /**
     * Get the commit validity message
     * 
     * @return mCommitValidityMessage
     */
    public String getCommitValidityMessage() {
        return mCommitValidityMessage;
    }

    /**
     * Set the commit validity message
     * 
     * @param commitValidityMessage
     *            the commit validity message
     */
    public void setCommitValidityMessage(String commitValidityMessage) {
        // Setting this message does not change the validity flag. Each is set on its own.
        mCommitValidityMessage = commitValidityMessage;
    }

    /**
     * Get the repository id
     *
     * @return mRepositoryId
     */
    public String getRepositoryId() {
        // Can be null when no repository id was supplied.
        return mRepositoryId;
    }
    
    /**
     * Set the repository id in the DTO.
     *
     * @param repositoryId the repository id
     */
    public void setRepositoryId(String repositoryId) {
        mRepositoryId = repositoryId;
    }

    /**
     * Registers the type mappings for this class
     * 
     * @param call
     *            org.apache.axis.client.Call
     */
    @SuppressWarnings("unchecked")
	public void registerTypeMappings(Call call) {
	
		    // Every field is a String or a boolean, so no nested type mappings are needed here,
		    // unlike the post-commit object.
		    Class myClass = DetailedSCMPreCommitDO.class;
		    // QName(namespaceURI, localPart): "qDtldPreCommitRequest" is the namespace and the
		    // class name is the local part. Both sides must agree on the pair.
		    QName qn =new QName("qDtldPreCommitRequest", 
		    		"com.jalvinex.sf.server.services.scm.DetailedSCMPreCommitDO");
		    call.registerTypeMapping(myClass, qn, 
			new BeanSerializerFactory(myClass, qn), 
			new BeanDeserializerFactory(myClass, qn));
    }
}
