package com.ibm.ftt.resources.uss.ussphysical.impl;

import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Stand-in for a z/OS UNIX file of a stand-in system: a name in a folder.
 */
public class HFSFile implements IHFSFile {

	private String name;
	private HFSDirectory directory;
	private USSSystem system;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRoot(IHFSRoot root) {
	}

	public HFSDirectory getDirectory() {
		return directory;
	}

	public void setDirectory(HFSDirectory directory) {
		this.directory = directory;
	}

	public void setReferent(IRemoteFile referent) {
	}

	public USSSystem getSystem() {
		return system;
	}

	public void setSystem(USSSystem system) {
		this.system = system;
	}
}
