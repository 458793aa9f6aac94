package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.contributors.ADMEditorContributor;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Editor contributor for JES resources.
 */
public class JESADMEditorContributor
	extends ADMEditorContributor {

	private static final long serialVersionUID = 1L;

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMEditorContributor#displayContents(org.
	 * eclipse.swt.widgets.Composite, java.lang.Object)
	 */
	public Composite displayContents(Composite parent, Object contents) {
		// Every helper below adds a label followed by a value widget, so the two-column grid pairs
		// each label with its value on one row.
		Composite resourceComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		resourceComposite.setLayout(layout);
		resourceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Destinations and deployment systems get dedicated sections; any other contents fall back
		// to the superclass rendering inside the same composite.
		if (contents instanceof JESADMDestination) {
			// Destination instances
			createDestinationSection(resourceComposite, (JESADMDestination) contents);
		}
		else if (contents instanceof JESADMDeploymentSystem) {
			// Deployment system (LPAR) instances
			createSystemSection(resourceComposite, (JESADMDeploymentSystem) contents);
		}
		else {
			super.displayContents(resourceComposite, contents);
		}

		// The new wrapping composite is returned, not the parent.
		return resourceComposite;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.adm.contributors.ADMEditorContributor#isEnabled()
	 */
	public boolean isEnabled() {
		// This contributor always reports itself as disabled.
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.adm.contributors.ADMEditorContributor#hasInteractivePage()
	 */
	public boolean hasInteractivePage() {
		// No interactive page is ever offered.
		return false;
	}

	/**
	 * Creates a destination section based on the destination information.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @param destination
	 *            The destination information.
	 */
	protected void createDestinationSection(Composite parent, final JESADMDestination destination) {		
		// The destination's action code must be a valid index into JESADMDestination.actionTexts,
		// or the lookup throws.
		createLabelAndLabel(parent,
				JESADMMessages.Deploy_Action_ID,
				(JESADMDestination.actionTexts[destination.getAction()]));
		
		String destName = destination.getName();
		String description = destination.getDescription();
		
		// Name and description rows appear only when the value has non-whitespace text, so a blank
		// value gets no editable field at all.
		if (destName != null && destName.trim().length() > 0)
		{
			createLabelAndText(parent,
					"Destination Name", destination.getName(), new ModifyListener() {

						// Each edit writes straight into the destination and fires a change, so
						// the model follows every keystroke.
						public void modifyText(ModifyEvent e) {
							destination.setName(((Text) e.getSource()).getText());
							destination.fireElementChanged();
						}
			});
		}
		
		if (description != null && description.trim().length() > 0) {
			createLabelAndText(parent,
					"Description", destination.getDescription(), new ModifyListener() {

						public void modifyText(ModifyEvent e) {
							destination.setDescription(((Text) e.getSource()).getText());
							destination.fireElementChanged();
						}
			});	
		}
		
		// When the destination has no resolved system, a new one is built from its category and
		// system name so a system section can still be shown. It is not stored back on the
		// destination, so edits in that section change only this new object.
		JESADMDeploymentSystem deploymentSystem = (JESADMDeploymentSystem) destination.getSystem();
		if (deploymentSystem == null) {			
			String categoryId = destination.getDeploymentSystemCategoryName();
			if (categoryId != null) {
				String deploymentSystemName = destination.getDeploymentSystemName();
				if (deploymentSystemName != null) {
					deploymentSystem = new JESADMDeploymentSystem(categoryId);
					deploymentSystem.setName(deploymentSystemName);
				}
			}
		}
		
		// With no system and no category or name to build one from, the system section is omitted.
		if (deploymentSystem != null) {
			createSystemSection(parent, deploymentSystem);
		}
	}


	/**
	 * Creates a deployment system (LPAR) section based on the deployment system
	 * information.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @param system
	 *            The deployment system information.
	 */
	protected void createSystemSection(Composite parent, final JESADMDeploymentSystem system) {
		
		createLabelAndText(parent, WDZADMContributorActivator.getResourceString("System_Name"),
				system.getName(), new ModifyListener() {

					public void modifyText(ModifyEvent e) {
						system.setName(((Text) e.getSource()).getText());
						system.fireElementChanged();
					}
		});
		
		createLabelAndText(parent, WDZADMContributorActivator.getResourceString("System_Description"),
				system.getDescription(), new ModifyListener() {

					public void modifyText(ModifyEvent e) {
						system.setDescription(((Text) e.getSource()).getText());
						system.fireElementChanged();
					}
		});
		
		// Connection state is shown read-only as "true" or "false".
		createLabelAndLabel(parent, WDZADMContributorActivator.getResourceString("System_Connected"),
				Boolean.toString(system.isConnected()));
		
		createLabelAndText(parent, WDZADMContributorActivator.getResourceString("System_Codepage"),
				system.getCodePage(), new ModifyListener() {

					public void modifyText(ModifyEvent e) {
						system.setCodePage(((Text) e.getSource()).getText());
						system.fireElementChanged();
					}
		});
				
		// The combo lists these five choices in this order.
		String[] actionTexts = { WDZADMContributorActivator.getResourceString("Prompt_Action"),
				   WDZADMContributorActivator.getResourceString("Skip_Current_Action"),
				   WDZADMContributorActivator.getResourceString("Skip_System_Action"),
				   WDZADMContributorActivator.getResourceString("Skip_Category_Action"),
				   WDZADMContributorActivator.getResourceString("Retry_Action") };
		// The texts of the stored fault actions, indexed as JESADMDeploymentSystem.actionTexts.
		String[] valueTexts = { actionTexts[0], actionTexts[1], actionTexts[2], actionTexts[3], null, actionTexts[4], null };
				
		// valueTexts maps a stored fault action code to its display text. For example, code 5
		// shows the Retry text, while codes 4 and 6 map to null, which makes the combo fall back
		// to its first item (Prompt). The code must lie in 0..6, or the lookup throws.
		createLabelAndCombo(parent,
							WDZADMContributorActivator.getResourceString("Severe_Error"),
							actionTexts, valueTexts[system.getFaultAction()],
							new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Matching ignores case and uses the current resource strings. Text that
					// matches none of them leaves the fault action unchanged.
					String text = ((Combo) e.getSource()).getText();
					
					// Map the selected text to the system's fault action code.
					if (text.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Prompt_Action"))) {
						system.setFaultAction(0);
					}else if (text.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Current_Action"))) {
						system.setFaultAction(1);
					} else if (text.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_System_Action"))) {
						system.setFaultAction(2);
					} else if (text.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Category_Action"))) {
						system.setFaultAction(3);
					} else if (text.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Retry_Action"))) {
						// Retry is stored as 5, not 4, matching its position in valueTexts.
						system.setFaultAction(5);
					}
					
					// The change is fired even when no choice matched.
					system.fireElementChanged();
				}
		});		
	}
	
	/**
	 * Convenience method to display an error.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param contents
	 *            The contents of the editor.
	 */
	protected void displayError(Composite parent, Object contents) {
		// Shows a single label with the invalid-object message.
		Label l = new Label(parent, SWT.NONE);
		l.setText(JESADMMessages.Invalid_obj_error);
	}
	
	/**
	 * Creates a label and text widget.
	 * 
	 * This is a convenience method for creating standard label/text widgets.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param label
	 *            The label text.
	 * @param textData
	 *            The text value to display.
	 * @return The text widget.
	 */
	protected Text createLabelAndText(Composite parent, String label,
			String textData) {
		// Creates the pair without a listener, so edits are not written back anywhere.
		return createLabelAndText(parent, label, textData, null);
	}

	/**
	 * Creates a label and text widget.
	 * 
	 * This is a convenience method for creating standard label/text widgets.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param label
	 *            The label text.
	 * @param textData
	 *            The text value to display.
	 * @param modifyListener
	 *            The ModifyListener.
	 * @return The text widget.
	 */
	protected Text createLabelAndText(Composite parent, String label,
			String textData, ModifyListener modifyListener) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER);
		// SWT rejects a null text, so a null value leaves the field empty.
		if (textData != null) {
			text.setText(textData);
		}
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);
		text.setEditable(true);
		if (modifyListener != null) {
			text.addModifyListener(modifyListener);
		}
		return text;
	}

	/**
	 * Creates a label and label widget.
	 * 
	 * This is a convenience method for creating standard label/label widgets.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param labelText
	 *            The label text.
	 * @param text
	 *            The text value to display.
	 * @return The newly created label widget.
	 */
	protected Label createLabelAndLabel(Composite parent, String labelText,
			String text) {
		// Unlike createLabelAndText, there is no null guard here, so text must not be null.
		new Label(parent, SWT.NONE).setText(labelText);
		Label l = new Label(parent, SWT.NONE);
		l.setText(text);
		return l;
	}

	/**
	 * Creates a label and combo widget.
	 * 
	 * This is a convenience method for creating standard label/combo widgets.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param label
	 *            The label text.
	 * @param itemTexts
	 *            Item texts to add to the combo.
	 * @param defaultText
	 *            The default text in the combo.
	 * @return The newly created Combo widget.
	 */
	protected Combo createLabelAndCombo(Composite parent, String label,
			String[] itemTexts, String defaultText) {
		return createLabelAndCombo(parent, label, itemTexts, defaultText, null);
	}

	/**
	 * Creates a label and combo widget.
	 * 
	 * This is a convenience method for creating standard label/combo widgets.
	 * 
	 * @param parent
	 *            The parent widget ID.
	 * @param label
	 *            The label text.
	 * @param itemTexts
	 *            Item texts to add to the combo.
	 * @param defaultText
	 *            The default text in the combo.
	 * @param selectionListener
	 *            The SelectionListener.
	 * @return The newly created Combo widget.
	 */
	protected Combo createLabelAndCombo(Composite parent, String label,
			String[] itemTexts, String defaultText,
			SelectionListener selectionListener) {
		new Label(parent, SWT.NONE).setText(label);
		// DROP_DOWN without READ_ONLY lets the user type text that is not in the list.
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Items are added in array order, so an item's index equals its position in itemTexts.
		for (int x = 0; x < itemTexts.length; x++) {
			combo.add(itemTexts[x]);
		}
		// A null default selects the first item, which requires itemTexts to be non-empty.
		if (defaultText != null) {
			combo.setText(defaultText);
		} else {
			combo.setText(combo.getItem(0));
		}
		if (selectionListener != null) {
			combo.addSelectionListener(selectionListener);
		}
		return combo;
	}
	
}
