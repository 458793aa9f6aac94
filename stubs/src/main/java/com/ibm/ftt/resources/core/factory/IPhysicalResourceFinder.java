package com.ibm.ftt.resources.core.factory;

/**
 * Stand-in for the z/OS resource layer's finder of resources by identifier.
 */
public interface IPhysicalResourceFinder {

	/**
	 * @return the resource the identifier names, whether or not it exists
	 */
	public Object findPhysicalResource(Object identifier);
}
