package com.ibm.ftt.resources.zos.zosfactory;

/**
 * Stand-in for the z/OS resource layer's name of a data set or member on a system.
 */
public interface IZOSResourceIdentifier {

	public String getSystem();

	public void setSystem(String system);

	public String getDataSetName();

	public void setDataSetName(String dataSetName);

	public String getMemberName();

	public void setMemberName(String memberName);
}
