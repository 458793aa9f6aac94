/*
 * Feeds a JFace tree viewer with a USS hierarchy: a deployment system, then its filters, then the
 * files each filter yields, then the contents of each directory. Children are built afresh on
 * every call through one shared USSResourcesUtil, which is pointed at whichever deployment system
 * was last expanded. Parents are not tracked, so the viewer cannot walk upward from an element.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class USSADMContentProvider implements ITreeContentProvider {
	
	private USSADMDeploymentSystem deploymentSystem;
	private USSResourcesUtil util;
	/**
	 * Passed unchanged as the last argument of every getUSSADMFiles call.
	 */
	private boolean includeFiles;
	
	public USSADMContentProvider(){
		this(null, false);
	}
	
	public USSADMContentProvider(USSADMDeploymentSystem deploymentSystem, boolean includeFiles){
		this.deploymentSystem = deploymentSystem;
		util = new USSResourcesUtil();
		this.includeFiles = includeFiles;
	}

	public Object[] getChildren(Object parentElement) {
		Object[] children = new Object[0];
		if(parentElement instanceof USSADMDeploymentSystem){
			// Remembered and handed to util, so filter and directory lookups below run against the
			// system expanded most recently.
			deploymentSystem = (USSADMDeploymentSystem)parentElement;
			
			util.setDeploymentSystem(deploymentSystem);
			children = util.getUSSADMFilters().getFilters().toArray();
		}
		else{
			if(parentElement instanceof USSADMFilterList){
				children = ((USSADMFilterList)parentElement).getFilters().toArray();
			}
			else{
				if(parentElement instanceof USSADMFilter){
					children = util.getUSSADMFiles(((USSADMFilter)parentElement), true, includeFiles).getFiles().toArray();
				}
				else{
					if(parentElement instanceof USSADMFileResourceList){
						children = ((USSADMFileResourceList)parentElement).getFiles().toArray();
					}
					else{
						// A file resource gets children only when its remote file is a directory;
						// otherwise the empty array is returned.
						if(parentElement instanceof USSADMFileResource){
							if(((USSADMFileResource)parentElement).getDestRemoteFile().isDirectory())
							children = util.getUSSADMFiles(((USSADMFileResource)parentElement).getDestRemoteFile().getCanonicalPath(), true, includeFiles).getFiles().toArray();
						}
					}
				}
			}
		}
		return children;
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Answered by fetching the full child list, which for filters and directories means a remote
	 * listing each time.
	 */
	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0)
			return true;
		return false;
	}
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
}
