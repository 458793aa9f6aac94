package org.eclipse.rse.core.filters;

/**
 * Stand-in for RSE's filter: a name and the filter strings it resolves.
 */
public interface ISystemFilter {

	public String getName();

	public String[] getFilterStrings();
}
