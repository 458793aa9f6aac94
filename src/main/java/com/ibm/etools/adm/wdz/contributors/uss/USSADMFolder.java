/*
 * A deployment resource that stands for a folder, and it differs from ADMFileResource only by
 * reporting a localized "Folder" contents type.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;

public class USSADMFolder extends ADMFileResource {
	private static final long serialVersionUID = 1L;
	
	public USSADMFolder() {
		super();
	}

	public USSADMFolder(String name) {
		super(name);
	}

	@Override
	public String getContentsType() {
		return WDZADMContributorActivator.getResourceString("Folder"); //$NON-NLS-1$
	}

}
