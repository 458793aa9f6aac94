package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's origination interface.
 */
public interface IADMOrigination {

	public Object getResource();

	public void setResource(Object resource);

	public IADMDeploymentSystem getSystem();

	public void setSystem(IADMDeploymentSystem system);
}
