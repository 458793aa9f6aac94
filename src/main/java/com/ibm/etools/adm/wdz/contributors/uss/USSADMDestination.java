/*
 * Holds one USS deployment destination: a deployment system, a location made of container and
 * resource names, an action code and a code page. The constructors that take a system without a
 * code page copy it from that system, so the system must be a USSADMDeploymentSystem, and
 * setSystem copies it again whenever a non-null system is set. The container and resource
 * accessors forward to the location object, so the location must be non-null when they are called.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMDestination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

public class USSADMDestination extends ADMDestination implements IUSSADMDestination  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Destination location information: container name, resource name
	 */
	private IUSSADMLocation location;
	
	/**
	 * The action
	 */
	private int action;
	
	private String codePage;
	
	public USSADMDestination(String name){
		super(name);
		this.location = new USSADMLocation();
	}

	public USSADMDestination(){
		this("");
	}
	
	/**
	 * Uses the resource name as the destination name too: container "/u/app" with resource
	 * "prog.jcl" gives a destination named "prog.jcl".
	 */
	public USSADMDestination(IADMDeploymentSystem system, String containerName, 
			String resourceName, int action){
		this(system, resourceName, containerName, resourceName, ((USSADMDeploymentSystem)system).getCodePage(), action);
	}
	
	public USSADMDestination(IADMDeploymentSystem system, String name,String containerName, 
			String resourceName, int action){
		this(system, name,containerName, resourceName, ((USSADMDeploymentSystem)system).getCodePage(), action);
	}
	
	public USSADMDestination(IADMDeploymentSystem system, String name,String containerName, 
			String resourceName, String codePage, int action){
		super(name, system);
		
		// The location's own name is always the resource name, even when a different destination
		// name was passed in.
		this.location = new USSADMLocation(resourceName, containerName, resourceName);
		this.action = action;
		this.codePage = codePage;
	}
	
	/**
	 * The destination takes its name from the location and keeps a reference to that same location
	 * object.
	 */
	public USSADMDestination(IADMDeploymentSystem system, 
			IUSSADMLocation location, int action){
		super(location.getName(),system);
		this.location = location;
		this.action = action;
		this.codePage = ((USSADMDeploymentSystem)system).getCodePage();
	}
	
	public void setSystem(IADMDeploymentSystem system) {
		super.setSystem(system);
		// A null system leaves the current code page as it was instead of clearing it.
		if(system != null){
			this.setCodePage(((USSADMDeploymentSystem)system).getCodePage());
		}
	}
	
	/**
	 * Get the destination location
	 * 
	 * @return the destination location
	 */
	public IUSSADMLocation getLocation(){
		return location;
	}
	
	/**
	 * Set the location
	 * 
	 * @param location
	 */
	public void setLocation(IUSSADMLocation location){
		this.location = location;
	}
	
	/**
	 * Get the action
	 * 
	 * @return the action
	 */
	public int getAction(){
		return action;
	}
	
	public void setAction(int action){
		this.action = action;
	}
	
	
	public String getContainerName(){
		return location.getContainerName();
	}
	
	
	public void setContainerName(String containerName){
		location.setContainerName(containerName);
	}
	
	public String getResourceName(){
		return location.getResourceName();
	}
	
	public void setResourceName(String resourceName){
		location.setResourceName(resourceName);
	}
		
	public String getCodePage(){
		return this.codePage;
	}
	
	public void setCodePage(String codePage){
		this.codePage = codePage;
	}
		
}
