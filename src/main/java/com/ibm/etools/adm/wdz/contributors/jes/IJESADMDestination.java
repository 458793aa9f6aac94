package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.resources.IADMDestination;

public interface IJESADMDestination
	extends IADMDestination
{
	// Action ID -- used in the destination information.
	public static final int SUBMIT = 0;
	
	// Action text
	public static final String[] actionTexts = { "submit" }; //$NON-NLS-1$
	
	/**
	 * Returns the action to be performed for this destination.
	 * 
	 * The value is SUBMIT.
	 * 
	 * @return The action to be performed for this destination.
	 */
	public int getAction();
	
	/**
	 * Sets the action to be performed for this destination.
	 * 
	 * Must be SUBMIT.
	 * 
	 * @param action
	 *            The action to be performed for this destination.
	 */
	public void setAction(int action);
	
	/**
	 * Returns the destination codepage.
	 * 
	 *  @return The destination codepage (ex., IBM037)
	 */
	public String getCodePage();
	
	/**
	 * Sets the destination code page.
	 * 
	 * @param ccsid
	 *            The destination codepage.
	 */
	public void setCodePage(String ccsid);
}
