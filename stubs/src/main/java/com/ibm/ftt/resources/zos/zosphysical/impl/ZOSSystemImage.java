package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.mapping.IMVSFileMappingRoot;
import com.ibm.ftt.resources.zos.mapping.impl.MVSFileMappingRoot;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Stand-in for the MVS side of a stand-in system: its file subsystem and its mapping root,
 * whose default host code page is the system's.
 */
public class ZOSSystemImage {

	private final SystemFolder system;
	private final ISubSystem fileSubSystem;
	private MVSFileMappingRoot mappingRoot;

	public ZOSSystemImage(SystemFolder system) {
		this.system = system;
		this.fileSubSystem = new MVSFileSubSystem(system);
		this.mappingRoot = new MVSFileMappingRoot(system.getCodePage());
	}

	public String getName() {
		return system.getName();
	}

	public boolean isConnected() {
		return system.isConnected();
	}

	public SystemFolder getSystem() {
		return system;
	}

	public ISubSystem getFileSubSystem(ZOSSystemImage systemImage) {
		return systemImage.fileSubSystem;
	}

	public Object getSystemImplementation() {
		return fileSubSystem;
	}

	/**
	 * @return the MVS file system of the image, which is the image itself here
	 */
	public ZOSSystemImage getMVSFileSystemImpl() {
		return this;
	}

	public IMVSFileMappingRoot getMappingRoot() {
		return mappingRoot;
	}

	public void setMappingRoot(MVSFileMappingRoot mappingRoot) {
		this.mappingRoot = mappingRoot;
	}
}
