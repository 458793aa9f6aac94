/*
 * Names a USS resource by a settable container name and resource name, plus a read-only overall
 * name.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

public interface IUSSADMLocation {
	
	public String getName();
	
	
	public String getContainerName();
	
	public  void setContainerName(String containerName);
	
	
	public String getResourceName();
	
	public void setResourceName(String resourceName);

}
