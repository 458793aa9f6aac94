/*
 * Carries out MVS dataset and member requests for a deployment. publish reads the requested action
 * and target location from the destination, routes the request to a private helper, and returns
 * that helper's response. Each helper wraps its outcome in a new MVSADMStatus whose return code is
 * 0 for success, mostly 4 for a missing or empty result, and 8 for migrated datasets, failures and
 * caught exceptions, with a reason code naming the case. Add and replace requests first check
 * whether the member exists and then, depending on the deployment system's duplicate setting,
 * replace it, skip it, or ask the user in a blocking dialog. Writes go through
 * createMemberContents, which either copies the member on the host or streams the origination's
 * contents into the target partitioned dataset.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ADMPluginActivator;
import com.ibm.etools.adm.ADMStatus;
import com.ibm.etools.adm.contributors.ADMPublishContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMFileResource;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Each publish call overwrites the origination, destination, location and action fields, and the
 * helpers read those fields, so they always act on the values of the most recent call.
 */
public class MVSADMPublishContributor extends ADMPublishContributor {
    private IADMOrigination origination;
    /**
     * Held as the MVS-specific destination type so publish can read its location and action; the
     * helpers use it for the system attached to returned members.
     */
    private IMVSADMDestination destination;
    private IADMFileResource resource;
    private IMVSADMLocation location;

    /**
     * Starts as the destination's action, but publish may switch it to REPLACE_MEMBER before the
     * final dispatch.
     */
    private int requestAction;

    /**
     * Every dataset and member lookup goes through this object, which publish points at the
     * current deployment system before any helper runs.
     */
    private MVSResourcesUtil resourcesUtil = new MVSResourcesUtil();
    private boolean keepTrying = true;
    /**
     * Written inside the display-thread runnable and read after syncExec returns. It is reset to
     * -1 before each prompt so that an old answer is not reused.
     */
    private int choice = -1;
    private MessageDialog dialog = null;
    private MessageDialog errorDialog = null;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Resolves names from the location in two passes and then dispatches on requestAction. An
	 * unknown action matches no case and returns null, because nothing sets a response.
	 */
	public ADMDeploymentResponse publish(IADMOrigination origination, IADMDestination destination) {
		ADMDeploymentResponse admDeploymentResponse = null;
		this.origination = origination;
		this.destination = (IMVSADMDestination) destination;
		location = this.destination.getLocation();
		requestAction = this.destination.getAction();
		MVSADMDeploymentSystem deploymentSystem = (MVSADMDeploymentSystem)destination.getSystem();
		// This must come before any helper call, since every lookup in resourcesUtil runs against
		// this system.
		resourcesUtil.setDeploymentSystem(deploymentSystem);
		String pdsFilterString = "";
		String pdsName = null;
		String memberName = null;
	
		// Pulls the dataset and member names, or the filter string, that the read-only actions
		// need. Add and replace are handled by the next switch, and GET_FILTERS needs no names.
		switch(requestAction) {
			case IMVSADMDestination.INQUIRE_PDS: // inquire dataset
			case IMVSADMDestination.GET_MEMBER_LIST: // get members
				pdsName = location.getDatasetName();
				break;
			case IMVSADMDestination.INQUIRE_MEMBER: // inquire member
			case IMVSADMDestination.GET_MEMBER: // get member file
				pdsName = location.getDatasetName();
				memberName = location.getName();
				break;			
			case IMVSADMDestination.GET_DATASET_LIST: // inquire datasets
				pdsFilterString = location.getDatasetName();
				break;
		}		
				
		// Only ADD_MEMBER and REPLACE_MEMBER match here. A non-null response left after this
		// switch means the write is skipped and that response is returned as it stands.
		switch(requestAction) {
			case IMVSADMDestination.ADD_MEMBER: // add member
			case IMVSADMDestination.REPLACE_MEMBER: // replace member
				pdsName = location.getDatasetName();
				memberName = location.getName();
				// REPLACE skips the existence check. The value 0 means the user is asked. With any
				// other value an existing member is left alone, and the inquiry response is
				// returned.
				int duplicateResourceAction = deploymentSystem.getDuplicateResourceAction();
				
				if (duplicateResourceAction == MVSADMDeploymentSystem.REPLACE)
					// User has decided to automatically replace member, no need to check whether it exists
					requestAction = IMVSADMDestination.REPLACE_MEMBER;
				else {
					// See if resource exists
					admDeploymentResponse = inquireMember(pdsName, memberName); 
					// Member does not exist, add member
					if (admDeploymentResponse.getReturnCode() == 4) {
						// The member is missing, so the original ADD or REPLACE request goes on to
						// the dispatch below.
						admDeploymentResponse = null;
					}
					else if (admDeploymentResponse.getReturnCode() == 0) {
						// Example: the user clicks Skip (button index 1), so the state becomes 1.
						// Since choice is not 0 and the state is not 0, the inquiry response is
						// returned and nothing is written.
						if (duplicateResourceAction == 0) {
							// inquireMember already sets an OK status. Set to something else for now.
							ADMStatus status = admDeploymentResponse.getStatus();
							// State 0 marks the answer as undecided. Skip later sets it to 1 and
							// Cancel sets it to 4, and any other outcome leaves it at 0 so the
							// write goes ahead.
							status.setState((short) 0);		
	
							// Member exists, prompt user
							choice = -1;
							errorDialog = null;
							// syncExec on the default display runs the dialog on the UI thread and
							// blocks until it closes, so choice and status are set before they are
							// read below.
							Display display = Display.getDefault();
			
							// The title and the first line of the message come from the same
							// resource key with the member name filled in.
							final String existsTitle = WDZADMContributorActivator.getResourceString("Resource_Already_Exists",new String[] {memberName});
							final String existsMessage = WDZADMContributorActivator.getResourceString("Resource_Already_Exists",new String[] {memberName})
										+ "\n\n" + WDZADMContributorActivator.getResourceString("Specify_Action_Request") + "\n\n" + ADMPluginActivator.getResourceString("Replace_Skip_Cancel");
											
							// The anonymous runnable can only assign fields, not locals, which is
							// why the dialog and the chosen button are kept in fields.
							display.syncExec(new Runnable(){
									public void run(){
									Shell parent = new Shell();
									dialog = new MessageDialog(
										parent,
										existsTitle,
										null,
										existsMessage,
										MessageDialog.WARNING,
										new String[] { 
											 WDZADMContributorActivator.getResourceString("Button_Replace_Current"),
											 WDZADMContributorActivator.getResourceString("Button_Skip_Current"),
											 IDialogConstants.CANCEL_LABEL},
										0);
				
									// The return value is the index of the pressed button in the
									// array above: 0 Replace, 1 Skip, 2 Cancel.
									choice = dialog.open();
									parent.dispose();
										// The status updated here is the one inside
										// admDeploymentResponse, so a skip or cancel travels back
										// to the caller in the returned response.
										if (choice == 1) {
											status.setState((short) 1);		
										}
										else if (choice == 2)
											status.setState((short) 4);
								}
							});
								
							// Looking for replace
							if (admDeploymentResponse.getReturnCode() == 4
							|| (admDeploymentResponse.getReturnCode() == 0
							&& choice == 0)) {
									// Replace was chosen, so the request becomes a replace whether
									// it arrived as an add or a replace.
									requestAction = IMVSADMDestination.REPLACE_MEMBER;	
									// Clearing the response lets the dispatch below perform the
									// write.
									admDeploymentResponse = null;
								}
							else if (status.getState() == 0)
								admDeploymentResponse = null;
						}
					} // Return code == OK
					else
						admDeploymentResponse = null;
				}
				// Any inquiry return code other than 0 or 4 also clears the response, so the write
				// is tried anyway.
				break;
			} // if requestAction = (ADD_MEMBER OR REPLACE_MEMBER)
			
			// A null response means either a read-only action or an add or replace that was
			// cleared to proceed.
			if (admDeploymentResponse == null) {
				switch (requestAction) {
					case IMVSADMDestination.INQUIRE_PDS:
						admDeploymentResponse = inquirePartitionedDataset(pdsName);
						break;
					case IMVSADMDestination.GET_MEMBER_LIST:
						admDeploymentResponse = getPartitionedDatasetMembers(pdsName);
						break;
					case IMVSADMDestination.ADD_MEMBER: 
						admDeploymentResponse = addMember(pdsName, memberName);
						break;
					case IMVSADMDestination.REPLACE_MEMBER:
						admDeploymentResponse = replaceMember(pdsName, memberName);
						break;
					case IMVSADMDestination.INQUIRE_MEMBER:
						admDeploymentResponse = inquireMember(pdsName, memberName);
						break; 
					case IMVSADMDestination.GET_MEMBER:
						admDeploymentResponse = getMemberFile(pdsName, memberName);
						break;	
					case IMVSADMDestination.GET_DATASET_LIST:
						admDeploymentResponse = getDatasetList(pdsFilterString);
						break;
					// This is the last case, so it has no break.
					case IMVSADMDestination.GET_FILTERS:
						admDeploymentResponse = getFilters();
				} // switch requestAction
			} // if (admDeploymentResponse == null)
		// This can be null when requestAction matched no case in the dispatch.
		return admDeploymentResponse;
		
	}

	/**
	 * Return code 0 carries an MVSADMDataset built from the dataset's resolved name. A dataset
	 * that is not partitioned fails the cast inside the try and is reported as EXCEPTION_THROWN.
	 */
	private ADMDeploymentResponse inquirePartitionedDataset(String pdsName) {
	    ZOSDataSet zosDataset = resourcesUtil.getZOSDataset(pdsName);
	    ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
	    MVSADMStatus admStatus = new MVSADMStatus();
	    admDeployResponse.setStatus(admStatus);
	    try {
		// Migration is checked before existence, so a migrated dataset is reported with return
		// code 8 even if it also exists.
		if (!zosDataset.isMigrated()) {
		    ZOSPartitionedDataSet zosPartitionedDataSet = (ZOSPartitionedDataSet) zosDataset;
		    if (zosPartitionedDataSet != null && zosPartitionedDataSet.exists()) {
		        admStatus.setReturnCode((short) 0);
		        pdsName = zosPartitionedDataSet.getName();
		        MVSADMDataset responseData = new MVSADMDataset(pdsName);
		        responseData.setZosDataset(zosPartitionedDataSet);
		        admDeployResponse.setResponseData(responseData);
		    }
		    // Dataset doesn't exist
		    else {
		        admStatus.setReturnCode((short) 4);
		        admStatus.setReasonCode(MVSADMStatus.DATASET_NOT_FOUND);
		    }
		}
		// Dataset is migrated
		else {
		    admStatus.setReturnCode((short) 8);
		    admStatus.setReasonCode(MVSADMStatus.DATASET_MIGRATED);
		}
	    }		
	    // Something else happened
	    catch (Exception e) {
		admStatus.setReturnCode((short) 8);
		admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
		admStatus.setException(e);
	    }
	    return admDeployResponse;
	}
	
	// Return the list of dataset filters
	private ADMDeploymentResponse getFilters() {
		// No try block surrounds this: the response data is always the filter list, even when it
		// is empty, and an empty list gets return code 4.
		MVSADMStatus admStatus = new MVSADMStatus();
	    ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
		admDeployResponse.setStatus(admStatus);
		
	    // The filter list is stored before the size check, so callers get the list object for both
	    // return codes.
	    MVSADMFilterList filterList = resourcesUtil.getMVSADMFilters();
		admDeployResponse.setResponseData(filterList);
		if (filterList.getFilters().size() > 0)
			admStatus.setReturnCode((short) 0);
		else { 
			admStatus.setReturnCode((short) 4);
			admStatus.setReasonCode(MVSADMStatus.EMPTY_FILTERS_LIST);
		}
		
		return admDeployResponse;
	}
	
	// Return the list of datasets matching the filter
	private ADMDeploymentResponse getDatasetList(String datasetFilter) {
		// An exception while resolving the filter gives return code 8 with no response data. An
		// empty but resolved list gives return code 4 and still carries the list.
		MVSADMStatus admStatus = new MVSADMStatus();
	    ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
		admDeployResponse.setStatus(admStatus);
		
		try {
			MVSADMDatasetList datasetList = resourcesUtil.getMVSADMDatasets(datasetFilter);
			admDeployResponse.setResponseData(datasetList);
			if (datasetList.getDatasets().size() > 0)
				admStatus.setReturnCode((short) 0);
			else { 
				admStatus.setReturnCode((short) 4);
				admStatus.setReasonCode(MVSADMStatus.EMPTY_DATASET_LIST);
			}
		}
		// The filter string could not be resolved
		catch (Exception e) {
			admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);
			admStatus.setException(e);
		}
		
		return admDeployResponse;
	}

	/**
	 * Follows the same checks as inquirePartitionedDataset, but on success it returns the member
	 * list fetched with the name as passed rather than the resolved dataset name.
	 */
	private ADMDeploymentResponse getPartitionedDatasetMembers(String pdsName) {
	    ZOSDataSet zosDataset = resourcesUtil.getZOSDataset(pdsName);
	    ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
	    MVSADMStatus admStatus = new MVSADMStatus();
	    admDeployResponse.setStatus(admStatus);
	    try {
	        if (!zosDataset.isMigrated()) {
	            ZOSPartitionedDataSet zosPartitionedDataSet = (ZOSPartitionedDataSet) zosDataset;
	            if (zosPartitionedDataSet != null && zosPartitionedDataSet.exists()) {
	            	MVSADMMemberList memberList = resourcesUtil.getMVSADMDatasetMembers(pdsName);
	                admDeployResponse.setResponseData(memberList);
	                admStatus.setReturnCode((short) 0);
	            }
	            // Dataset doesn't exist
	            else
	            {
	                admStatus.setReturnCode((short) 4);
	                admStatus.setReasonCode(MVSADMStatus.DATASET_NOT_FOUND);
	            }
	        }
	        else {
			    admStatus.setReturnCode((short) 8);
			    admStatus.setReasonCode(MVSADMStatus.DATASET_MIGRATED);
	        }
	    }		
	    // Something else happened
	    catch (Exception e) {
	        admStatus.setReturnCode((short) 8);
	        admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
	        admStatus.setException(e);
	    }
	    return admDeployResponse;
	}
	
	/**
	 * publish calls this both for INQUIRE_MEMBER and for the duplicate check before an add or
	 * replace. It returns 4 with MEMBER_NOT_FOUND when the member is missing, and publish relies
	 * on that value.
	 */
	private ADMDeploymentResponse inquireMember(String pdsName, String memberName) {
		ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
		MVSADMStatus admStatus = new MVSADMStatus();
		admDeployResponse.setStatus(admStatus);
		try {
			ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
			if (zosMember != null && zosMember.exists()) {
				MVSADMMember memberResource = new MVSADMMember(pdsName, zosMember.getName());
				memberResource.setZosMember(zosMember);
				memberResource.setSystem(destination.getSystem());
				// The member's contents stream is opened and attached here, so a successful
				// inquiry already gives the caller the data.
				InputStream memberContents = zosMember.getContents();
				memberResource.setMemberContents(memberContents);
				admDeployResponse.setResponseData(memberResource);
				admStatus.setReturnCode((short) 0);
			}
			// Member doesn't exist
			else {
				admStatus.setReturnCode((short) 4);
				admStatus.setReasonCode(MVSADMStatus.MEMBER_NOT_FOUND);
			}
		}		
		// Something else happened
		catch (Exception e) {
			admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
			admStatus.setException(e);
		}

		return admDeployResponse;
	}

	/**
	 * Unlike publish's duplicate check, this treats an existing member as a failure with return
	 * code 8 and MEMBER_ALREADY_EXISTS, and does not overwrite it.
	 */
	private ADMDeploymentResponse addMember(String pdsName, String memberName) {
		ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
		MVSADMStatus admStatus = null;
		try {
			ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
			if (zosMember != null && zosMember.exists()) {
				admStatus = new MVSADMStatus();
				admStatus.setReturnCode((short) 8);
				admStatus.setReasonCode(MVSADMStatus.MEMBER_ALREADY_EXISTS);
			} else {
				// The write's status becomes the response status. Member details are added only
				// when the write returned 0.
				admStatus = createMemberContents(pdsName, memberName);
				if (admStatus.getReturnCode() == 0) {
					// Now refresh member connection (since one was just
					// created)
					zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
					// The member is looked up again after the write, so the returned object
					// reflects the newly created member.
					MVSADMMember memberResource = new MVSADMMember(pdsName, zosMember.getName());
					memberResource.setZosMember(zosMember);
					memberResource.setSystem(destination.getSystem());
					InputStream memberContents = zosMember.getContents();
					memberResource.setMemberContents(memberContents);
					admDeployResponse.setResponseData(memberResource);
				}
			}
		} // Something else happened
		catch (Exception e) {
			// A new status object replaces any partial one, so an exception always shows up as
			// return code 8 with EXCEPTION_THROWN.
			admStatus = new MVSADMStatus();
			admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
			admStatus.setException(e);
		}

		// The status is set here, after the try, so that every path above attaches the status it
		// ended with.
		admDeployResponse.setStatus(admStatus);
		return admDeployResponse;

	}
	
	/**
	 * There is no existence check. createMemberContents overwrites a member it finds and creates
	 * one otherwise.
	 */
	private ADMDeploymentResponse replaceMember(String pdsName, String memberName) {
		MVSADMStatus admStatus = null;
		ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
		try {
			admStatus = createMemberContents(pdsName, memberName);
			if (admStatus.getReturnCode() == 0) {
				// Now refresh member connection (since one was just written)
				ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
				MVSADMMember memberResource = new MVSADMMember(pdsName, zosMember.getName());
				memberResource.setZosMember(zosMember);
				memberResource.setSystem(destination.getSystem());
				InputStream memberContents = zosMember.getContents();
				memberResource.setMemberContents(memberContents);
				admDeployResponse.setResponseData(memberResource);
			}
		} // Something else happened
		catch (Exception e) {
			admStatus = new MVSADMStatus();
			admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
			admStatus.setException(e);
		}

		// On success the response also carries the refreshed member together with its contents
		// stream.
		admDeployResponse.setStatus(admStatus);
		return admDeployResponse;
	
	}
    
    /**
     * Returns only a status; the caller builds the response. A member origination is copied on the
     * host when both systems match; otherwise the contents are resolved to a stream and written
     * with the origination's code page.
     */
    private MVSADMStatus createMemberContents(String pdsName, String memberName) {
	MVSADMStatus admStatus = new MVSADMStatus();
	// This is also stored in the resource field, and the origination's system is attached before
	// its code page and content type are read.
	resource = (IADMFileResource) origination.getResource();
		resource.setSystem(origination.getSystem());
		String localEncoding = resource.getCodePage();
	// A content type of 1 is handled as binary below, and the code page is then dropped so no
	// conversion is applied.
	int transferType = resource.getContentType();
	try {

	    // Determine how to transfer the contents depending on origination
	    // and destination systems

	    if (resource instanceof MVSADMMember) {
		// Systems count as the same only when both the system name and the category name match,
		// with case ignored.
		MVSADMMember originationMember = (MVSADMMember) resource;
		String originationSystemName = originationMember.getSystem().getName();
				String originationCategoryName = originationMember.getSystem().getDeploymentSystemCategoryName();
		String destinationSystemName = destination.getSystem().getName();
		String destinationCategoryName = destination.getSystem().getDeploymentSystemCategoryName();

		// Origination and destination systems are the same, copy
		// member
				if (originationSystemName.equalsIgnoreCase(destinationSystemName)
						&& originationCategoryName.equalsIgnoreCase(destinationCategoryName)) {
		    // The host-side copy of the origination member into the target dataset sets no return
		    // code, so callers see whatever a new MVSADMStatus holds.
		    PartitionedDataSet targetPds = resourcesUtil.getPartitionedDataset(pdsName);
		    ZOSDataSetMember zosMember = originationMember.getZosMember();
		    IMVSResource originationResource = zosMember.getMvsResource();
		    originationResource.copy(targetPds, memberName, new NullProgressMonitor());
		}
		// Different systems, take the contents from the origination
		// member's file
		else {
		    InputStream contents = null;
		    // Only a workspace IFile can supply contents here. Any other object leaves contents
		    // null, which gives ORIGINATION_CONTENTS_NOT_SUPPORTED.
		    Object thisFile = originationMember.getFile();
		    IFile iFile = null;

		    if (thisFile instanceof IFile) {
			iFile = (IFile) thisFile;
			contents = iFile.getContents();
		    }
				
		    if (contents != null) {
						// Only a null lookup counts as absent in this branch; exists() is not
						// checked, so any non-null member has its contents replaced.
						String encoding = localEncoding;
			// Binary transfer, no code page conversion
			if (transferType == 1)
							encoding = null;

			// See if member exists
			ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
			// Yes, replace contents
			if (zosMember != null)
							zosMember.setContents(contents, true, encoding, new NullProgressMonitor());
			// No, create new member
			else {
			    // A missing member is created in the dataset unless the dataset is migrated, and
			    // the migrated case gives return code 8 with DATASET_MIGRATED.
			    ZOSDataSet zosDataset = resourcesUtil.getZOSDataset(pdsName);
			    if (!zosDataset.isMigrated()) {
				ZOSPartitionedDataSet zosPartitionedDataSet = (ZOSPartitionedDataSet) zosDataset;
								zosPartitionedDataSet.createMember(memberName, contents, encoding,
										new NullProgressMonitor());
			    }
			    else {
								admStatus.setReturnCode((short) 8);
				admStatus.setReasonCode(MVSADMStatus.DATASET_MIGRATED);
			    }
			}

						// At this point return code 8 can only come from the migrated case, so
						// every other path is marked as a success.
						if (admStatus.getReturnCode() != 8)
							admStatus.setReturnCode((short) 0);
		    }
				// Contents not supported
				else {
					admStatus.setReturnCode((short) 8);
					admStatus.setReasonCode(MVSADMStatus.ORIGINATION_CONTENTS_NOT_SUPPORTED);
		    }

		} // Different systems
	    } // Resource instance of MVSADMMember
	    // Not member connection, check contents
	    else {
		InputStream contents = null;

				// Supported content forms are a workspace IFile, a workspace path that resolves to
				// an IFile, a String, a java.io.File, and an InputStream. Anything else leaves
				// contents null.
				Object contentsResource = resource.getContents();
		IFile iFile = null;

		if (contentsResource instanceof IFile) {
		    iFile = (IFile) contentsResource;
		    contents = iFile.getContents();
		}

				// File Path
				else if (contentsResource instanceof IPath) {
					// The path is resolved against the workspace root. A path that names a folder
					// or no resource leaves contents null.
					IPath path = (IPath) contentsResource;
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
					IResource workspaceResource = workspaceRoot.findMember(path);
					if (workspaceResource != null && workspaceResource instanceof IFile) {
						IFile workspaceFile = (IFile) workspaceResource;
						contents = workspaceFile.getContents();
					}
				} // if origination is path
		// String with contents
				else if (contentsResource instanceof String) {
					// A null or blank code page, for example "  " which trims to empty, makes
					// getBytes use the platform default charset. Otherwise the bytes are encoded
					// in the resource's code page.
					String stringContents = (String) contentsResource;
					// text is stored from the resource's code page, if it has one
					contents = new ByteArrayInputStream(localEncoding == null || localEncoding.trim().length() == 0
							? stringContents.getBytes() : stringContents.getBytes(localEncoding));
				}
		// File resource
				else if (contentsResource instanceof File) {
			File thisFile = (File) contentsResource;
			contents = new FileInputStream(thisFile);
		}
		// Input stream
				else if (contentsResource instanceof InputStream)
					contents = (InputStream) contentsResource;

		// From here the write follows the same steps as the member branch: binary drops the
		// encoding, an existing member is overwritten, and a missing one is created unless the
		// dataset is migrated.
		if (contents != null) {
					String encoding = localEncoding;
		    // Binary transfer, no code page conversion
		    if (transferType == 1)
			encoding = null;

		    // See if member exists
		    ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);
		    // Yes, replace contents
		    if (zosMember != null)
			zosMember.setContents(contents, true, encoding, new NullProgressMonitor());
		    // No, create new member 
		    else {
			ZOSDataSet zosDataset = resourcesUtil.getZOSDataset(pdsName);
			if (!zosDataset.isMigrated()) {
			    ZOSPartitionedDataSet zosPartitionedDataSet = (ZOSPartitionedDataSet) zosDataset;
					zosPartitionedDataSet.createMember(memberName, contents, encoding,
							new NullProgressMonitor());
			}
			else {	    
					admStatus.setReturnCode((short) 8);
			    admStatus.setReasonCode(MVSADMStatus.DATASET_MIGRATED);
			}
		    }
		    // As in the member branch, only the migrated case can have set 8 by this point.
		    if (admStatus.getReturnCode() != 8)
				admStatus.setReturnCode((short) 0);
		}
		else { 
					// Contents that could not be resolved give return code 8 with
					// ORIGINATION_CONTENTS_NOT_SUPPORTED, and nothing is written.
					admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.ORIGINATION_CONTENTS_NOT_SUPPORTED);
		}
	    }
	} // Something else happened
	catch (Exception e) {
	    {
				// Unlike addMember and replaceMember, this updates the same status object, so a
				// reason code set earlier is overwritten by EXCEPTION_THROWN.
				admStatus.setReturnCode((short) 8);
			admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
	    admStatus.setException(e);
			}
		}

	return admStatus;

    }

    /**
     * Behaves like inquireMember, but reports a missing member with return code 8 instead of 4, so
     * the GET_MEMBER caller sees it as a failure.
     */
    private ADMDeploymentResponse getMemberFile(String pdsName, String memberName) {

	ADMDeploymentResponse admDeployResponse = new ADMDeploymentResponse();
	MVSADMStatus admStatus = new MVSADMStatus();
	admDeployResponse.setStatus(admStatus);

	try {
	    ZOSDataSetMember zosMember = resourcesUtil.getZOSDatasetMember(pdsName, memberName);

	    if (zosMember != null && zosMember.exists()) {
		MVSADMMember memberResource = new MVSADMMember(pdsName, zosMember.getName());
		memberResource.setZosMember(zosMember);
		memberResource.setSystem(destination.getSystem());
		InputStream memberContents = zosMember.getContents();
		memberResource.setMemberContents(memberContents);
		admDeployResponse.setResponseData(memberResource);
		admStatus.setReturnCode((short) 0);
	    }
	    else {
		admStatus.setReturnCode((short) 8);
		admStatus.setReasonCode(MVSADMStatus.MEMBER_NOT_FOUND);
	    }
	}
	catch (Exception e) {
	    admStatus.setReturnCode((short) 8);
	    admStatus.setReasonCode(MVSADMStatus.EXCEPTION_THROWN);							
	    admStatus.setException(e);
	}

	return admDeployResponse;
    }

    /**
     * This and the two methods below pass straight through to MVSADMUtil and use none of this
     * object's fields.
     */
    public List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName) {
	return MVSADMUtil.getAvailableDeploymentSystems(categoryName);
    }
    
	public IADMDeploymentSystem findSystem(String deploymentSystemName, String categoryName) {
		return MVSADMUtil.findSystem(deploymentSystemName, categoryName);
    }

	public IADMDeploymentSystem getDefaultSystem(String systemName, String categoryName) {
		return MVSADMUtil.getDefaultSystem(systemName, categoryName);
    }

}
