package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.wdz.contributors.WDZResourcesUtil;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.core.filters.SystemFilter;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * This class is used to retrieve USS resources
 */
public class USSResourcesUtil extends WDZResourcesUtil {
	
	/**
	 * Create a USS Remote Directory; returns null if it does not exist
	 */
	public HFSDirectory getUSSRemoteDirectory(IHFSRoot root, String sourceProjectName){
		HFSDirectory remoteDirectory = null;
		remoteDirectory = (HFSDirectory) PBResourceUssUtils.createDirectory(sourceProjectName, root);
		// A handle is discarded when the directory is absent on the host, so callers can treat
		// null as "not found".
		if(remoteDirectory != null && !remoteDirectory.exists())
			remoteDirectory = null;
		return remoteDirectory;
	}
	
	/**
	 * Find a remote file by path; the given monitor is not used
	 */
	public IRemoteFile findResource(USSSystem system, IPath absolutePath, IProgressMonitor monitor){
		// The caller's monitor is ignored, so its cancellation and progress reporting never reach
		// this lookup.
		return PBResourceUssUtils.findResource(system, absolutePath, new NullProgressMonitor());		
	}
	
	/**
	 * Get all USSADMFilter from the deployment system
	 */
	public USSADMFilterList getUSSADMFilters() {
		Object[] filters = getUSSFilters();
		USSADMFilterList ussADMFilterList = new USSADMFilterList();
		for (int i = 0; i < filters.length; i++) {
			// Every element must be a SystemFilter, or this cast throws ClassCastException.
			USSADMFilter ussADMFilter = new USSADMFilter((SystemFilter) filters[i] );
			ussADMFilterList.addFilter(ussADMFilter);
		}
		
		return ussADMFilterList;
	}
	
	/**
	 * Get all USS filters from the deployment system
	 */
	public Object[] getUSSFilters() {
		//get filter references
		ISystemFilterReference[] filterReferences = (ISystemFilterReference[])((USSADMDeploymentSystem)deploymentSystem).getUniversalFileSubsystem().getChildren();
		//get resolved filters
		ISystemFilter[] filters = new SystemFilter[filterReferences.length];
		for (int i = 0; i < filterReferences.length; i++) {
			// The array's runtime type is SystemFilter[], so a referenced filter of any other
			// ISystemFilter type throws ArrayStoreException here.
			filters[i] = filterReferences[i].getReferencedFilter();
		}

		return filters;
	}

	/**
	 * retrieving Remote Files belonging to a Filter and return a USSADMFileResourceList(a list of USSADMFileResource).
	 */
	public USSADMFileResourceList getUSSADMFiles(USSADMFilter fileFilter, boolean includeFolders, boolean includeFiles) {
		USSADMFileResourceList ussADMFileList = new USSADMFileResourceList();
		Object[] files = getUSSFiles(fileFilter.getFilter());
		// A null result yields an empty list rather than null.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				// Results that are not remote files are skipped without notice.
				if (!(files[i] instanceof IRemoteFile)) {
					continue;
				}
				IRemoteFile fileResource = (IRemoteFile)files[i];
				// && binds tighter than ||; entries that are neither file nor directory are
				// skipped, and with both flags false the list stays empty.
				if (includeFiles && fileResource.isFile() || includeFolders
					&& fileResource.isDirectory()) {
					USSADMFileResource ussADMFile = new USSADMFileResource(fileResource.getAbsolutePath());
					ussADMFile.setDestRemoteFile(fileResource);
					ussADMFileList.addFile(ussADMFile);
				}
			}
		}

		return ussADMFileList;
	}

	/**
	 * retrieving all files belong to a filter. 
	 */
	public Object[] getUSSFiles(ISystemFilter filter){
		ISubSystem subSys = ((USSADMDeploymentSystem)deploymentSystem).getUniversalFileSubsystem();
		Object[] resources = null;
		try {
			resources = subSys.resolveFilterStrings(filter.getFilterStrings(), new NullProgressMonitor()); 
		} catch (Exception e) {
			// Any failure, checked or not, reaches callers as an unchecked RuntimeException
			// wrapping the cause.
			throw new RuntimeException(e);
		} 
		return resources;
	}
	
	/**
	 * Retrieving Remote Files belonging to a Filter and return a USSADMFileResourceList(a list of USSADMFileResource).
	 */
	public USSADMFileResourceList getUSSADMFiles(String filterCanonicalPath, boolean includeFolders, boolean includeFiles) {
		USSADMFileResourceList ussADMFileList = new USSADMFileResourceList();
		Object[] files = getUSSFiles(filterCanonicalPath);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (!(files[i] instanceof IRemoteFile)) {
					continue;
				}
				IRemoteFile fileResource = (IRemoteFile)files[i];
				if (includeFiles && fileResource.isFile() || includeFolders
					&& fileResource.isDirectory()) {
					USSADMFileResource ussADMFile = new USSADMFileResource(fileResource.getAbsolutePath());
					ussADMFile.setDestRemoteFile(fileResource);
					ussADMFileList.addFile(ussADMFile);
				}
			}
		}
		return ussADMFileList;
	}
	
	/**
	 * Retrieving all files belonging to a filter. 
	 */
	public Object[] getUSSFiles(String filterString){
		ISubSystem subSys = ((USSADMDeploymentSystem)deploymentSystem).getUniversalFileSubsystem();
		Object[] resources = null;
		if (filterString.equals("/")) //$NON-NLS-1$
			filterString = "/bin/../*"; //$NON-NLS-1$
		else
			filterString = filterString + "/*"; //$NON-NLS-1$
		
		
		try {
			resources = subSys.resolveFilterString(filterString, new NullProgressMonitor()); 
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
		return resources;
	}

}
