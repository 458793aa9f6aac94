package com.ibm.etools.adm.contributors;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the ADM host's publish contributor base: a category deploys and lists its systems.
 */
public abstract class ADMPublishContributor implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract ADMDeploymentResponse publish(IADMOrigination origination, IADMDestination destination);

	public abstract List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName);

	public abstract IADMDeploymentSystem findSystem(String deploymentSystemName, String categoryName);

	public abstract IADMDeploymentSystem getDefaultSystem(String systemName, String categoryName);
}
