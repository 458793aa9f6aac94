package com.ibm.ftt.resources.core.physical.util;

/**
 * Stand-in for the z/OS resource layer's failure of an operation on a data set or member.
 */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public OperationFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
