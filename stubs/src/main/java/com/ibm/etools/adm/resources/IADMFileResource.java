package com.ibm.etools.adm.resources;

/**
 * Stand-in for the ADM host's file resource interface.
 * The content type is an index into resourceTypes: 0 is text, 1 is binary.
 */
public interface IADMFileResource {

	public static final String[] resourceTypes = { "text", "binary" }; //$NON-NLS-1$ //$NON-NLS-2$

	public String getName();

	public String getCodePage();

	public int getContentType();

	public Object getContents();

	public IADMDeploymentSystem getSystem();

	public void setSystem(IADMDeploymentSystem system);
}
