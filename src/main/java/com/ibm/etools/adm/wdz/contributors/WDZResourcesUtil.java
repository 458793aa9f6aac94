/*
 * Holds the deployment system shared by MVS resource contributors and reads a subsystem's code
 * page from its host's default encoding.
 */
package com.ibm.etools.adm.wdz.contributors;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Utils for the MVS resources contributors.
 */
public class WDZResourcesUtil {
	
	/**
	 * Stays null until setDeploymentSystem is called; the getter returns whatever was last set.
	 */
	protected IADMDeploymentSystem deploymentSystem = null;
	
	public String getSystemCodePage(ISubSystem subSys) {
		return subSys.getHost().getDefaultEncoding(true);
	}

	
	public IADMDeploymentSystem getDeploymentSystem() {
	    return deploymentSystem;
	}


	public void setDeploymentSystem(IADMDeploymentSystem deploymentSystem) {
	    this.deploymentSystem = deploymentSystem;
	}
}
