/*
 * Feeds a JFace tree viewer a hierarchy of deployment system, filters, datasets and, optionally,
 * dataset members. Each getChildren call branches on the element's type. A system, a filter or a
 * dataset is resolved through the shared MVSResourcesUtil, while filter and dataset lists just
 * return the contents they already hold. getElements and hasChildren both go through getChildren,
 * and getParent gives no upward links.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MVSADMContentProvider implements ITreeContentProvider {
	private MVSADMDeploymentSystem deploymentSystem;
	private MVSResourcesUtil util;
	private boolean includeMembers;
	public MVSADMContentProvider() {
		this (null, false);
	}
	
	public MVSADMContentProvider(MVSADMDeploymentSystem deploymentSystem, boolean includeMembers) {
		this.deploymentSystem = deploymentSystem;
		util = new MVSResourcesUtil();
		this.includeMembers = includeMembers;
	}

	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		Object[] children = new Object[0];
		if (parentElement instanceof MVSADMDeploymentSystem) {
			// The util is pointed at this system before its filters are read, and the same util
			// instance then serves the later filter and dataset lookups.
			deploymentSystem = (MVSADMDeploymentSystem) parentElement;
			util.setDeploymentSystem(deploymentSystem);
			children = util.getMVSADMFilters().getFilters().toArray();			
		} else if (parentElement instanceof MVSADMFilterList) {
			MVSADMFilterList filterList = (MVSADMFilterList) parentElement;
			children = filterList.getFilters().toArray();
		} else if (parentElement instanceof MVSADMFilter) {
			MVSADMFilter filter = (MVSADMFilter) parentElement;
			children = util.getMVSADMDatasets(filter).getDatasets().toArray();
		} else if (parentElement instanceof MVSADMDatasetList) {
			MVSADMDatasetList datasetList = (MVSADMDatasetList) parentElement;
			children = datasetList.getDatasets().toArray();			
		} else if (parentElement instanceof MVSADMDataset) {
			// With includeMembers false, a dataset keeps the empty array, so it shows as a leaf
			// and hasChildren reports false for it.
			if (includeMembers) {
				MVSADMDataset dataset = (MVSADMDataset) parentElement;
				children = util.getMVSADMDatasetMembers(dataset.getName()).getMembers().toArray();
			}
		}				
		return children;
	}

	/** 
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// The answer comes from building the full child array, so for a system, filter or dataset
		// this repeats the util lookup that getChildren makes.
		if (getChildren(element).length>0)
			return true;
		return false;
	}

	/**
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/* 
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {				
	}
}
