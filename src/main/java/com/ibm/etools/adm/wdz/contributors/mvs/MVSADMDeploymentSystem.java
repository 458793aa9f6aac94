package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.ADMDeploymentSystem;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import org.eclipse.rse.core.subsystems.ISubSystem;

public class MVSADMDeploymentSystem extends ADMDeploymentSystem implements Cloneable {

	private ZOSSystemImage zSystemImage = null;
	private ISubSystem zOSFileSubSystem = null;

	private boolean connected = false;
	/**
	 * Starts empty rather than null.
	 */
	private String codePage="";

	//Properties
	private int duplicateResourceAction;	
	private int notFoundResourceAction;
	
	/**
	 * Must stay the index of "Replace" in actionTexts (0 Prompt ... 5 Retry, 6 Replace).
	 */
	public static int REPLACE = 6;
	
	public static String[] actionTexts = new String[] {"Prompt", "SkipCurrent", "SkipSystem",
										    "SkipCategory", "SkipAll", "Retry", "Replace"};		

	private static final long serialVersionUID = 1L;	
	
	public MVSADMDeploymentSystem() {
		super();		
	}
	
	public MVSADMDeploymentSystem(String deploymentSystemCategoryName) {
		super(deploymentSystemCategoryName);		
	}
		
	public boolean isConnected() {
		
		 connected = false;

		// The system is looked up again by name on every call. With no matching system this
		// returns false without touching the file subsystem.
		if(getZSystemImage()!=null)
			connected = this.zOSFileSubSystem.isConnected();

		return connected;
	}

	public ZOSSystemImage getZSystemImage() {
		
		// This is not a cached getter. Each call re-resolves by name and overwrites both the image
		// and the file subsystem, and it may return null.
		this.setZSystemImage(
			(ZOSSystemImage)PBResourceMvsUtils.findSystem(this.getName())
		);
		
		return zSystemImage;
	}

	public void setZSystemImage(ZOSSystemImage systemImage) {
		
		this.zSystemImage = systemImage;
		this.zOSFileSubSystem = PBResourceMvsUtils.getFileSubSystem(zSystemImage);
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

	/**
	 * Get the duplicate resource action
	 * 
	 * @return duplicateResourceAction
	 */
	public int getDuplicateResourceAction() {
		return duplicateResourceAction;
	}

	/**
	 * Get the not found resource action
	 * 
	 * @return notFoundResourceAction	
	 */
	public int getNotFoundResourceAction() {
		return notFoundResourceAction;
	}
	
	/**
	 * Set the duplicate resource action to use
	 * 
	 * @param duplicateResourceAction
	 */
	public void setDuplicateResourceAction(int duplicateResourceAction) {
		this.duplicateResourceAction = duplicateResourceAction;
	}

	/**
	 * Set the not found resource action to use.
	 * @param notFoundResourceAction
	 */
	public void setNotFoundResourceAction(int notFoundResourceAction) {
		this.notFoundResourceAction = notFoundResourceAction;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
