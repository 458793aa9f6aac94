package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's destination interface.
 */
public interface IADMDestination {

	public String getName();

	public IADMDeploymentSystem getSystem();

	public void setSystem(IADMDeploymentSystem system);
}
