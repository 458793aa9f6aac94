/*
 * Represents one file on a remote UNIX file system for deployment, named by a directory path and a
 * file name. getContents and getFile both run the same lookup through the attached
 * USSADMDeploymentSystem. They join the two names, find the remote file, resolve its directory and
 * copy the file to a local workspace IFile. Each lookup stores the subsystem, the found remote
 * file and the directory in fields that the getters then expose. The system and both names must be
 * set before either method is called.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMFileResource;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSFile;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSPhysicalResourceUtility;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class USSADMFileResource extends ADMFileResource implements IUSSADMFileResource {
	private static final long serialVersionUID = 1L;
	/**
	 * Directory path and file name; getContents and getFile join them, so "/u/app/src" and "a.txt"
	 * give the path "/u/app/src/a.txt".
	 */
	private String containerName;
	private String resourceName;
	private USSADMDeploymentSystem system = null;
	private USSResourcesUtil resourcesUtil = new USSResourcesUtil();
	/**
	 * These three fields stay null until getContents or getFile runs, and each later call
	 * overwrites them.
	 */
	private ISubSystem ussSubsystem = null;
	private HFSDirectory remoteDirectory = null;
	private IRemoteFile destRemoteFile = null; 
    public USSADMFileResource() {
		super();
	}

	public USSADMFileResource(String name) {
		super(name);
	}

	/**
	 * @return the containerName
	 */
	public String getContainerName() {
		return containerName;
	}
	/**
	 * @param containerName the containerName to set
	 */
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	/**
	 * @return the resourceName
	 */
	public String getResourceName() {
		return resourceName;
	}
	/**
	 * @param resourceName the resourceName to set
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}	

	/**
	 * @return the system
	 */
	public IADMDeploymentSystem getSystem() {
		return system;
	}

	/**
	 * @param system the system to set
	 */
	public void setSystem(IADMDeploymentSystem system) {
		// Narrows to the concrete type, so any other IADMDeploymentSystem implementation throws
		// ClassCastException here.
		this.system = (USSADMDeploymentSystem) system;
	}

	public Object getContents()
	{
		Object fileContents = null;
		// The helper needs the system before getUSSRemoteDirectory can resolve the container.
		resourcesUtil.setDeploymentSystem(this.system);		
		
		// Dereferences system, so calling before setSystem throws NullPointerException.
		ussSubsystem = system.getUniversalFileSubsystem();
		USSSystem zSystemImage = system.getZSystemImage();		
		IPath path = (new Path(containerName)).append(resourceName);
		destRemoteFile = PBResourceUssUtils.findResource(zSystemImage, path);
		// When no remote file is found or it no longer exists, the method returns null, yet
		// destRemoteFile still holds the lookup result.
		if (destRemoteFile != null && destRemoteFile.exists())
		{
			IHFSRoot root = PBResourceUssUtils.createRoot(zSystemImage);
			
			remoteDirectory = resourcesUtil.getUSSRemoteDirectory(root, containerName);
			
			IHFSFile file = PBResourceUssUtils.createFile(resourceName, remoteDirectory);

			// The remote file is copied into the local workspace first, because contents are read
			// only from that local copy.
			IFile localFile = PBResourceUssUtils.copyToLocal(file,new NullProgressMonitor());
			try {
				fileContents = localFile.getContents();
			} catch (CoreException e) {
				// A read failure is only printed, so the caller gets null, the same as for a
				// missing file.
				e.printStackTrace();
			}
		}
		return fileContents;		
	}
	
    public Object getFile()
    {
        IFile localFile = null;
        resourcesUtil.setDeploymentSystem(this.system);        
        
        ussSubsystem = system.getUniversalFileSubsystem();
        USSSystem zSystemImage = system.getZSystemImage();       
        IPath path = (new Path(containerName)).append(resourceName);
        destRemoteFile = PBResourceUssUtils.findResource(zSystemImage, path);
        if(destRemoteFile != null && destRemoteFile.exists())
        {
            IHFSRoot root = PBResourceUssUtils.createRoot(zSystemImage);
            
            remoteDirectory = resourcesUtil.getUSSRemoteDirectory(root, containerName);
            // Builds the HFS file by hand instead of calling createFile. The referent points at
            // the remote file just found, and the root is left null.
            HFSFile file = (HFSFile)USSPhysicalResourceUtility.createHFSFile();
            file.setName(resourceName);
            file.setRoot(null);
            file.setDirectory(remoteDirectory);
            file.setReferent(destRemoteFile);
            file.setSystem(zSystemImage);
            
            localFile =  PBResourceUssUtils.copyToLocal(file,new NullProgressMonitor());
    
        }
        // Null unless the remote file was found and existed.
        return localFile;
    }

	/**
	 * @return the destRemoteFile
	 */
	public IRemoteFile getDestRemoteFile() {
		return destRemoteFile;
	}

	/**
	 * @param destRemoteFile the destRemoteFile to set
	 */
	public void setDestRemoteFile(IRemoteFile destRemoteFile) {
		this.destRemoteFile = destRemoteFile;
	}
	
	/**
	 * @return the remoteDirectory
	 */
	public HFSDirectory getRemoteDirectory() {
		return remoteDirectory;
	}
	
	/**
	 * @param remoteDirectory the remoteDirectory to set
	 */
	public void setRemoteDirectory(HFSDirectory remoteDirectory) {
		this.remoteDirectory = remoteDirectory;
	}

	/**
	 * @return the resourcesUtil
	 */
	public USSResourcesUtil getResourcesUtil() {
		return resourcesUtil;
	}
	/**
	 * @param resourcesUtil the resourcesUtil to set
	 */
	public void setResourcesUtil(USSResourcesUtil resourcesUtil) {
		this.resourcesUtil = resourcesUtil;
	}
	/**
	 * @return the ussSubsystem
	 */
	public ISubSystem getUssSubsystem() {
		return ussSubsystem;
	}
	/**
	 * @param ussSubsystem the ussSubsystem to set
	 */
	public void setUssSubsystem(ISubSystem ussSubsystem) {
		this.ussSubsystem = ussSubsystem;
	}

	/**
	 * Overload for the concrete type, which stores the system without a cast.
	 */
	public void setSystem(USSADMDeploymentSystem system) {
		this.system = system;
	}
}
