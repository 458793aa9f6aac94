package com.ibm.ftt.resources.zos.mapping;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;

/**
 * Stand-in for the z/OS resource layer's file mapping of a data set.
 */
public interface MVSFileMapping extends IMVSFileMapping {
}
