package com.ibm.etools.adm;

import java.io.Serializable;

/**
 * Stand-in for the ADM host's answer to a publish: its status and the data it answers with.
 */
public class ADMDeploymentResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private ADMStatus status;
	private transient Object responseData;

	public ADMStatus getStatus() {
		return status;
	}

	public void setStatus(ADMStatus status) {
		this.status = status;
	}

	public short getReturnCode() {
		return status.getReturnCode();
	}

	public int getReasonCode() {
		return status.getReasonCode();
	}

	public Object getResponseData() {
		return responseData;
	}

	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}
}
