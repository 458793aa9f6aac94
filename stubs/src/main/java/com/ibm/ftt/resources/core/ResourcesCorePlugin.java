package com.ibm.ftt.resources.core;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFinder;

/**
 * Stand-in for the z/OS resource layer's core plug-in: it hands out the z/OS finder.
 */
public class ResourcesCorePlugin {

	public static IPhysicalResourceFinder getPhysicalResourceFinder(String type) {
		return "zos".equals(type) ? new ZOSPhysicalResourceFinder() : null; //$NON-NLS-1$
	}
}
