package com.ibm.ftt.resources.zos.model;

import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

/**
 * Stand-in for the z/OS resource layer's data set as an MVS filter resolves it.
 */
public class MVSFileResource {

	private final IZOSResource zosResource;

	public MVSFileResource(IZOSResource zosResource) {
		this.zosResource = zosResource;
	}

	public String getName() {
		return zosResource.getName();
	}

	public IZOSResource getZOSResource() {
		return zosResource;
	}
}
