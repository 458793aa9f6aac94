package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMElement;

/**
 * The Location resource of the WDz ADM model is for distributable resources 
 * that are planned to be delivered into a folder of a z/OS UNIX system: 
 * the folder is the container, the file the resource.
 */
public class USSADMLocation extends ADMElement implements IUSSADMLocation {

	private String containerName;
	private String resourceName;
	private static final long serialVersionUID = 1L;

	public USSADMLocation() {
		this("", "", "");
	}

	public USSADMLocation(String name, 
	                      String containerName,
	                      String resourceName) {
		super(name);
		this.containerName = containerName;
		this.resourceName = resourceName;
	}

	/**
	 * @see IUSSADMLocation#getContainerName()
	 */
	public String getContainerName() {
		return containerName;
	}

	/**
	 * @see IUSSADMLocation#setContainerName(String)
	 */
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	/**
	 * @see IUSSADMLocation#getResourceName()
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * @see IUSSADMLocation#setResourceName(String)
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
		setName(resourceName);
	}
}
