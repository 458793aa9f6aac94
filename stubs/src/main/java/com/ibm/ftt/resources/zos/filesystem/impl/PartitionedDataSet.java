package com.ibm.ftt.resources.zos.filesystem.impl;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * Stand-in for the z/OS resource layer's partitioned data set of a stand-in system as a folder.
 */
public class PartitionedDataSet {

	private final ZOSPartitionedDataSet dataSet;

	public PartitionedDataSet(ZOSPartitionedDataSet dataSet) {
		this.dataSet = dataSet;
	}

	public ZOSPartitionedDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * Creates an empty member.
	 */
	public Member createMember(String memberName, IProgressMonitor monitor) throws InterruptedException, RemoteFileException {
		try {
			ZOSDataSetMember member = dataSet.createMember(memberName, new ByteArrayInputStream(new byte[0]), null, monitor);
			return new Member(member);
		} catch (OperationFailedException e) {
			throw new RemoteFileException(e.getMessage());
		}
	}
}
