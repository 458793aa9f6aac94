/*
 * Extends ADMStatus with ten distinct reason codes, numbered 1 through 10, for dataset and member
 * outcomes; both constructors only delegate to the superclass.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.ADMStatus;

public class MVSADMStatus extends ADMStatus {

    public static int EXCEPTION_THROWN = 1;

    public static int DATASET_NOT_FOUND = 2;

    public static int DATASET_ALREADY_EXISTS = 3;

    public static int MEMBER_NOT_FOUND = 4;

    public static int MEMBER_ALREADY_EXISTS = 5;

    public static int ORIGINATION_CONTENTS_NOT_AVAILABLE = 6;

    public static int ORIGINATION_CONTENTS_NOT_SUPPORTED = 7;
    
    public static int EMPTY_DATASET_LIST = 8;
 
    public static int EMPTY_FILTERS_LIST = 9;
    
    public static int DATASET_MIGRATED = 10;
  
    public MVSADMStatus() {
	super();
    }

    /**
     * Forwards the return and reason codes to ADMStatus unchanged, without checking them against
     * the codes declared here.
     */
    public MVSADMStatus(short returnCode, int reasonCode) {
	super(returnCode, reasonCode);
    }
}
