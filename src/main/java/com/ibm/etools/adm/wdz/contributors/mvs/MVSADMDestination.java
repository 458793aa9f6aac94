/*
 * Describes one MVS deployment target. The name and system come from ADMDestination, and this
 * class adds a location holding dataset and member names, an integer action and a code page. Some
 * constructors build a new location and others take an existing one. Those that take a system as a
 * parameter and also read its code page cast it to MVSADMDeploymentSystem. Dataset and member
 * accessors delegate to the location object.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMDestination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

public class MVSADMDestination extends ADMDestination implements IMVSADMDestination {

	private static final long serialVersionUID = 1L;
	private IMVSADMLocation location;
	private int action;
	private String codePage;
		
	public MVSADMDestination() {
		super();
		this.location = new MVSADMLocation();
	}
	
	public MVSADMDestination (String name) {
		super(name);
		this.location = new MVSADMLocation();
	}

	public MVSADMDestination(IADMDeploymentSystem system, String containerName, String resourceName, int action) {
		// The resource name doubles as the destination name. For example, (sys, "A.B", "M1", 1)
		// becomes name "M1", location ("M1", "A.B", "M1"), code page from sys, action 1. The cast
		// throws ClassCastException if the system is not an MVSADMDeploymentSystem.
		this(system, resourceName, containerName, resourceName, ((MVSADMDeploymentSystem) system).getCodePage(), action);
	}
	
	public MVSADMDestination(IADMDeploymentSystem system, String name, String containerName, String resourceName, int action) {
		this(system, name, containerName, resourceName, ((MVSADMDeploymentSystem) system).getCodePage(), action);
	}
	
	/**
	 * resourceName is passed as both the first and third location argument, while name goes only
	 * to the superclass.
	 */
	public MVSADMDestination(IADMDeploymentSystem system, String name, String containerName, String resourceName, String codePage, int action) {
		super(name, system);
		this.location = new MVSADMLocation(resourceName, containerName, resourceName);
		this.action = action;
		this.codePage = codePage;
	}
	
	/**
	 * These location-based constructors dereference location for its name, so a null location
	 * throws NullPointerException. They leave codePage unset, and action stays 0 where it is not
	 * given.
	 */
	public MVSADMDestination(IMVSADMLocation location, int action) {
		super(location.getName());
		this.location = location;
		this.action = action;
	}
	
	public MVSADMDestination(IMVSADMLocation location) {
		super(location.getName());
		this.location = location;
	}
	
	public MVSADMDestination(IADMDeploymentSystem system, IMVSADMLocation location) {
		super(location.getName(), system);
		this.location = location;
	}
	public MVSADMDestination(IADMDeploymentSystem system, IMVSADMLocation location, int action) {
		super(location.getName(), system);
		this.location = location;
		this.action = action;
	}

	public MVSADMDestination(String name, IADMDeploymentSystem system, IMVSADMLocation location, 
			int action) {
		super(name, system);
		this.location = location;
		this.action = action;
	}

	public MVSADMDestination(String name, IMVSADMLocation location,
			int action) {
		super(name);
		this.location = location;
		this.action = action;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.adm.resources.ADMDestination#setSystem(com.ibm.etools.adm.resources.IADMDeploymentSystem)
	 */
	public void setSystem(IADMDeploymentSystem system) {
		// The code page is refreshed from each non-null system. A null system leaves the previous
		// code page unchanged.
		super.setSystem(system);
		if (system != null) {
			setCodePage(((MVSADMDeploymentSystem) system).getCodePage());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination#getLocation()
	 */
	public IMVSADMLocation getLocation() {
		return location;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination#setLocation(com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMLocation)
	 */
	public void setLocation(IMVSADMLocation location) {
		this.location = location;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination#getAction()
	 */
	public int getAction() {
		return action;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.adm.wdz.contributors.mvs.IMVSADMDestination#setAction(int)
	 */
	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * These delegate to location, which no-argument and name constructors create up front, so
	 * those instances never hold null here.
	 */
	public String getDatasetName() {
		return location.getDatasetName();
	}

	public void setDatasetName(String containerName) {
		location.setDatasetName(containerName);
	}

	public String getMemberName() {
		return location.getMemberName();
	}

	public void setMemberName(String resourceName) {
		location.setMemberName(resourceName);
	}

	/**
	 * Return the code page
	 */
	public String getCodePage() {
		return codePage;
	}

	/**
	 * Set the code page
	 * 
	 * @param codePage The code page
	 */
	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
}
