/*
 * An ADM file resource for a dataset that can hold a z/OS resource object and reports its contents
 * type through the activator's resource string for "Dataset".
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

public class MVSADMDataset extends ADMFileResource {
	/**
	 * Stays null until setZosDataset is called, since neither constructor sets it.
	 */
	IZOSResource zosDataset;
	private static final long serialVersionUID = 1L;

	public MVSADMDataset() {
		super();
	}

	public MVSADMDataset(String name) {
		super(name);
	}
	public IZOSResource getZosDataset() {
		return zosDataset;
	}

	public void setZosDataset(IZOSResource zosDataset) {
		this.zosDataset = zosDataset;
	}

	/**
	 * Returns the contentsType.
	 * @return String
	 */
	public String getContentsType() {
		// Same value for every instance, whatever the name or attached z/OS resource.
		return WDZADMContributorActivator.getResourceString("Dataset");
	}
}
