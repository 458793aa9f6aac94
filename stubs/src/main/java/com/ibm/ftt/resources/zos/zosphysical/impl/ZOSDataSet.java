package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

import java.io.File;

/**
 * Stand-in for a data set of a stand-in system: the folder mvs/NAME. None is ever migrated,
 * and a blank name is no data set.
 */
public class ZOSDataSet implements IZOSResource {

	protected final SystemFolder system;
	protected final String name;

	public ZOSDataSet(SystemFolder system, String name) {
		this.system = system;
		this.name = name.toUpperCase();
	}

	public String getName() {
		return name;
	}

	public boolean exists() {
		return name.trim().length() > 0 && getFolder().isDirectory();
	}

	public boolean isMigrated() {
		return false;
	}

	public SystemFolder getSystem() {
		return system;
	}

	File getFolder() {
		return system.mvs(name);
	}
}
