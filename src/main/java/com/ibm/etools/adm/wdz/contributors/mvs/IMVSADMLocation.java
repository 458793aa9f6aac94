package com.ibm.etools.adm.wdz.contributors.mvs;

public interface IMVSADMLocation {
	/**
	 *  @return java.lang.String
	 */
	public String getName();
	
	/**
	 *  @return java.lang.String
	 */
	public String getDatasetName();
	
	/**
	 *  @param datasetName
	 */	
	public void setDatasetName(String datasetName);
	
	/**
	 *  @return java.lang.String
	 */
	public String getMemberName();
	
	/**
	 * @param memberName
	 */	
	public void setMemberName(String memberName);

	
}
