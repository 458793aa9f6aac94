package com.ibm.ftt.resources.core.physical;

/**
 * Stand-in for the z/OS resource layer's registry of systems.
 */
public interface IPhysicalSystemRegistry {

	/**
	 * @param type 2 for the MVS systems (ZOSSystemImage), 4 for the z/OS UNIX ones (USSSystem)
	 */
	public Object[] getSystems(int type);
}
