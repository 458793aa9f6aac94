package org.eclipse.rse.core.filters;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Stand-in for RSE's manager of a subsystem's filter references.
 */
public interface ISystemFilterPoolReferenceManager {

	public ISystemFilterReference[] getSystemFilterReferences(ISubSystem subSystem);
}
