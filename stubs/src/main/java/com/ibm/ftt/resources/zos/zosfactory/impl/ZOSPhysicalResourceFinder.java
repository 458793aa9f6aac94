package com.ibm.ftt.resources.zos.zosfactory.impl;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/**
 * Stand-in for the z/OS resource layer's finder: a data set (always partitioned here) or a
 * member of a stand-in system. The loaded model holds what exists; a query of the system
 * answers a handle whose exists() tells.
 */
public class ZOSPhysicalResourceFinder implements IPhysicalResourceFinder {

	public Object findPhysicalResource(Object identifier) {
		IZOSResourceIdentifier id = (IZOSResourceIdentifier) identifier;
		SystemFolder system = SystemFolder.find(id.getSystem());
		if (system == null)
			return null;
		ZOSPartitionedDataSet dataSet = new ZOSPartitionedDataSet(system, id.getDataSetName());
		String memberName = id.getMemberName();
		if (memberName == null || memberName.length() == 0)
			return dataSet;
		return new ZOSDataSetMember(dataSet, memberName);
	}

	public Object findPhysicalResourceInModel(Object identifier) {
		IZOSResource resource = (IZOSResource) findPhysicalResource(identifier);
		return resource != null && resource.exists() ? resource : null;
	}
}
