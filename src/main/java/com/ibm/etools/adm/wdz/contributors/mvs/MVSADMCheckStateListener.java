/*
 * Receives check-state changes from a JFace checkbox viewer and ignores them, since both its
 * constructor and checkStateChanged have empty bodies.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

public class MVSADMCheckStateListener implements ICheckStateListener {
	public MVSADMCheckStateListener() {
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
	}
}
