package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;

import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;

/**
 * Stand-in for the z/OS UNIX side of a stand-in system; it is also the root of its file tree.
 */
public class USSSystem implements IHFSRoot {

	private final SystemFolder system;
	private final RemoteFileSubSystem fileSubSystem;

	public USSSystem(SystemFolder system) {
		this.system = system;
		this.fileSubSystem = new RemoteFileSubSystem(system);
	}

	public String getName() {
		return system.getName();
	}

	public SystemFolder getSystem() {
		return system;
	}

	public Object getSystemImplementation() {
		return fileSubSystem;
	}
}
