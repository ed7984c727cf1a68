package com.jalvinex.sf.server.common.pluggable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

/**
 *  DTO to get SCM Precommit response values
 */
public class IntegratedAppPreCommitResponse {

	/**
	 * Defaults to false, so a response whose flag was never set reads as an invalid commit.
	 */
	private boolean mValidCommit;
	private String mCommitValidityMessage;
	
	/**
	 * @return the validCommit
	 */
	public boolean isValidCommit() {
		return mValidCommit;
	}
	
	/**
	 * @param validCommit the validCommit to set
	 */
	public void setValidCommit(boolean validCommit) {
		this.mValidCommit = validCommit;
	}
	
	/**
	 * @return the message
	 */
	public String getCommitValidityMessage() {
		return mCommitValidityMessage;
	}
	/**
	 * @param message the message to set
	 */
	public void setCommitValidityMessage(String message) {
		this.mCommitValidityMessage = message;
	}

	/**
	 * Registers only this bean. Its fields are a boolean and a String, which Axis maps without
	 * further registrations.
	 */
	public void registerTypeMappings(Call call) {
		Class myClass = IntegratedAppPreCommitResponse.class;

		QName qn = new QName("qDtldPreCommitResponse", "com.jalvinex.sf.server.common.pluggable.IntegratedAppPreCommitResponse");
		call.registerTypeMapping(myClass, qn,
					new org.apache.axis.encoding.ser.BeanSerializerFactory(myClass, qn),
					new org.apache.axis.encoding.ser.BeanDeserializerFactory(myClass, qn));
	}
	
}
