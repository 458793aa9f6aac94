package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's destination: where on a system a resource goes.
 */
public class ADMDestination extends ADMElement implements IADMDestination {

	private static final long serialVersionUID = 1L;

	public ADMDestination() {
		super();
	}

	public ADMDestination(String name) {
		super(name);
	}

	public ADMDestination(IADMDeploymentSystem system) {
		super();
		super.setSystem(system);
	}

	public ADMDestination(String name, IADMDeploymentSystem system) {
		super(name);
		super.setSystem(system);
	}
}
