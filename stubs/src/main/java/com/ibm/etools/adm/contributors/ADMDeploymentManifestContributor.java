package com.ibm.etools.adm.contributors;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Stand-in for the ADM host's manifest contributor base: a category reads its manifest
 * entries (XML) into objects and writes them back. A category that reads no origination
 * answers none.
 */
public abstract class ADMDeploymentManifestContributor implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract IADMDestination getDestination(String destinationInfo);

	public abstract IADMDeploymentSystem getSystem(String systemInfo);

	public abstract InputStream getInputStream(Object object);

	public IADMOrigination getOrigination(String originationInfo) {
		return null;
	}
}
