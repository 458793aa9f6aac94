package com.ibm.etools.adm;

import java.util.ResourceBundle;

/**
 * Stand-in for the ADM host plug-in's activator: only its strings, read from ADMPluginResources.properties.
 */
public class ADMPluginActivator {

	private static final ResourceBundle resources = ResourceBundle.getBundle("com.ibm.etools.adm.ADMPluginResources"); //$NON-NLS-1$

	public static String getResourceString(String key) {
		return resources.getString(key);
	}
}
