package com.ibm.ftt.resources.uss.ussphysical;

/**
 * Stand-in for the z/OS resource layer's z/OS UNIX file.
 */
public interface IHFSFile {
}
