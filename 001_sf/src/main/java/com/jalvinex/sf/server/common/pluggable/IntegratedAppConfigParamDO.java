/*
 * Serializable bean describing one configuration parameter: title, name, description, default
 * value, display type and value type as strings, and a maximum length. The static
 * registerTypeMappings binds the class to an Axis Call with bean serializer and deserializer
 * factories. IntegratedAppConfig.registerTypeMappings calls it, so arrays of these parameters
 * nested in a configuration can be encoded.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

public class IntegratedAppConfigParamDO implements Serializable 

{
	private static final long serialVersionUID = 4951893443451492898L;
	private String mTitle;
	private String mName;
	private String mDescription;
	private String mDefaultValue;
	private String mDisplayType;
	private String mValueType;
	/**
	 * Stays 0 until setMaxLength is called.
	 */
	private int mMaxLength;
	
	public IntegratedAppConfigParamDO() {}
	
	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public String getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		mDefaultValue = defaultValue;
	}
	
	public String getDisplayType() {
		return mDisplayType;
	}

	public void setDisplayType(String type) {
		mDisplayType = type;
	}
	
	public String getValueType() {
		return mValueType;
	}

	public void setValueType(String type) {
		mValueType = type;
	}
	
	public int getMaxLength() {
		return mMaxLength;
	}

	public void setMaxLength(int maxLength) {
		mMaxLength = maxLength;
	}
	
	/**
	 * Static so that IntegratedAppConfig can register this type without an instance; registering
	 * again on the same Call reuses the same qualified name.
	 */
	public static void registerTypeMappings(Call call) {
		Class myClass = IntegratedAppConfigParamDO.class;

		// The namespace is "qConfigParamDO" and the local part is the full class name.
		QName  qn= new QName("qConfigParamDO", "com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO");
	  	call.registerTypeMapping(myClass, qn,
			 new org.apache.axis.encoding.ser.BeanSerializerFactory(myClass, qn),
			 new org.apache.axis.encoding.ser.BeanDeserializerFactory(myClass, qn));
	}
		
		
}
