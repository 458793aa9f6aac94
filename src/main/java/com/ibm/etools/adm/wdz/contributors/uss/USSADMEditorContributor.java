/*
 * Builds the SWT property panel for USS deployment-map elements. displayContents lays out a
 * two-column grid and passes the element to a section builder chosen by its type: one for
 * destinations, one for deployment systems and one for originations, or it shows an error label.
 * Each section is a stack of rows made by the createLabelAnd* helpers, and every helper call fills
 * exactly one grid row with a label and its field. Editable fields carry listeners that write the
 * edited text or chosen action back into the model, then call fireElementChanged on the owning
 * element. The destination and origination sections reuse createSystemSection for their deployment
 * system.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.contributors.ADMEditorContributor;
import com.ibm.etools.adm.resources.ADMOrigination;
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
 * Editor contributor whose isEnabled and hasInteractivePage both answer false unconditionally; its
 * visible content comes from displayContents.
 */
public class USSADMEditorContributor extends ADMEditorContributor {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Display the contents (destination, system or origination)
	 * 
	 * @param parent
	 * @param contents
	 * @return Composite 
	 */
	public Composite displayContents(Composite parent, Object contents) {

		// Layout
		Composite resourceComposite = new Composite(parent, SWT.NONE);
		// Two columns put each label in the first column and its field or value in the second,
		// which is the pairing every helper below relies on.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		resourceComposite.setLayout(layout);
		resourceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Types are tested in this order. An object matching none of the three still gets a
		// composite back, holding only the error label.
		if (contents instanceof USSADMDestination) {
			createDestinationSection(resourceComposite, (USSADMDestination) contents);
		} else {
			if (contents instanceof USSADMDeploymentSystem) {
				createSystemSection(resourceComposite, (USSADMDeploymentSystem)contents);
			} 
			else{
				if(contents instanceof ADMOrigination){
					createOriginationSection(resourceComposite, ((ADMOrigination) contents));
				}
				else {
					displayError(resourceComposite, contents);
				}
			}
		}
		
		return resourceComposite;
	}

	/**
	 * Answers whether the editor contributions should be displayed
	 * 
	 * @return a boolean indicating if the contributions should be kept
	 */
	public boolean isEnabled() {
		return false;
	}

	/**
	 * Answers whether there is an interactive page that should be displayed in
	 * the deployment map view
	 * 
	 * @return a boolean indicating whether the contribution has an interactive
	 *         page
	 */
	public boolean hasInteractivePage() {
		return false;
	}
	
	protected void createSystemSection(Composite parent, final USSADMDeploymentSystem system){
		// Name
		createLabelAndText(parent, USSADMMessages.System_Name,
				system.getName(), new ModifyListener() {
					// ModifyEvent fires on every change to the text, so the model name and its
					// change notification follow each keystroke, not just the end of editing.
					public void modifyText(ModifyEvent e) {
						system.setName(((Text) e.getSource()).getText());
						system.fireElementChanged();
					}
				});

		// Connected
		createLabelAndLabel(parent, USSADMMessages.System_Connected, Boolean.toString(system.isConnected()));

		createLabelAndText(parent, USSADMMessages.System_Codepage,
				system.getCodePage(), new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						system.setCodePage(((Text) e.getSource()).getText());
						system.fireElementChanged();
					}
				});
		
		// Full option list for the duplicate-resource combo, in display order. The selection
		// listener below maps a chosen text back to its stored code.
		final String [] actionTexts = new String [] {WDZADMContributorActivator.getResourceString("Prompt_Action"),
				WDZADMContributorActivator.getResourceString("Replace_Resource_Action"),
				WDZADMContributorActivator.getResourceString("Skip_Current_Action"),
				WDZADMContributorActivator.getResourceString("Skip_System_Action"),
				WDZADMContributorActivator.getResourceString("Skip_Category_Action"),
				WDZADMContributorActivator.getResourceString("Retry_Action")};
		
		// The severe-error list leaves out the replace choice, so a fault action can be set only
		// to prompt, one of the three skips, or retry.
		final String [] errorActionTexts = new String [] {WDZADMContributorActivator.getResourceString("Prompt_Action"),
				WDZADMContributorActivator.getResourceString("Skip_Current_Action"),
				WDZADMContributorActivator.getResourceString("Skip_System_Action"),
				WDZADMContributorActivator.getResourceString("Skip_Category_Action"),
				WDZADMContributorActivator.getResourceString("Retry_Action") };
		

		// Action values are indices into USSADMDeploymentSystem.actionTexts
		final String [] valueTexts = new String [] {actionTexts[0], actionTexts[2], actionTexts[3], actionTexts[4], null, actionTexts[5], actionTexts[1]};
		// valueTexts turns a stored action code into the text to preselect: 0 prompt, 1 skip
		// current, 2 skip system, 3 skip category, 4 no text, 5 retry, 6 replace. For example, a
		// stored duplicate action of 2 preselects the skip-system text. Code 4 yields null, so the
		// combo falls back to its first item, prompt. A code outside 0 to 6 throws
		// ArrayIndexOutOfBoundsException while the section is built.
		createLabelAndCombo(parent, WDZADMContributorActivator.getResourceString("Duplicate_Entry"), actionTexts, valueTexts[system.getDuplicateResourceAction()], //$NON-NLS-1$
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e){
						// Compares the combo text with freshly fetched resource strings, ignoring
						// case. A text that matches no branch leaves the stored action unchanged,
						// yet fireElementChanged below still runs.
						String comboText = ((Combo)e.getSource()).getText();

						if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Prompt_Action"))){
							system.setDuplicateResourceAction(0);
						} 
						else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Replace_Resource_Action"))){
							// Replace is stored through the class constant, while every other
							// choice is stored as a literal code.
							system.setDuplicateResourceAction(USSADMDeploymentSystem.REPLACE);
						}
						else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Current_Action"))){
							system.setDuplicateResourceAction(1);
						} 
						else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_System_Action"))){
							system.setDuplicateResourceAction(2);

						}
						else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Category_Action"))){
							system.setDuplicateResourceAction(3);
						}
						else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Retry_Action"))){
							// Retry is stored as 5, skipping 4, which lines up with the null slot
							// in valueTexts.
							system.setDuplicateResourceAction(5);
						}
						system.fireElementChanged();	
					}
				});
		
		// Preselects through the same valueTexts table, so fault codes share the duplicate-action
		// numbering: 0 prompt, 1 to 3 skips, 5 retry.
		createLabelAndCombo(parent, WDZADMContributorActivator.getResourceString("Severe_Error"), errorActionTexts, valueTexts[system.getFaultAction()], //$NON-NLS-1$
				new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				// Same text-to-code mapping as the duplicate listener, minus the replace branch.
				// Unmatched text still fires the change event.
				String comboText = ((Combo)e.getSource()).getText();

				if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Prompt_Action"))){
					system.setFaultAction(0);
				} 
				else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Current_Action"))){
					system.setFaultAction(1);
				} 
				else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_System_Action"))){
					system.setFaultAction(2);

				}
				else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Skip_Category_Action"))){
					system.setFaultAction(3);
				}
				else if(comboText.equalsIgnoreCase(WDZADMContributorActivator.getResourceString("Retry_Action"))){
					system.setFaultAction(5);
				}
				system.fireElementChanged();	
			}
		});
	}
	
	protected void createOriginationSection(Composite parent, final ADMOrigination origination){
		String name = origination.getName();
		String description = origination.getDescription();
		// Name and description rows appear only when the value has non-whitespace text. A null or
		// blank value gets no field and cannot be edited from this panel.
		if(name != null && name.trim().length() > 0){
			// Name
			createLabelAndText(parent, "Origination Name",
					origination.getName(), new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					origination.setName(((Text) e.getSource()).getText());
					origination.fireElementChanged();
				}
			});
		}
		
		// Description
		if(description != null && description.trim().length() > 0){
			createLabelAndText(parent, "Description",
					origination.getDescription(), new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							origination.setDescription(((Text) e.getSource()).getText());
							origination.fireElementChanged();
						}
					});
		} 

		// The cast assumes the attached system is a USS deployment system. Any other system type
		// throws ClassCastException here.
		USSADMDeploymentSystem deploymentSystem = (USSADMDeploymentSystem)origination.getSystem();
		// When no system is attached, a system object is built from the stored category and system
		// names so its rows can still be shown. Both names must be non-null; otherwise the system
		// section is skipped.
		if(deploymentSystem == null){
			String categoryName = origination.getDeploymentSystemCategoryName();
			if(categoryName != null){
				String systemName = origination.getDeploymentSystemName();
				if(systemName != null){
					deploymentSystem = new USSADMDeploymentSystem(categoryName);
					deploymentSystem.setName(systemName);
				}
			}
		}
		
		if(deploymentSystem != null){
			createSystemSection(parent, deploymentSystem);
		}
		
		Object resource = origination.getResource();
		// Only folder and file resources get rows. Any other resource, or none, adds nothing more.
		if(resource instanceof USSADMFolder){
			final USSADMFolder folder = (USSADMFolder)resource;
			// Folder
			createLabelAndText(parent, "Folder",folder.getName(), 
					new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							folder.setName(((Text) e.getSource()).getText());
							// The edit changes the folder, but the change event is fired on the
							// origination, the element this panel describes.
							origination.fireElementChanged();
						}
					});
						
			
		}
		else{
			if(resource instanceof USSADMFileResource){
				// A file gets three rows, its container folder, its name and its codepage, and
				// each edit notifies through the origination.
				final USSADMFileResource file = (USSADMFileResource)resource;
				// Folder container
				createLabelAndText(parent, "Folder",file.getContainerName(), 
						new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								file.setContainerName(((Text) e.getSource()).getText());
								origination.fireElementChanged();
							}
						});
				
				createLabelAndText(parent, "File",file.getResourceName(), 
						new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								file.setResourceName(((Text) e.getSource()).getText());
								origination.fireElementChanged();
							}
						});
				
				// File codepage
				createLabelAndText(parent, "Codepage", file.getCodePage(), //$NON-NLS-1$
						new ModifyListener() {
							public void modifyText(ModifyEvent e) {
								file.setCodePage(((Text) e.getSource()).getText());
								origination.fireElementChanged();

							}
						});
			}
		}
	}
	
	/**
	 * Display an error message
	 * 
	 * @param parent
	 * @param contents
	 */
	protected void displayError(Composite parent, Object contents) {

		Label errorText = new Label(parent, SWT.NONE);
		// The contents argument is ignored, so every unsupported object gets the same message.
		errorText.setText(USSADMMessages.Invalid_obj_error);
	}
	
	protected Text createLabelAndText(Composite parent,String label, String textData) {
		// Delegates with a null listener, giving a field whose edits update no model object.
		return createLabelAndText(parent,label,textData,null);
	}
	
	/**
	 * Create a label control and a text control
	 * @param parent
	 * @param label of the two controls
	 * @param textData of the text field
	 */
	protected Text createLabelAndText(Composite parent,String label, String textData, ModifyListener listener) {
		Label textLabel = new Label(parent, SWT.NONE);
		textLabel.setText(label);

		// Text
		Text text = new Text(parent, SWT.BORDER);
		// Null data leaves the field empty instead of being passed to setText.
		if (textData != null) {
			text.setText(textData);
		}
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gd);
		text.setEditable(true);
		
		// The listener is attached after the initial setText, so filling the field with its
		// starting value does not run the listener or fire a model change.
		if(listener != null){
			text.addModifyListener(listener);
		}
		
		return text;
	}
	
	/**
	 * Read-only counterpart of createLabelAndText that returns the value label. A null value
	 * leaves that label blank.
	 */
	protected Label createLabelAndLabel(Composite parent,String labelString, String value){
		Label label = new Label(parent, SWT.NONE);
		label.setText(labelString);
		
		Label valueLabel = new Label(parent, SWT.NONE);
		if(value != null){
			valueLabel.setText(value);
		}
		return valueLabel;
	}
	
	protected Combo createLabelAndCombo(Composite parent,String label, String[] comboTexts, String initialText){
		// Delegates with a null listener, so selections in the returned combo update nothing.
		return createLabelAndCombo(parent,label,comboTexts,initialText,null);
	}
	
	
	protected Combo createLabelAndCombo(Composite parent,String label, String[] comboTexts, String initialText,SelectionListener listener){
		Label textLabel = new Label(parent, SWT.NONE);
		textLabel.setText(label);
		
		// DROP_DOWN without READ_ONLY also lets the user type free text. The system-section
		// listeners react only to selection events, not to typed text.
		Combo comboBox = new Combo(parent,SWT.DROP_DOWN | SWT.BORDER );
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		comboBox.setLayoutData(gd);
		
		for(int i=0; i < comboTexts.length; i++){
			comboBox.add(comboTexts[i]);
		}
		// A null initial text shows the first item, which needs comboTexts to hold at least one
		// entry. With an empty array, getItem(0) fails.
		if(initialText != null){
			comboBox.setText(initialText);
		}
		else{
			comboBox.setText(comboBox.getItem(0));
		}
		
		if(listener != null){
			comboBox.addSelectionListener(listener);
		}
		
		return comboBox;
	}
	
	protected void createDestinationSection(Composite parent, final USSADMDestination destination){
		// Name
		String name = destination.getName();
		String description = destination.getDescription();
		// Same visibility rule as for originations: a name or description with no non-whitespace
		// text gets no row.
		if(name != null && name.trim().length() > 0){
			createLabelAndText(parent, "Destination Name",
					destination.getName(), new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							destination.setName(((Text) e.getSource()).getText());
							destination.fireElementChanged();
						}
					});
		}
		
		if(description != null && description.trim().length() > 0){
			createLabelAndText(parent, "Description",
					destination.getDescription(), new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							destination.setDescription(((Text) e.getSource()).getText());
							destination.fireElementChanged();
						}
					});
		} 
		
		USSADMDeploymentSystem deploymentSystem = (USSADMDeploymentSystem)destination.getSystem();
		// Same fallback as for originations: a system is built from the category and system names,
		// and only when both are non-null.
		if(deploymentSystem == null){
			String categoryName = destination.getDeploymentSystemCategoryName();
			if(categoryName != null){
				String systemName = destination.getDeploymentSystemName();
				if(systemName != null){
					deploymentSystem = new USSADMDeploymentSystem(categoryName);
					deploymentSystem.setName(systemName);
				}
			}
		}
		
		if(deploymentSystem != null){
			createSystemSection(parent, deploymentSystem);
		}
		
		// Destination Action
		
		createLabelAndLabel(parent, "Action", USSADMDestination.actionTexts[destination.getAction()]);
		
		// Destination folder container
		createLabelAndText(parent, "Folder",destination.getContainerName(), 
				new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						destination.setContainerName(((Text) e.getSource()).getText());
						destination.fireElementChanged();
					}
				});
		// The File row is shown only for a non-null resource name, while the folder and codepage
		// rows always appear, empty when their value is null.
		if(destination.getResourceName() != null){
			
			createLabelAndText(parent, "File",destination.getResourceName(), 
					new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							destination.setResourceName(((Text) e.getSource()).getText());
							destination.fireElementChanged();
						}
					});
		}
		
		// Destination codepage
		createLabelAndText(parent, "Codepage", destination.getCodePage(), //$NON-NLS-1$
				new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						destination.setCodePage(((Text) e.getSource()).getText());
						destination.fireElementChanged();

					}
				});
	}
	

}
