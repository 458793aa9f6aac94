package com.ibm.ftt.resources.core.physicalfactory;

import com.ibm.ftt.resources.core.physical.IPhysicalSystemRegistry;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.util.List;

/**
 * Stand-in for the z/OS resource layer's registry: every stand-in system folder is a connection
 * with an MVS system (type 2) and a z/OS UNIX system (type 4).
 */
public class PhysicalSystemRegistryFactory {

	private static final IPhysicalSystemRegistry registry = type -> {
		List<SystemFolder> folders = SystemFolder.all();
		Object[] systems = new Object[type == 2 || type == 4 ? folders.size() : 0];
		for (int i = 0; i < systems.length; i++)
			systems[i] = type == 2 ? new ZOSSystemImage(folders.get(i)) : new USSSystem(folders.get(i));
		return systems;
	};

	public static IPhysicalSystemRegistry getSingleton() {
		return registry;
	}
}
