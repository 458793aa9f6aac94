package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's resource: an element that is deployed or answered.
 */
public class ADMResource extends ADMElement {

	private static final long serialVersionUID = 1L;

	public ADMResource() {
		super();
	}

	public ADMResource(String name) {
		super(name);
	}
}
