package com.ibm.ftt.resources.zos.zosphysical;

/**
 * Stand-in for the z/OS resource layer's data set or member.
 */
public interface IZOSResource {

	public String getName();

	public boolean exists();
}
