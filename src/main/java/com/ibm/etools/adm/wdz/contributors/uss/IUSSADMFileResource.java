/*
 * Combines a file resource with a USS location and lets its deployment system be read and
 * replaced.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMFileResource;

public interface IUSSADMFileResource extends IADMFileResource, IUSSADMLocation{
	
	public IADMDeploymentSystem getSystem();
	
	public void setSystem(IADMDeploymentSystem system);
}
