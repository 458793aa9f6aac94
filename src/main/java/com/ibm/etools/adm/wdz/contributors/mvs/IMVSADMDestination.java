package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.IADMDestination;

public interface IMVSADMDestination extends IADMDestination {	
	public final int INQUIRE_PDS = 0,
		GET_MEMBER_LIST = 1,
		ADD_MEMBER = 2,
		INQUIRE_MEMBER = 3,
		REPLACE_MEMBER = 4,
		GET_MEMBER = 5,
		GET_DATASET_LIST = 6,
		GET_FILTERS = 7;
	
		
	public static final String[] actionTexts = new String[] {"InquirePDS", "GetPDSMembersList", "AddMember",
										    "InquireMember", "ReplaceMember", "GetMember", "GetDatasetList", "GetFilters"};

	/**
	 *  @return com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMLocation
	 */
	public IMVSADMLocation getLocation();
	
	public void setLocation(IMVSADMLocation location);	
				
	/**
	 *  @return int
	 */
	public int getAction();
	
	/**
	 *  @param action
	 */	
	public void setAction(int action);
	
	
	/**
	 * Return the code page
	 */
	public String getCodePage();
	
	/**
	 * Set the code page
	 * 
	 * @param codePage The code page
	 */
	public void setCodePage(String codePage);
}
