/*
 * Loads localized strings for the JES editor contributor: the static initializer has NLS fill each
 * public static String field from the bundle named by BUNDLE_NAME, matching fields to keys by
 * name.
 */
package com.ibm.etools.adm.wdz.contributors.jes;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for the JESADMEditorContributor.
 */
public class JESADMMessages
	extends NLS
{
	private static final String BUNDLE_NAME =
		"com.ibm.etools.adm.wdz.contributors.jes.plugin"; //$NON-NLS-1$

	// Editor keys
	public static String System_Codepage;
	public static String System_Connected;
	public static String System_Name;
	public static String Invalid_obj_error;
	public static String Deploy_Action_ID;
	public static String Deployment_Container_Name;
	public static String Deployment_Resource_Name;
	public static String Deployment_File_Codepage;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, JESADMMessages.class);
	}
}
