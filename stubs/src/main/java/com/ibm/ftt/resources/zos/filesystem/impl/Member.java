package com.ibm.ftt.resources.zos.filesystem.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;

import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * Stand-in for the z/OS resource layer's member of a stand-in system as a file.
 */
public class Member implements IMVSResource {

	private final ZOSDataSetMember member;

	public Member(ZOSDataSetMember member) {
		this.member = member;
	}

	public IFile getFile(IProgressMonitor monitor) throws InterruptedException, RemoteFileException {
		try {
			return SystemFolder.localCopy(member.getName(), member.getDataSet().getSystem().toLocal(Files.readAllBytes(member.getFile().toPath())));
		} catch (IOException e) {
			throw new RemoteFileException("Cannot read member " + member.getName() + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void copy(PartitionedDataSet target, String memberName, IProgressMonitor monitor) throws RemoteFileException {
		try {
			ZOSDataSetMember copy = new ZOSDataSetMember(target.getDataSet(), memberName);
			if (!target.getDataSet().exists())
				throw new IOException("Data set not found: " + target.getDataSet().getName()); //$NON-NLS-1$
			Files.copy(member.getFile().toPath(), copy.getFile().toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new RemoteFileException("Cannot copy member " + member.getName() + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
