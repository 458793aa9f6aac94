package com.ibm.ftt.projects.zos.zoslogical.impl;

/**
 * Stand-in for the z/OS projects' logical member (a member as part of a z/OS project).
 * No z/OS project runs here, so none is ever made.
 */
public class LZOSDataSetMember {
}
