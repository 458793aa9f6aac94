package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's deployment system interface.
 */
public interface IADMDeploymentSystem {

	public String getName();

	public String getDeploymentSystemCategoryName();
}
