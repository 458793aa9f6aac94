package com.ibm.etools.adm.resources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ADM host's base element (RDz's ADM is not served by any registry).
 * It holds what is set and gives it back; fireElementChanged lets the host see an edit.
 */
public class ADMElement implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String description;
	private IADMDeploymentSystem system;
	private String deploymentSystemName;
	private String deploymentSystemCategoryName;
	private transient List<Runnable> changeListeners;

	public ADMElement() {
		this("");
	}

	public ADMElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public IADMDeploymentSystem getSystem() {
		return system;
	}

	public void setSystem(IADMDeploymentSystem system) {
		this.system = system;
		if (system != null) {
			deploymentSystemName = system.getName();
			deploymentSystemCategoryName = system.getDeploymentSystemCategoryName();
		}
	}

	public String getDeploymentSystemName() {
		return deploymentSystemName;
	}

	public void setDeploymentSystemName(String deploymentSystemName) {
		this.deploymentSystemName = deploymentSystemName;
	}

	public String getDeploymentSystemCategoryName() {
		return deploymentSystemCategoryName;
	}

	public void setDeploymentSystemCategoryName(String deploymentSystemCategoryName) {
		this.deploymentSystemCategoryName = deploymentSystemCategoryName;
	}

	/**
	 * The host listens here for edits of the element.
	 */
	public void addChangeListener(Runnable listener) {
		if (changeListeners == null)
			changeListeners = new ArrayList<Runnable>();
		changeListeners.add(listener);
	}

	public void fireElementChanged() {
		if (changeListeners != null)
			for (Runnable listener : changeListeners)
				listener.run();
	}
}
