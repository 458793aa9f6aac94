package com.ibm.ftt.resources.uss.ussphysical;

/**
 * Stand-in for the z/OS resource layer's root of a z/OS UNIX file tree.
 */
public interface IHFSRoot {
}
