package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;

/**
 * Abstraction for a deployment system for the JES category contributor.
 */
public class JESADMDeploymentSystem
	extends MVSADMDeploymentSystem
	implements Cloneable
	{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a JESADMDeploymentSystem instance.
	 */
	public JESADMDeploymentSystem() {
		super();
	}

	/**
	 * Creates an JESADMDeploymentSystem instance with the given parent category id.
	 * 
	 * @param parentCategoryId
	 *            The parent category id of this system.
	 */
	public JESADMDeploymentSystem(String parentCategoryId) {
		super(parentCategoryId);
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
