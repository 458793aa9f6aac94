package com.ibm.etools.adm;

import java.io.Serializable;

/**
 * Stand-in for the ADM host's status of a deployment: return code, reason code,
 * the state the host goes on in (set by a prompt) and the exception, as set.
 */
public class ADMStatus implements Serializable {

	private static final long serialVersionUID = 1L;
	private short returnCode;
	private int reasonCode;
	private short state;
	private Exception exception;

	public ADMStatus() {
	}

	public ADMStatus(short returnCode, int reasonCode) {
		this.returnCode = returnCode;
		this.reasonCode = reasonCode;
	}

	public short getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(short returnCode) {
		this.returnCode = returnCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public short getState() {
		return state;
	}

	public void setState(short state) {
		this.state = state;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
