package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's deployment system: a named system of a category,
 * with the action to take on a fault.
 */
public class ADMDeploymentSystem extends ADMElement implements IADMDeploymentSystem {

	private static final long serialVersionUID = 1L;
	private int faultAction;

	public ADMDeploymentSystem() {
		super();
	}

	public ADMDeploymentSystem(String deploymentSystemCategoryName) {
		super();
		setDeploymentSystemCategoryName(deploymentSystemCategoryName);
	}

	public int getFaultAction() {
		return faultAction;
	}

	public void setFaultAction(int faultAction) {
		this.faultAction = faultAction;
	}
}
