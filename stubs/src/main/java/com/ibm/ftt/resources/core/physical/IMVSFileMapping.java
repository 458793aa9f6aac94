package com.ibm.ftt.resources.core.physical;

/**
 * Stand-in for the z/OS resource layer's file mapping of a data set (which local files it maps to).
 */
public interface IMVSFileMapping {
}
