package com.ibm.etools.zseries.util;

import org.eclipse.rse.core.model.IHost;

/**
 * Stand-in for the z/OS resource layer's z/OS host type.
 */
public interface IzOSSystem extends IHost {
}
