/*
 * Serializable bean holding one integrated application's configuration for a project: project id,
 * name and URL, parent project id, user id, deleted, locked and template flags, and an array of
 * parameter definitions. The boolean getters use the get prefix, so bean tools see them as
 * ordinary properties. Before a Call sends or receives this type, registerTypeMappings must be run
 * on it. That method also registers the parameter class, so the nested array can be encoded.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

public class IntegratedAppConfig implements Serializable {

	private static final long serialVersionUID = -6757409175873884509L;
	private String mProjectId;
	private String mProjectName;
	private IntegratedAppConfigParamDO[] mConfigInfo;
	private String mProjectUrl;
	private String mParentProjectId;
	private String mUserId;
	private boolean mDeleted;
	private boolean mLocked;
	private boolean mTemplate;
	
	public IntegratedAppConfig() {}
	
	public boolean getTemplate() {
		return mTemplate;
	}

	public void setTemplate(boolean flag) {
		mTemplate = flag;
	}
	
	public String getProjectUrl() {
		return mProjectUrl;
	}
	
	public void setProjectUrl(String projectUrl) {
		mProjectUrl = projectUrl;
	}

	public String getProjectId() {
		return mProjectId;
	}

	public void setProjectId(String id) {
		mProjectId = id;
	}

	public String getProjectName() {
		return mProjectName;
	}

	public void setProjectName(String name) {
		mProjectName = name;
	}

	public String getParentProjectId() {
		return mParentProjectId;
	}

	public void setParentProjectId(String id) {
		mParentProjectId = id;
	}
	
	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String id) {
		mUserId = id;
	}

	/**
	* Returns the configParamDOs
	* @return the IntegratedAppConfigParamDO[]
	*/
	@edu.umd.cs.findbugs.annotations.SuppressFBWarnings("EI_EXPOSE_REP")
	public IntegratedAppConfigParamDO[] getConfigParam() {
		// Returns the stored array itself, not a copy, so a caller's changes to its elements show
		// up here.
		return mConfigInfo;
	}

	/**
	* Sets the configParamDOs
	* @param appDO IntegratedAppConfigParamDO[]
	*/
	@edu.umd.cs.findbugs.annotations.SuppressFBWarnings("EI_EXPOSE_REP2")
	public void setConfigParam(IntegratedAppConfigParamDO[] appDO) {
		// Keeps the caller's array reference; null is accepted and is what getConfigParam returns
		// until a value is set.
		mConfigInfo = appDO;
	}
	
	public boolean getDeleted() {
		return mDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		mDeleted = isDeleted;
	}
	
	public boolean getLocked() {
		return mLocked;
	}

	public void setLocked(boolean isLocked) {
		mLocked = isLocked;
	}
	
	public void registerTypeMappings(Call call) {
		Class myClass = IntegratedAppConfig.class;

		// The namespace is "qConfigParam" and the local part is the full class name; the
		// serializer and deserializer factories share this same name.
		QName qn = new QName("qConfigParam", "com.jalvinex.sf.server.common.pluggable.IntegratedAppConfig");
		call.registerTypeMapping(myClass, qn,
					new org.apache.axis.encoding.ser.BeanSerializerFactory(myClass, qn),
					new org.apache.axis.encoding.ser.BeanDeserializerFactory(myClass, qn));
		
		// Without this nested mapping, Axis could not encode the IntegratedAppConfigParamDO
		// elements held in mConfigInfo.
		IntegratedAppConfigParamDO.registerTypeMappings(call);	
	}
}
