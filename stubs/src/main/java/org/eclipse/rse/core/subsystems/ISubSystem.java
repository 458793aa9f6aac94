package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.model.IHost;

/**
 * Stand-in for RSE's subsystem: the file service of one connection, which resolves filter strings.
 */
public interface ISubSystem {

	public IHost getHost();

	public boolean isConnected();

	/**
	 * @return the subsystem's filter references, as an ISystemFilterReference[]
	 */
	public Object[] getChildren();

	public ISystemFilterPoolReferenceManager getFilterPoolReferenceManager();

	public Object[] resolveFilterString(String filterString, IProgressMonitor monitor);

	public Object[] resolveFilterStrings(String[] filterStrings, IProgressMonitor monitor);
}
