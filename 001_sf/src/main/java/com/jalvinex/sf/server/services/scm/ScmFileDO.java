package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Per-file changes
 * 
 */
public class ScmFileDO implements Serializable {
    /** File name */
    private String mFileName;
    
    /** Version of the changed file */
    private String mVersion;
    
    /** Status of the changed file */
    private String mStatus;

    /** Canonical filename of the changed file. (Usually the same as mFileName). */
    private String mRefFileName;
    
    /** Version of the changed file before the comit. */
    private String mRefVersion;


    /** Simple Constructor */
    public ScmFileDO() {
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        // Every field is a plain string stored without checks, so any value, including null, is
        // accepted.
        return mFileName;
    }

    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * @param version The version to set.
     */
    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * @return Returns the status.
     */
    public String getStatus() {
        return mStatus;
    }
    
    /**
     * @param status The status to set.
     */
    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * @return Returns the dereferenced filename.
     */
    public String getRefFileName() {
		// Null unless setRefFileName was called. It is not filled from mFileName.
		return mRefFileName;
	}
    
    /**
     * @param refFileName The dereferenced filename of this ScmFileDO
     */
	public void setRefFileName(String refFileName) {
		this.mRefFileName = refFileName;
	}


	/**
	 * @return Returns the version of the referenced file
	 */
	public String getRefVersion() {
		// Null unless setRefVersion was called. It is kept apart from getVersion(), which holds
		// the version after the commit.
		return mRefVersion;
	}
	
	/**
	 * @param referenceVersion set the version of the referenced file
	 */
	public void setRefVersion(String referenceVersion) {
		this.mRefVersion = referenceVersion;
	}



	/**
     * Registers the type mappings for this class
     * 
     * @param call
     */

    public static void registerTypeMappings(Call call) {
        // This method is static so DetailedSCMPostCommitDO.registerTypeMappings can register it on
        // the same Call for its files array.
        Class myClass = ScmFileDO.class;
        // "qScmFile" is the namespace and the class name is the local part. Both sides of the call
        // must use the same pair.
        QName qn =
            new QName("qScmFile", "com.jalvinex.sf.server.services.scm.ScmFileDO");
        // Axis bean serialization uses the getter/setter pairs above, so renaming one changes the
        // element on the wire.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass,
                qn), new BeanDeserializerFactory(myClass, qn));
    }
}
