package org.eclipse.rse.services.files;

/**
 * Stand-in for RSE's failure of an operation on a remote file.
 */
public class RemoteFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public RemoteFileException(String message) {
		super(message);
	}
}
