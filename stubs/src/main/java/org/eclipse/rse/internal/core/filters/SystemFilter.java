package org.eclipse.rse.internal.core.filters;

import org.eclipse.rse.core.filters.ISystemFilter;

/**
 * Stand-in for RSE's filter: a name and its filter strings, as read from a stand-in system's settings.
 */
public class SystemFilter implements ISystemFilter {

	private final String name;
	private final String[] filterStrings;

	public SystemFilter(String name, String[] filterStrings) {
		this.name = name;
		this.filterStrings = filterStrings;
	}

	public String getName() {
		return name;
	}

	public String[] getFilterStrings() {
		return filterStrings;
	}
}
