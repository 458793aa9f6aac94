package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Stand-in for the z/OS resource layer's MVS utilities: the stand-in systems by name.
 */
public class PBResourceMvsUtils {

	/**
	 * @return the MVS system of that name (in any case), or null
	 */
	public static ZOSSystemImage findSystem(String name) {
		SystemFolder system = SystemFolder.find(name);
		return system == null ? null : new ZOSSystemImage(system);
	}

	public static ISubSystem getFileSubSystem(ZOSSystemImage systemImage) {
		return systemImage == null ? null : systemImage.getFileSubSystem(systemImage);
	}
}
