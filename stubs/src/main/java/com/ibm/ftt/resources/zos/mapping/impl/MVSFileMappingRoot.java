package com.ibm.ftt.resources.zos.mapping.impl;

import com.ibm.ftt.resources.zos.mapping.IMVSFileMappingRoot;

/**
 * Stand-in for the z/OS resource layer's mapping root: the host code page it holds.
 */
public class MVSFileMappingRoot implements IMVSFileMappingRoot {

	private final String defaultHostCodePage;

	public MVSFileMappingRoot(String defaultHostCodePage) {
		this.defaultHostCodePage = defaultHostCodePage;
	}

	public String getDefaultHostCodePage() {
		return defaultHostCodePage;
	}
}
