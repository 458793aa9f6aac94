/*
 * Connects JES resources to the deployment manifest framework by handing each override to a static
 * JESADMUtil helper. Destination and system strings are parsed into destination and
 * deployment-system objects, and resource objects come back as an XML input stream. The class
 * keeps no state of its own.
 */
package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;

import java.io.InputStream;

/**
 * Deployment manifest contributor for JES system projects.
 */
public class JESADMDeploymentManifestContributor
	extends ADMDeploymentManifestContributor {

	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor#getDestination
	 * (java.lang.String)
	 */
	public IADMDestination getDestination(String destinationInfo) {
		// The destination string is passed on unchecked, so its parsing rules belong to
		// JESADMUtil.
		return JESADMUtil.getDestinationInfoFromString(destinationInfo);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor#getInputStream
	 * (java.lang.Object)
	 */
	public InputStream getInputStream(Object object) {
		// Which object types can be turned into XML depends on JESADMUtil, not on this class.
		return JESADMUtil.getResourceAsXML(object);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor#getSystem
	 * (java.lang.String)
	 */
	public IADMDeploymentSystem getSystem(String systemInfo) {
		return JESADMUtil.getDeploymentSystemInfoFromString(systemInfo);
	}

}
