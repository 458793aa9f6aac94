package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.resources.ADMDestination;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

public class JESADMDestination
	extends ADMDestination
	implements IJESADMDestination
{
	// Destination action
	private int action = SUBMIT;
	
	// Destination code page (for LPAR)
	private String codePage;
	
	private static final long serialVersionUID = 1L; 
	
	/**
	 * Creates an JESADMDestination instance.
	 */
	public JESADMDestination() {
		super();
	}

	/**
	 * Creates an JESADMDestination instance with the given name.
	 * 
	 * @param name
	 *            The name of this destination.
	 */
	public JESADMDestination(String name) {
		super(name);
	}
	
	/**
	 * Creates an JESADMDestination instance with the given action.
	 * 
	 * @param action
	 *            The action to be performed for this destination.
	 */
	public JESADMDestination(int action) {
		super();
		this.action = action;
	}

	/**
	 * Creates an JESADMDestination instance with the given name and
	 * action.
	 * 
	 * @param name
	 *            The name of this destination.
	 * @param action
	 *            The action to be performed for this destination.
	 */
	public JESADMDestination(String name, int action) {
		super(name);
		this.action = action;
	}
	
	/**
	 * Creates an JESADMDestination instance with the given deployment system.
	 * 
	 * @param system
	 *            The system associated with this deployment resource.
	 */
	public JESADMDestination(IADMDeploymentSystem system) {
		super(system);
		if (system != null) {
			// Get the LPAR codepage from the system instance.
			setCodePage(((JESADMDeploymentSystem) system).getCodePage());
		}
	}

	/**
	 * Creates an JESADMDestination instance with the given deployment system.
	 * 
	 * @param system
	 *            The system associated with this deployment resource.
	 * @param action
	 *            The action to be performed for this destination.
	 */
	public JESADMDestination(IADMDeploymentSystem system, int action) {
		super(system);
		
		this.action = action;
		if (system != null) {
			// Get the LPAR codepage from the system instance.
			setCodePage(((JESADMDeploymentSystem) system).getCodePage());
		}
	}
	
	/**
	 * Creates an JESADMDestination instance with the given name and deployment
	 * system.
	 * 
	 * @param name
	 *            The name of this destination.
	 * @param system
	 *            The system associated with this deployment resource.
	 */
	public JESADMDestination(String name, IADMDeploymentSystem system) {
		super(name, system);
		if (system != null) {
			// Get the LPAR codepage from the system instance.
			setCodePage(((JESADMDeploymentSystem) system).getCodePage());
		}
	}
	
	/**
	 * Creates an JESADMDestination instance with the given name and deployment
	 * system.
	 * 
	 * @param name
	 *            The name of this destination.
	 * @param system
	 *            The system associated with this deployment resource.
	 * @param action
	 *            The action to be performed for this destination.
	 */
	public JESADMDestination(String name, IADMDeploymentSystem system, int action) {
		super(name, system);
		this.action = action;
		if (system != null) {
			// Get the LPAR codepage from the system instance.
			setCodePage(((JESADMDeploymentSystem) system).getCodePage());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.resources.ADMDestination#setSystem(com.ibm.etools.adm
	 * .resources.IADMDeploymentSystem)
	 */
	public void setSystem(IADMDeploymentSystem system) {
		super.setSystem(system);

		if (system != null) {
			// Get the LPAR codepage from the system instance.
			setCodePage(((JESADMDeploymentSystem) system).getCodePage());
		}
	}
	
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
	
	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}
}
