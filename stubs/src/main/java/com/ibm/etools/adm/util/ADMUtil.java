package com.ibm.etools.adm.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the ADM host's logging utility: it logs through java.util.logging.
 */
public class ADMUtil {

	public static void loggerInfo(String message, String pluginId, Exception e) {
		Logger.getLogger(pluginId).log(Level.INFO, message, e);
	}

	public static void loggerError(String message, String pluginId, Exception e) {
		Logger.getLogger(pluginId).log(Level.SEVERE, message, e);
	}
}
