package org.eclipse.rse.core.model;

/**
 * Stand-in for RSE's host (a connection to a remote system): only what the contributors ask of it.
 */
public interface IHost {

	public String getName();

	/**
	 * @return the code page of the remote system
	 */
	public String getDefaultEncoding(boolean fromRemote);
}
