package com.ibm.etools.adm.contributors;

import java.io.Serializable;

import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the ADM host's editor contributor base: a category shows its objects in the
 * deployment editor. What a category does not show is handed to its displayError.
 */
public abstract class ADMEditorContributor implements Serializable {

	private static final long serialVersionUID = 1L;

	public Composite displayContents(Composite parent, Object contents) {
		displayError(parent, contents);
		return parent;
	}

	protected void displayError(Composite parent, Object contents) {
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean hasInteractivePage() {
		return false;
	}
}
