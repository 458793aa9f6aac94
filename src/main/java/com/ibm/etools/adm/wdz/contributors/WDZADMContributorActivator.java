package com.ibm.etools.adm.wdz.contributors;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator of the WDz ADM contributors plug-in, which holds the plug-in's own strings.
 */
public class WDZADMContributorActivator extends Plugin {

	private static final String BUNDLE_NAME = "com.ibm.etools.adm.wdz.contributors.plugin"; //$NON-NLS-1$

	private static final ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * @param key the key of the string
	 * @return the string of the plug-in's bundle, or the key if there is none
	 */
	public static String getResourceString(String key) {
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * @param key the key of the string
	 * @param args the values of its {0}, {1}, ...
	 * @return the string of the plug-in's bundle with the values filled in
	 */
	public static String getResourceString(String key, String[] args) {
		return MessageFormat.format(getResourceString(key), (Object[]) args);
	}
}
