package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;

/**
 * Stand-in for the z/OS resource layer's factory of z/OS UNIX files.
 */
public class USSPhysicalResourceUtility {

	public static IHFSFile createHFSFile() {
		return new HFSFile();
	}
}
