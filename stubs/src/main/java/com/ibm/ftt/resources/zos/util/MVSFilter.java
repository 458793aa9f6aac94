package com.ibm.ftt.resources.zos.util;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Stand-in for the z/OS resource layer's MVS filter: an RSE filter of a z/OS subsystem.
 */
public class MVSFilter implements ISystemFilter {

	private final ISystemFilter filter;

	public MVSFilter(ISubSystem subSystem, ISystemFilter filter) {
		this.filter = filter;
	}

	public String getName() {
		return filter.getName();
	}

	public String[] getFilterStrings() {
		return filter.getFilterStrings();
	}
}
