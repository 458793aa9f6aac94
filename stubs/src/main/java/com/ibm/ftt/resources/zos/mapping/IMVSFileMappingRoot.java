package com.ibm.ftt.resources.zos.mapping;

/**
 * Stand-in for the z/OS resource layer's mapping root of a system.
 */
public interface IMVSFileMappingRoot {

	public String getDefaultHostCodePage();
}
