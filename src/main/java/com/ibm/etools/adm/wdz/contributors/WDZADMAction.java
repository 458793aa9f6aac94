/*
 * Opens an editor on a fresh editor input when the workbench runs this object action. The
 * selection and active-part callbacks do nothing. The run step executes on the display thread. It
 * takes the active page and builds an input named from a resource string. It then asks the page to
 * open that input under a fixed editor id and shows any failure in an error dialog.
 */
package com.ibm.etools.adm.wdz.contributors;

import com.ibm.etools.adm.ADMPluginActivator;
import com.ibm.etools.adm.editors.ADMEditorInput;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class WDZADMAction implements IObjectActionDelegate {

	/**
	 * Must match the id the editor is registered under, or openEditor throws PartInitException.
	 */
	public static final String ADM_EDITOR_ID = "com.ibm.etools.adm.editors.ADMPackageEditor"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.
	 * action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {

		Display disp = Display.getDefault();
		// syncExec runs the body on the UI thread and blocks the caller until it ends, since pages
		// and dialogs must be used from that thread.
		disp.syncExec(new Runnable() {

			public void run() {
				IWorkbenchPage active = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					ADMEditorInput input = new ADMEditorInput(ADMPluginActivator.getResourceString("crdEditorName")); //$NON-NLS-1$

					active.openEditor(input, ADM_EDITOR_ID, true);
				} catch (PartInitException ex) {
					// A null title and message let the dialog take its text from the exception's
					// status.
					ErrorDialog.openError(active.getWorkbenchWindow().getShell(), null, null, ex.getStatus());
				}				
			}

		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action
	 * .IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
