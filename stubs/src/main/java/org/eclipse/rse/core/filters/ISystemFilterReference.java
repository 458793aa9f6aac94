package org.eclipse.rse.core.filters;

/**
 * Stand-in for RSE's reference from a subsystem to a filter.
 */
public interface ISystemFilterReference {

	public ISystemFilter getReferencedFilter();
}
