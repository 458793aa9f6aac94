package com.ibm.ftt.resources.zos.mapping.impl;

/**
 * Stand-in for the z/OS resource layer's file mapping that overrides a data set's own.
 */
public class MVSFileMapping implements com.ibm.ftt.resources.zos.mapping.MVSFileMapping {
}
