/*
 * Adapts the manifest contributor hooks to USS by handing each conversion to USSADMUtil: strings
 * become destination, origination and deployment system objects, and objects become an XML input
 * stream.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;

import java.io.InputStream;

public class USSADMDeploymentManifestContributor extends ADMDeploymentManifestContributor  {

	private static final long serialVersionUID = 1L;

	public IADMDestination getDestination(String destinationInfo) {
		return USSADMUtil.getDestinationInfoFromString(destinationInfo);
	}

	public IADMOrigination getOrigination(String originationInfo) {
		return USSADMUtil.getOriginationResourceFromString(originationInfo);
	}

	/**
	 * The object arrives untyped, and USSADMUtil decides how it is rendered as XML.
	 */
	public InputStream getInputStream(Object object) { 
		return USSADMUtil.getResourceAsXML(object);
	}

	public IADMDeploymentSystem getSystem(String systemInfo) {
		return USSADMUtil.getDeploymentSystemInfoFromString(systemInfo);
	}

}
