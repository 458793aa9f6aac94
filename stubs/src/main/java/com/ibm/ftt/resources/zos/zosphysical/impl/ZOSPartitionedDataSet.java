package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet;
import com.ibm.ftt.resources.zos.mapping.MVSFileMapping;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for a partitioned data set of a stand-in system: each file in its folder is a member.
 */
public class ZOSPartitionedDataSet extends ZOSDataSet {

	private MVSFileMapping mappingOverride;

	public ZOSPartitionedDataSet(SystemFolder system, String name) {
		super(system, name);
	}

	/**
	 * @return the members, in the order of their names
	 */
	public List<ZOSDataSetMember> getMembers() {
		List<ZOSDataSetMember> members = new ArrayList<ZOSDataSetMember>();
		String[] names = getFolder().list();
		if (names != null) {
			Arrays.sort(names);
			for (String memberName : names)
				members.add(new ZOSDataSetMember(this, memberName));
		}
		return members;
	}

	/**
	 * @return the member of that name, or null if there is none
	 */
	public Object findMember(String memberName) {
		ZOSDataSetMember member = new ZOSDataSetMember(this, memberName);
		return member.exists() ? member : null;
	}

	public ZOSDataSetMember createMember(String memberName, InputStream contents, String encoding, IProgressMonitor monitor) throws OperationFailedException {
		ZOSDataSetMember member = new ZOSDataSetMember(this, memberName);
		member.setContents(contents, true, encoding, monitor);
		return member;
	}

	public PartitionedDataSet getMvsResource() {
		return new PartitionedDataSet(this);
	}

	public MVSFileMapping getMVSFileMapping() {
		return mappingOverride;
	}

	public void setMVSFileMappingOverride(com.ibm.ftt.resources.zos.mapping.impl.MVSFileMapping mapping) {
		this.mappingOverride = mapping;
	}
}
