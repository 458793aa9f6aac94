package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.ADMStatus;

/**
 * Implementation of ADMStatus for the JES category contributor.
 */
public class JESADMStatus extends ADMStatus {

	// Error reason codes
	public static int EXCEPTION_THROWN = 1;
	public static int SUBMIT_FAILED = 2;

	// The JobID of deployed resource
	private String jobID;

	/**
	 * Creates an JESADMStatus instance.
	 */
	public JESADMStatus() {
		super();
	}

	/**
	 * Creates an JESADMStatus instance with the given return and reason code.
	 * 
	 * @param returnCode
	 *            The return code.
	 * @param reasonCode
	 *            The reason code.
	 */
	public JESADMStatus(short returnCode, int reasonCode) {
		super(returnCode, reasonCode);
	}

	/**
	 * Retrieves the job ID of the deployed JCL.
	 * 
	 * @return The job ID of the deployed JCL.
	 */
	public String getJobID() {
		return jobID;
	}

	/**
	 * Sets the job ID of the deployed JCL.
	 * 
	 * @param jobID
	 *            The job ID of the deployed JCL.
	 */
	public void setJobID(String jobID) {
		this.jobID = jobID;
	}
}
