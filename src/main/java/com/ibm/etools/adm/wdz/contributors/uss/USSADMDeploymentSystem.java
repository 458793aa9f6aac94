/*
 * Represents a USS deployment target that carries a code page and the action codes for duplicate
 * and missing resources. The matching USS system and its file subsystem are found by this object's
 * name and cached together, and setZSystemImage is the only place either field is set. Connection
 * state is worked out again from the subsystem on every query instead of being trusted from the
 * cached flag.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMDeploymentSystem;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import org.eclipse.rse.core.subsystems.ISubSystem;

public class USSADMDeploymentSystem extends ADMDeploymentSystem implements Cloneable{

	private USSSystem zSystemImage = null;
	private ISubSystem universalFileSubsystem = null;
	private boolean connected = false;
	
	private String codePage = ""; //$NON-NLS-1$
	private int duplicateResourceAction;
	private int notFoundResourceAction;
	
	/**
	 * Index of "Replace" in actionTexts below.
	 */
	public static int REPLACE = 6;
	
	/**
	 * Indexed by action code, so REPLACE (6) maps to "Replace" and 0 maps to "Prompt".
	 */
	public static String [] actionTexts = {"Prompt",//$NON-NLS-1$
		"SkipCurrent",//$NON-NLS-1$
		"SkipSystem",//$NON-NLS-1$
		"SkipCategory",//$NON-NLS-1$
		"SkipAll",//$NON-NLS-1$
		"Retry",//$NON-NLS-1$
		"Replace"//$NON-NLS-1$
	};
	
	private static final long serialVersionUID = 1L;
	
	public USSADMDeploymentSystem(){
		super();
	}
	
	public USSADMDeploymentSystem(String deploymentSystemCategoryName){
		super(deploymentSystemCategoryName);
	}
	
	
    /**
     * Calls getZSystemImage first, which repeats the lookup by name, so a system that can no
     * longer be found reads as not connected instead of asking an old subsystem.
     */
    public boolean isConnected() {   	
      connected = false;  // false unless the file subsystem reports a connection
      if (getZSystemImage() != null) {
		connected = universalFileSubsystem.isConnected();
      }    
      return connected;
    }

	
	
	/**
	 * Repeats the lookup on every call and overwrites both the cached system and its subsystem
	 * before returning.
	 */
	public USSSystem getZSystemImage() {
		setZSystemImage((USSSystem)PBResourceUssUtils.findSystem(this.getName()));
		return zSystemImage;
	}
	
	public void setZSystemImage(USSSystem systemImage) {
		zSystemImage = systemImage;
		universalFileSubsystem = PBResourceUssUtils.getFileSubSystem(zSystemImage);
	}
	
	/**
	 * Looks the system up only while none is cached; after that it returns the cached subsystem
	 * without refreshing, unlike getZSystemImage.
	 */
	public ISubSystem getUniversalFileSubsystem() {
		if (zSystemImage == null) {
			setZSystemImage((USSSystem)PBResourceUssUtils.findSystem(this.getName()));
		}
		return universalFileSubsystem;
	}
	
	public void setCodePageOptions(String clientCodePage, String hostCodePage, String transferCodePage){}
  
	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	
	public int getDuplicateResourceAction() {
		return duplicateResourceAction;
	}

	public void setDuplicateResourceAction(int duplicateResourceAction) {
		this.duplicateResourceAction = duplicateResourceAction;
	}

	public int getNotFoundResourceAction() {
		return notFoundResourceAction;
	}

	public void setNotFoundResourceAction(int notFoundResourceAction) {
		this.notFoundResourceAction = notFoundResourceAction;
	}
	
	public Object clone()  throws CloneNotSupportedException{
		return super.clone();
	}
}
