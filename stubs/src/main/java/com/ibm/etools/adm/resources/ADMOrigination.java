package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's origination: the resource to deploy and the system it comes from.
 */
public class ADMOrigination extends ADMElement implements IADMOrigination {

	private static final long serialVersionUID = 1L;
	private Object resource;

	public ADMOrigination() {
		super();
	}

	public Object getResource() {
		return resource;
	}

	public void setResource(Object resource) {
		this.resource = resource;
	}
}
