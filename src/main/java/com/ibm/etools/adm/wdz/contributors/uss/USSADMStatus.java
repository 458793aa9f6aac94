/*
 * Status for USS operations, holding a short return code and an int reason code; it adds
 * reason-code constants and passes both codes to ADMStatus.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.ADMStatus;

public class USSADMStatus extends ADMStatus {

	/**
	 * Reason codes
	 */
	static public int EXCEPTION_THROWN = 1;
	static public int FOLDER_NOT_FOUND = 2;
	static public int FOLDER_ALREADY_EXISTS = 3;
	static public int FILE_NOT_FOUND = 4;
	static public int FILE_ALREADY_EXISTS = 5;
	static public int ORIGINATION_CONTENTS_NOT_AVAILABLE = 6;
	static public int ORIGINATION_CONTENTS_NOT_SUPPORTED = 7;

	/**
	 * Constructor
	 */
	public USSADMStatus() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param returnCode
	 * @param reasonCode
	 */
	public USSADMStatus(short returnCode, int reasonCode) {		
		// Both codes go to ADMStatus unchanged; the constants above give reason codes 1 to 7.
		super(returnCode, reasonCode);
	}
}
