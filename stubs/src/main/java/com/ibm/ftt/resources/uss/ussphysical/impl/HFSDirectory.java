package com.ibm.ftt.resources.uss.ussphysical.impl;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Stand-in for a z/OS UNIX folder of a stand-in system.
 */
public class HFSDirectory {

	private final USSSystem system;
	private final String path;

	public HFSDirectory(USSSystem system, String path) {
		this.system = system;
		this.path = path;
	}

	public boolean exists() {
		return system.getSystem().uss(path).isDirectory();
	}

	public IPath getFullPath() {
		return new Path(path);
	}

	public USSSystem getSystem() {
		return system;
	}
}
