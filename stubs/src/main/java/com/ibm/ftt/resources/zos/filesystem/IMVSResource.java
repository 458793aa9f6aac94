package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * Stand-in for the z/OS resource layer's MVS member as a file.
 */
public interface IMVSResource {

	/**
	 * @return a local copy of the member's text, in the local default code page
	 */
	public IFile getFile(IProgressMonitor monitor) throws InterruptedException, RemoteFileException;

	/**
	 * Copies the member, as it is stored, into a data set of the same system.
	 */
	public void copy(PartitionedDataSet target, String memberName, IProgressMonitor monitor) throws RemoteFileException;
}
