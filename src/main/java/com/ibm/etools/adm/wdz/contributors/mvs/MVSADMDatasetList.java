/*
 * Named resource holding a list of dataset resources, used as a child list that a tree content
 * provider can turn into an array.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMResource;

import java.util.ArrayList;
import java.util.List;

public class MVSADMDatasetList extends ADMResource {
	private static final long serialVersionUID = 1L;
	private List datasets;

	public MVSADMDatasetList() {
		datasets = new ArrayList();
	}
	
	public MVSADMDatasetList(String name) {
		super(name);
		datasets = new ArrayList();
	}

	/**
	 * These constructors keep the caller's list reference rather than copying it, so later adds
	 * through addDataSet show up in that list.
	 */
	public MVSADMDatasetList(List datasets) {
		this.datasets = datasets;
	}

	public MVSADMDatasetList(String name, List datasets) {
		super(name);
		this.datasets = datasets;
	}

	public List getDatasets() {
		return datasets;
	}

	public void setDatasets(List datasets) {
		this.datasets = datasets;
	}

	public void addDataSet(ADMResource dataset) {
		datasets.add(dataset);
	}
}
