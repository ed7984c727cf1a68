package com.jalvinex.sf.server.services.scm;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 *  Detailed Post Commit Data Object
 * 
 */
public class DetailedSCMPostCommitDO implements Serializable {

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

    /** Repository ID.
     * This may not be sent by all SCM adapters.
     * Please check to see if there is a value before relying on it.
     */
    private String mRepositoryId;

    /**
     * Integration Server id  - can be a domain name or an IP address
     */
    private String mScmIntegrationServerId;

    /** Represent the repositories' path. */
    private String mRepositoryPath;

    /** A scm adapter-specific string that identifies a commit
     *  uniquely.
     */
    private String mCommitId;

    /**
     * Commit message
     */
    private String mCommitMessage;

    /**
     * Commit date
     */
    private Date mCommitDate;

    /** list of files that were involved in this commit */
    private ScmFileDO[] mFilesChanged;
    
    /**
     * List of associations created based on the changelist message.
     */
    private List<String> mAssociationsCreated;

    /**
     * Default Constructor
     */
    public DetailedSCMPostCommitDO() {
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
     * Get the integration server id
     *
     * @return the integration server id
     */
    public String getScmIntegrationServerId() {
        return mScmIntegrationServerId;
    }

    /**
     * Set the integration server id
     * 
     * @param scmIntegrationServerId
     *            the integration server id
     */
    public void setScmIntegrationServerId(String scmIntegrationServerId) {
        mScmIntegrationServerId = scmIntegrationServerId;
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
     * Can be null, because not every SCM adapter sends the repository id.
     */
    public String getRepositoryId() {
        return mRepositoryId;
    }

    public void setRepositoryId(String id) {
        mRepositoryId = id;
    }
    
    /**
     * Set the repository path
     * 
     * @param repositoryPath
     *            the repository path
     */
    public void setRepositoryPath(String repositoryPath) {
        mRepositoryPath = repositoryPath;
    }


    /**
     * The format depends on the SCM adapter, so treat the value as opaque text.
     */
    public String getCommitId() {
        return mCommitId;
    }

    public void setCommitId(String commitId) {
        mCommitId = commitId;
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
     * @param commitMessage
     *            the commit message
     */
    public void setCommitMessage(String commitMessage) {
        mCommitMessage = commitMessage;
    }

    /**
     * Get the commit date
     * 
     * @return the commit date
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Date getCommitDate() {
        // Returns the stored Date itself, so changing it changes this object.
        return mCommitDate;
    }

    /**
     * Set the commit date
     * 
     * @param commitDate
     *            the commit date
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setCommitDate(Date commitDate) {
        // The caller's Date is kept without copying, so later changes to it show up here.
        mCommitDate = commitDate;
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
     * @return Returns the filesChanged.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public ScmFileDO[] getFilesChanged() {
        // Returns the stored array itself. It is null until setFilesChanged is called.
        return mFilesChanged;
    }

    /**
     * @param filesChanged
     *            The filesChanged to set.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setFilesChanged(ScmFileDO[] filesChanged) {
        // The array is kept as given. Its elements are serialized with the ScmFileDO mapping
        // registered below.
        mFilesChanged = filesChanged;
    }

    /**
     * @return List<String> representing associations created in this
     * commit.
     */
    public List<String> getAssociationsCreated(){
    	// Returns the list as stored, which is null until setAssociationsCreated is called.
    	return mAssociationsCreated;
    }
    
    /**
     * Set the list of associations created during a SCM commit.
     *
     * param List<String> associationsCreated.
     */
	public void setAssociationsCreated(List<String> associationsCreated) {
		// The list is kept as given, not copied.
		mAssociationsCreated = associationsCreated;
	}

    /**
     * Registers the type mappings for this class
     * 
     * @param call
     *            org.apache.axis.client.Call
     */
    @SuppressWarnings("unchecked")
	public void registerTypeMappings(Call call) {
	
	    // Maps this bean for Axis calls. Axis bean serialization goes through the public
	    // getter/setter pairs, so renaming one changes the element on the wire.
	    Class myClass = DetailedSCMPostCommitDO.class;
	    // QName(namespaceURI, localPart): "qDtldPostCommitRequest" is the namespace and the class
	    // name is the local part. Both sides of the call must use this same pair.
	    QName qDtldPostCommitRequest =new QName("qDtldPostCommitRequest", "com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO"); 
	    // Registering both a serializer and a deserializer lets the same Call send and receive
	    // this bean.
	    call.registerTypeMapping(myClass, qDtldPostCommitRequest, new BeanSerializerFactory(myClass, qDtldPostCommitRequest), new BeanDeserializerFactory(myClass, qDtldPostCommitRequest));
	    // mFilesChanged holds ScmFileDO elements, so that type needs its own mapping on the same
	    // Call, or the files array cannot be serialized.
	    ScmFileDO.registerTypeMappings(call);
    }
}
