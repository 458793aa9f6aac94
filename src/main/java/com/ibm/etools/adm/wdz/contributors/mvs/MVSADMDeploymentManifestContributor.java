/*
 * Maps the serialized system, destination and origination strings of an ADM deployment manifest to
 * MVS objects, and turns resources back into XML streams, by delegating each call to a static
 * MVSADMUtil method.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.contributors.ADMDeploymentManifestContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMOrigination;

import java.io.InputStream;

public class MVSADMDeploymentManifestContributor extends ADMDeploymentManifestContributor {
	private static final long serialVersionUID = 1L;

	public MVSADMDeploymentManifestContributor() {
		super();
	}

	public IADMDestination getDestination(String destinationInfo) {
		return MVSADMUtil.getDestinationInfoFromString(destinationInfo);
	}	
	
	public IADMOrigination getOrigination(String originationInfo) {
		return MVSADMUtil.getOriginationResourceFromString(originationInfo);
	}
	
	/**
	 * Any object is accepted here, and what MVSADMUtil does with unsupported types decides the
	 * result.
	 */
	public InputStream getInputStream(Object object) {
		return MVSADMUtil.getResourceAsXML(object);
	}
	
	
	public IADMDeploymentSystem getSystem(String systemInfo) {
		 return MVSADMUtil.getDeploymentSystemInfoFromString(systemInfo);
	}

}
