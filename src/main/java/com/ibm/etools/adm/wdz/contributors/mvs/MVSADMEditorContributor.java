/*
 * Builds SWT editor panels for MVS deployment model objects. displayContents creates a two-column
 * grid and picks a section builder from the runtime type of the contents: destination, deployment
 * system or origination. Any other object gets an error label. Each section is built from helpers
 * that add one label and one control per row. The edit listeners write the widget value back into
 * the model object and then call fireElementChanged. Destination and origination sections also
 * embed the system section for their deployment system, building a new system object from stored
 * category and system names when none is attached.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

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
 * A MVS "feature" contributes information to a Generic Feature Editor for
 * display.
 * <p>
 * Destinations, deployment systems and originations each get a section of
 * text fields, labels and combo boxes for viewing and editing their values.
 */

public class MVSADMEditorContributor extends ADMEditorContributor {

   private static final long serialVersionUID = 1L;
   
   @Override
   public Composite displayContents(Composite parent, Object contents) {

      Composite resourceComposite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      // Two columns because every helper adds exactly two widgets, a label followed by its
      // control, so each pair lands on one row; adding a single widget elsewhere would shift every
      // later pair.
      layout.numColumns = 2;
      resourceComposite.setLayout(layout);
      resourceComposite
         .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      if (contents instanceof MVSADMDestination) {
         MVSADMDestination destination = (MVSADMDestination) contents;
         createDestinationSection(resourceComposite, destination);
      } else if (contents instanceof MVSADMDeploymentSystem) {
         MVSADMDeploymentSystem system = (MVSADMDeploymentSystem) contents;
         createSystemSection(resourceComposite, system);
      } else if (contents instanceof ADMOrigination) {
         ADMOrigination origination = (ADMOrigination) contents;
         createOriginationSection(resourceComposite, origination);
      } else {
         // Also reached when contents is null, since instanceof is false for null, so a bad input
         // yields a message label instead of an exception.
         displayError(resourceComposite, contents);
      }
      return resourceComposite;

   }

   /**
    * @see com.ibm.etools.adm.contributors.ADMEditorContributor#isEnabled()
    */
   public boolean isEnabled() {
      return false;
   }

   /**
    * @see
    * com.ibm.etools.adm.contributors.ADMEditorContributor#hasInteractivePage()
    */
   public boolean hasInteractivePage() {
      return false;
   }

   /**
    * @param parent
    * @param system
    */
   protected void createSystemSection(
      Composite parent, final MVSADMDeploymentSystem system) {

      // show system name
      createLabelAndText(
         parent, 
         WDZADMContributorActivator
            .getResourceString("System_Name"),
         system.getName(), new ModifyListener() {
            // SWT sends a ModifyEvent on every change to the text, so the model is updated and
            // fireElementChanged is called once per keystroke, not once per finished edit.
            public void modifyText(ModifyEvent e) {
               system.setName(((Text) e.getSource()).getText());
               system.fireElementChanged();
            }
         });

      // show system description
      createLabelAndText(
         parent, 
         WDZADMContributorActivator
            .getResourceString("System_Description"),
         system.getDescription(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               system.setDescription(((Text) e.getSource()).getText());
               system.fireElementChanged();
            }
         });

      // show system connection status
      createLabelAndLabel(
         parent, 
         WDZADMContributorActivator
            .getResourceString("System_Connected"),
         Boolean.toString(system.isConnected()));
      
      // show system codepage
      createLabelAndText(
         parent, 
         WDZADMContributorActivator
            .getResourceString("System_Codepage"),
         system.getCodePage(),
         new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               system.setCodePage(((Text) e.getSource()).getText());
               system.fireElementChanged();
            }
         });

      // show duplicate resource action
      final String[] actionTexts = new String[] { 
         WDZADMContributorActivator
            .getResourceString("Prompt_Action"), 
         WDZADMContributorActivator
            .getResourceString("Replace_Resource_Action"), 
         WDZADMContributorActivator
            .getResourceString("Skip_Current_Action"),
         WDZADMContributorActivator
            .getResourceString("Skip_System_Action"), 
         WDZADMContributorActivator
            .getResourceString("Skip_Category_Action"),
         WDZADMContributorActivator
            .getResourceString("Retry_Action"), 
      };
      // Same choices as actionTexts minus the replace option; the fault listener below likewise
      // never stores a replace value.
      final String[] errorActionTexts = new String[] { 
         WDZADMContributorActivator
            .getResourceString("Prompt_Action"), 
         WDZADMContributorActivator
            .getResourceString("Skip_Current_Action"),
         WDZADMContributorActivator
            .getResourceString("Skip_System_Action"), 
         WDZADMContributorActivator
            .getResourceString("Skip_Category_Action"),
         WDZADMContributorActivator
            .getResourceString("Retry_Action"), 
      };
      // the texts of the stored action values, indexed as MVSADMDeploymentSystem.actionTexts
      final String[] valueTexts = new String[] { 
         actionTexts[0], actionTexts[2], actionTexts[3], actionTexts[4], 
         null, actionTexts[5], actionTexts[1] };
      
      // The stored action value indexes valueTexts to find the text to show. For example, 6 gives
      // actionTexts[1] (replace) and 2 gives actionTexts[3] (skip system). A stored 4 gives null,
      // so createLabelAndCombo shows the first item (prompt). Values below 0 or above 6 throw
      // ArrayIndexOutOfBoundsException.
      createLabelAndCombo(
         parent, 
         WDZADMContributorActivator
            .getResourceString("Duplicate_Entry"),
         actionTexts, 
         valueTexts[system.getDuplicateResourceAction()], 
         new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
               // Matching is by displayed text, compared without case against freshly looked-up
               // resource strings, not by combo index. Prompt, skip current, skip system, skip
               // category and retry store 0, 1, 2, 3 and 5. Replace stores
               // MVSADMDeploymentSystem.REPLACE.
               String comboText = ((Combo) e.getSource()).getText();
               if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Prompt_Action")))
                  system.setDuplicateResourceAction(0);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Replace_Resource_Action")))
                  system.setDuplicateResourceAction(MVSADMDeploymentSystem.REPLACE);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_Current_Action")))
                  system.setDuplicateResourceAction(1);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_System_Action")))
                  system.setDuplicateResourceAction(2);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_Category_Action")))
                  system.setDuplicateResourceAction(3);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Retry_Action")))
                  system.setDuplicateResourceAction(5);

               // Called even when the text matched none of the choices, in which case the stored
               // action is left as it was.
               system.fireElementChanged();
            }
         });

      // Uses the same valueTexts lookup as the duplicate action, so a stored fault action of 4
      // also shows the first item, and out-of-range values throw.
      createLabelAndCombo(
         parent, 
         WDZADMContributorActivator
            .getResourceString("Severe_Error"),
         errorActionTexts, 
         valueTexts[system.getFaultAction()], 
         new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
               String comboText = ((Combo) e.getSource()).getText();
               // Maps prompt to 0, skip current to 1, skip system to 2, skip category to 3 and
               // retry to 5; no branch here ever stores 4 or a replace value.
               if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Prompt_Action")))
                  system.setFaultAction(0);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_Current_Action")))
                  system.setFaultAction(1);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_System_Action")))
                  system.setFaultAction(2);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Skip_Category_Action")))
                  system.setFaultAction(3);
               else if (comboText.equalsIgnoreCase(
                  WDZADMContributorActivator
                     .getResourceString("Retry_Action")))
                  system.setFaultAction(5);
               
               system.fireElementChanged();
            }
         });
      

   }
   
   /**
    * @param parent
    * @param origination
    */
   protected void createOriginationSection(final Composite parent, 
                                           final ADMOrigination origination) {

      // Unlike the system section, these origination labels are literal strings rather than
      // resource lookups.
      createLabelAndText(
         parent,
         "Origination Name",
         origination.getName(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               origination.setName(((Text) e.getSource()).getText());
               origination.fireElementChanged();
            }
         });

      createLabelAndText(
         parent, "Description",
         origination.getDescription(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               origination.setDescription(((Text) e.getSource()).getText());
               origination.fireElementChanged();
            }
         });
      
      // The cast throws ClassCastException if the attached system is any other
      // IADMDeploymentSystem type. When none is attached, a new system is built only if both the
      // category name and the system name are non-null. It is passed only to createSystemSection,
      // so edits in that section change this new instance.
      MVSADMDeploymentSystem deploymentSystem = 
         (MVSADMDeploymentSystem)origination.getSystem();
      if (deploymentSystem == null) {
         String categoryName = 
            origination.getDeploymentSystemCategoryName();
         if (categoryName != null) {
            String systemName = 
               origination.getDeploymentSystemName();
            if (systemName != null) {
               deploymentSystem = new MVSADMDeploymentSystem(categoryName);
               deploymentSystem.setName(systemName);
            }
         }
      }
      if (deploymentSystem != null) {
         createSystemSection(parent, deploymentSystem);
      }


      // The resource type decides which extra rows appear: a dataset adds name and codepage, a
      // member adds PDS name, member name and codepage, and anything else adds nothing. Edits here
      // fire the change on the origination, not on the dataset or member.
      Object resource = origination.getResource();
      if (resource instanceof MVSADMDataset) {
         final MVSADMDataset dataset = (MVSADMDataset)resource;
         createLabelAndText(
            parent, 
            "Dataset",
            dataset.getName(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  dataset.setName(((Text) e.getSource()).getText());
                  origination.fireElementChanged();
               }
            });
         createLabelAndText(
            parent, 
            "Codepage",
            dataset.getCodePage(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  dataset.setCodePage(((Text) e.getSource()).getText());
                  origination.fireElementChanged();
               }
            });
      } else if (resource instanceof MVSADMMember) {
         final MVSADMMember member = (MVSADMMember)resource;
         createLabelAndText(
            parent, 
            "Dataset",
            member.getPdsName(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  member.setPdsName(((Text) e.getSource()).getText());
                  origination.fireElementChanged();
               }
            });
         createLabelAndText(
            parent, "Member",
            member.getName(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  member.setName(((Text) e.getSource()).getText());
                  origination.fireElementChanged();
               }
            });
         createLabelAndText(
            parent, 
            "Codepage",
            member.getCodePage(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  member.setCodePage(((Text) e.getSource()).getText());
                  origination.fireElementChanged();
               }
            });
      }
   }

   /**
    * @param parent
    * @param contents
    */
   protected void displayError(Composite parent, Object contents) {

      Label label = new Label(parent, SWT.NONE);
      // The contents argument does not affect the text; every unsupported object shows the same
      // message in a single grid cell.
      label.setText(MVSADMMessages.Invalid_obj_error);

   }

   /**
    * @param parent
    * @param label
    * @param textData
    * @return the Text field for further use
    */
   protected Text createLabelAndText(Composite parent, String label,
      String textData) {
      // Passing a null listener gives an editable field whose changes are not written back to any
      // model object.
      return createLabelAndText(parent, label, textData, null);
   }

   /**
    * @param parent
    * @param label
    * @param textData
    * @param listener
    * @return the Text field for further use
    */
   protected Text createLabelAndText(Composite parent, String label,
      String textData, ModifyListener listener) {

      // create the label
      Label textLabel = new Label(parent, SWT.NONE);
      textLabel.setText(label);

      // create the Text field
      Text text = new Text(parent, SWT.BORDER);

      // SWT's Text.setText rejects null with IllegalArgumentException, so a null value leaves the
      // field empty instead.
      if (textData != null)
         text.setText(textData);

      // fill the control horizontally
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      text.setLayoutData(gd);
      text.setEditable(true);

      // The listener is attached only after the initial text is set, so filling the field does not
      // trigger a model update or fireElementChanged.
      if (listener != null) text.addModifyListener(listener);
      
      return text;
   }

   /**
    * @param parent
    * @param labelString
    * @param value
    * @return the Label control for further use
    */
   protected Label createLabelAndLabel(Composite parent, String labelString,
      String value) {

      // create the Label
      Label infoLabel = new Label(parent, SWT.NONE);
      infoLabel.setText(labelString);

      // create the Label
      Label label = new Label(parent, SWT.NONE);

      // The value is not null-checked, and SWT's Label.setText rejects null, so callers must pass
      // a non-null string.
      label.setText(value);

      return label;
   }

   protected Combo createLabelAndCombo(Composite parent, String label,
      String[] comboTexts, String initialText) {
      // Without a listener the combo's selection never reaches the model.
      return createLabelAndCombo(parent, label, comboTexts, initialText, null);
   }
   /**
    * @param parent
    * @param label
    * @param comboTexts
    * @param initialText
    * @param listener
    * @return the Combo field for further use
    */
   protected Combo createLabelAndCombo(Composite parent, String label,
      String[] comboTexts, String initialText, SelectionListener listener) {

      // create the Label
      Label infoLabel = new Label(parent, SWT.NONE);
      infoLabel.setText(label);

      // create the combo box
      Combo comboBox = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN);
      
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      comboBox.setLayoutData(gd);

      // Items keep array order, but the listeners in this class map choices back by text, so
      // reordering the arrays does not change the values that get stored.
      for (int i = 0; i < comboTexts.length; i++)
         comboBox.add(comboTexts[i]);


      // force selection of first item if not otherwise set
      if (initialText != null)
         comboBox.setText(initialText);
      else
         comboBox.setText(comboBox.getItem(0));
      
      // Added after the initial text is set; only list selections reach widgetSelected, and typed
      // text in this editable drop-down does not.
      if (listener != null)
            comboBox.addSelectionListener(listener);
      
      return comboBox;
   }
   
   /**
    * Builds the action row first and then the name, description, system, dataset, member and
    * codepage rows. The action value indexes MVSADMDestination.actionTexts, so it must lie within
    * that array.
    */
   protected void createDestinationSection(Composite parent,
                                           final MVSADMDestination destination) {

      // show the deploy action
      createLabelAndLabel(
         parent, 
         MVSADMMessages.Deploy_Action_ID,
         MVSADMDestination.actionTexts[destination.getAction()]);

      // show destination name, if one exists
      String name = destination.getName();
      // The name and description are read once here, before any widget exists; later edits do not
      // change whether their rows are shown.
      String description = destination.getDescription();
      // Null, empty or whitespace-only values omit the row entirely. For example, a name of "  "
      // gives no name field, so such a destination cannot be given a name from this panel.
      if (name != null && name.trim().length() > 0)
         createLabelAndText(parent, "Destination Name",
            destination.getName(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  destination.setName(((Text) e.getSource()).getText());
                  destination.fireElementChanged();
               }
            });

      // show destination description, if one exists
      if (description != null && description.trim().length() > 0)
         createLabelAndText(parent, "Description",
            destination.getDescription(), new ModifyListener() {
               public void modifyText(ModifyEvent e) {
                  destination.setDescription(((Text) e.getSource()).getText());
                  destination.fireElementChanged();
               }
            });

      // Same lookup as in the origination section: the cast requires an MVS system, and a new
      // system is built from the category and system names only when both are present.
      MVSADMDeploymentSystem deploymentSystem = 
         (MVSADMDeploymentSystem)destination.getSystem();
      if (deploymentSystem == null) {
         String categoryName = 
            destination.getDeploymentSystemCategoryName();
         if (categoryName != null) {
            String systemName = 
               destination.getDeploymentSystemName();
            if (systemName != null) {
               deploymentSystem = new MVSADMDeploymentSystem(categoryName);
               deploymentSystem.setName(systemName);
            }
         }
      }
      if (deploymentSystem != null) {
         createSystemSection(parent, deploymentSystem);
      }

      // The dataset, member and codepage rows are always added, unlike name and description; a
      // null value just leaves the field empty.
      createLabelAndText(parent, "Dataset",
         destination.getDatasetName(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               destination.setDatasetName(((Text) e.getSource()).getText());
               destination.fireElementChanged();
            }
         });
      
      createLabelAndText(parent, "Member",
         destination.getMemberName(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               destination.setMemberName(((Text) e.getSource()).getText());
               destination.fireElementChanged();
            }
         });

      createLabelAndText(parent, "Codepage",
         destination.getCodePage(), new ModifyListener() {
            public void modifyText(ModifyEvent e) {
               destination.setCodePage(((Text) e.getSource()).getText());
               destination.fireElementChanged();
            }
         });
      
   }   

}
