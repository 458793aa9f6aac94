/*
 * Publishes deployment requests to a remote USS folder and file through a remote file subsystem.
 * Each request returns an ADMDeploymentResponse whose status uses return code 0 for success or
 * existence, 4 for not found and 8 for failure. publish is the entry point: it stores the
 * origination, destination and location in fields, resolves the container into remoteDirectory,
 * and decides how an existing file is handled. It then dispatches to one private handler per
 * action. The handlers read those fields and several read or replace destRemoteFile, so they
 * depend on publish having set up the current request first.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ADMPluginActivator;
import com.ibm.etools.adm.ADMStatus;
import com.ibm.etools.adm.contributors.ADMPublishContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMFileResource;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.wdz.contributors.WDZADMContributorActivator;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;
import com.ibm.ftt.resources.uss.ussphysical.impl.HFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.impl.USSSystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class USSADMPublishContributor extends ADMPublishContributor {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Content type of the resource being copied, refreshed on each copyFileToRemote call; only 0
	 * allows text conversion.
	 */
	private int transferType;
	/**
	 * Replaced only when the deployment system supplies a universal file subsystem, so a null
	 * there keeps the value from an earlier publish; getFile passes it on in its response data.
	 */
	private ISubSystem ussSubsystem;
	/**
	 * Container folder resolved by publish for each request; every handler checks it for null and
	 * existence before using the remote side.
	 */
	private HFSDirectory remoteDirectory;
	/**
	 * Target cached across calls within one request: publish clears it, inquireFile and getFile
	 * look it up only while it is null, and addFile and addFolder replace it.
	 */
	private IRemoteFile destRemoteFile = null;
	private IADMOrigination origination;
	private IUSSADMDestination destination;
	private IUSSADMLocation location;
	private IADMFileResource resource;
	/**
	 * Contents object taken from the origination resource in addFile; its runtime type decides how
	 * the input stream is opened.
	 */
	private Object deploymentData;
	/**
	 * Starts as the destination's action, but publish may turn ADD_FILE into REPLACE_FILE before
	 * dispatching.
	 */
	private int requestAction;
	private USSResourcesUtil resourcesUtil = new USSResourcesUtil();

	/**
	 * Index of the dialog button pressed, written on the UI thread inside syncExec and read by
	 * publish afterwards; -1 until a choice is made.
	 */
	private int choice = -1;
	private MessageDialog dialog = null;
	

	/**
	 * Default constructor
	 */
	public USSADMPublishContributor() {	
		super();
	}	

	/**
	 * Override method to access UI components
	 */
	public ADMDeploymentResponse publish(IADMOrigination origination, IADMDestination destination) {

		ADMDeploymentResponse response = null;

		this.origination = origination;
		this.destination = (IUSSADMDestination)destination;
		this.location = this.destination.getLocation();

		// Cleared per request so inquireFile and getFile look the target up again instead of
		// reusing a file from a previous publish.
		destRemoteFile = null;
		requestAction = this.destination.getAction();

		USSADMDeploymentSystem ussDeploymentSystem = (USSADMDeploymentSystem)destination.getSystem();
		resourcesUtil.setDeploymentSystem(ussDeploymentSystem);

		if(ussDeploymentSystem.getUniversalFileSubsystem() != null) {
			this.ussSubsystem = ussDeploymentSystem.getUniversalFileSubsystem();
		}
		
		//
		// Set destination code page to input data set, i.e. deployment
		// system, if code page is blank, for text uploads.
		//
		
		String remoteCodePage = this.destination.getCodePage();
		// Null and blank both count as unset; copyFileToRemote later compares this code page with
		// the local encoding.
		if(remoteCodePage == null || remoteCodePage.trim().length() == 0) {
			this.destination.setCodePage(ussDeploymentSystem.getCodePage());
		}

		String folderName = this.location.getContainerName();

		USSSystem zSystemImage = ussDeploymentSystem.getZSystemImage();
		IHFSRoot root= PBResourceUssUtils.createRoot(zSystemImage);
		// The handlers check both null and non-existence, so this lookup need not succeed.
		remoteDirectory = this.resourcesUtil.getUSSRemoteDirectory(root,folderName);

		// Only file additions go through duplicate handling; every other action reaches the
		// dispatch below with response still null.
		switch(requestAction) {
		case IUSSADMDestination.ADD_FILE :
		case IUSSADMDestination.REPLACE_FILE :
			// With the REPLACE setting there is no inquiry or prompt, and addFile will overwrite
			// any existing file.
			int duplicateResourceAction = ussDeploymentSystem.getDuplicateResourceAction();
			if (duplicateResourceAction == USSADMDeploymentSystem.REPLACE) {
				requestAction = IUSSADMDestination.REPLACE_FILE;
				break;
			}
			// Return code 4 lets the add proceed; 0 with setting 0 prompts the user; 0 with any
			// other setting, or 8, is returned as is and no file is written.
			response = inquireFile();
			if(response.getReturnCode() == 4) {
				/*
				 * File does not exist.
				 */
				response = null;
			} else if(response.getReturnCode() == 0 && duplicateResourceAction == 0) {
				/*
				 * Establish default target state for prompt.
				 */
				final ADMStatus status = response.getStatus();
				status.setState((short) 0);
				choice = -1;

				Display display = Display.getDefault();
				
				final String existsTitle = WDZADMContributorActivator.getResourceString("Resource_Already_Exists", new String[] { location.getResourceName()});
				final String existsMessage = WDZADMContributorActivator.getResourceString("Resource_Already_Exists", new String[] { location.getResourceName()}) + "\n\n" +
				WDZADMContributorActivator.getResourceString("Specify_Action_Request") + "\n\n" +
				ADMPluginActivator.getResourceString("Replace_Skip_Cancel");
				
				// syncExec runs the dialog on the UI thread and blocks until it returns, so choice
				// and the status state are set before the checks below.
				display.syncExec(new Runnable() {
					
					public void run() {	
						
						Shell parent = new Shell();
						dialog = new MessageDialog(parent ,existsTitle,null, 
								existsMessage, MessageDialog.WARNING, new String[]{WDZADMContributorActivator.getResourceString("Button_Replace_Current"), WDZADMContributorActivator.getResourceString("Button_Skip_Current"), IDialogConstants.CANCEL_LABEL},0);
						// open returns the index of the pressed button: 0 for the first label, 1
						// for the second, 2 for the cancel label.
						choice = dialog.open();
						parent.dispose();

						// The second button sets state 1 and the cancel button sets state 4;
						// either way the response below is kept and no file is written.
						if(choice == 1) {
							status.setState((short) 1);
						} else if(choice == 2) {
							status.setState((short) 4);
						}
					}
				});

				// The return code is 0 here, so only choice matters: 0 turns the request into a
				// replace, while any other choice keeps the response if a state was set and
				// otherwise clears it. For example, a choice outside 0 to 2 leaves state 0, so
				// dispatch runs the original ADD_FILE or REPLACE_FILE.
				if(response.getReturnCode() != 4 &&
						(response.getReturnCode() != 0 || choice != 0)) {
					if(status.getState() == 0) {
						response = null;
					}
				} else {
					requestAction = IUSSADMDestination.REPLACE_FILE;
					response = null;
				}
			} 
			break;
		}	

		// A response already set here is the inquiry result and ends the request; an action
		// matching no case leaves publish returning null.
		if(response == null) {
			switch(requestAction) {
			case IUSSADMDestination.ADD_FOLDER :
				response = addFolder();
				break;
			case IUSSADMDestination.INQUIRE_FOLDER :
				response = inquireFolder();
				break;
			case IUSSADMDestination.GET_FILE_LIST :
				response = getFolderFilesList();
				break;
			case IUSSADMDestination.INQUIRE_FILE :
				response = inquireFile();
				break;
			case IUSSADMDestination.REPLACE_FILE :
				response = addFile(true);
				break;
			case IUSSADMDestination.GET_FILE :
				response = getFile();
				break;
			case IUSSADMDestination.ADD_FILE :
				response = addFile(false);
				break;
			}
		}

		return response;
	}

	/**
	 * These three lookups pass their arguments straight to USSADMUtil and keep no state here.
	 */
	public java.util.List<IADMDeploymentSystem> getAvailableDeploymentSystems(String categoryName) {
		return USSADMUtil.getAvailableDeploymentSystems(categoryName);
	}

	public IADMDeploymentSystem findSystem(String deploymentSystemName, String categoryName) {
		return USSADMUtil.findSystem(deploymentSystemName, categoryName);
	}

	public IADMDeploymentSystem getDefaultSystem(String systemName, String categoryName) {
		return USSADMUtil.getDefaultSystem(systemName, categoryName);
	}

	/**
	 * Inquire Folder.
	 * 
	 * @return ADMDeploymentResponse
	 */
	private ADMDeploymentResponse inquireFolder() {

		// The response data names the requested container and resource before any check runs, so
		// every outcome reports what was asked about.
		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Update response destination specified.

		USSADMFileResource resource = new USSADMFileResource();
		resource.setContainerName(this.location.getContainerName());
		resource.setResourceName(this.location.getResourceName());
		resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());

		response.setResponseData(resource);

		// Set Response

		USSADMStatus status = new USSADMStatus();
		response.setStatus(status);

		/*
		 * See if target folder exists.
		 */

		try {

			// Only the container folder is checked; the resource name is not looked up.
			if(	this.remoteDirectory != null &&
					this.remoteDirectory.exists() == true) {
				status.setReturnCode((short) 0);
			} else {
				status.setReturnCode((short) 4);
				status.setReasonCode(USSADMStatus.FOLDER_NOT_FOUND);
			}

		} catch (Exception e) {
			// An exception from the check becomes return code 8 with the exception attached
			// instead of propagating; the other handlers follow the same pattern.
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return response;
	}

	/**
	 * Get Folder Files List.
	 * 
	 * @return ADMDeploymentResponse
	 */
	private ADMDeploymentResponse getFolderFilesList() {

		// Unlike the other handlers, response data is set only on success, and then it holds the
		// file listing instead of a resource description.
		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Set Response

		USSADMStatus status = new USSADMStatus();
		response.setStatus(status);

		/*
		 * List the files of the target folder, if it exists.
		 */

		try {

			if(	this.remoteDirectory != null &&
					this.remoteDirectory.exists() == true) {
				// The listing is requested by the directory's full path string.
				response.setResponseData(this.resourcesUtil.getUSSADMFiles(this.remoteDirectory.getFullPath().toString(), false, true));
				status.setReturnCode((short) 0);
			} else {
				status.setReturnCode((short) 4);
				status.setReasonCode(USSADMStatus.FOLDER_NOT_FOUND);
			}

		} catch (Exception e) {
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return response;
	}

	/**
	 * Inquire File.
	 * 
	 * @return ADMDeploymentResponse
	 */
	private ADMDeploymentResponse inquireFile() {

		USSADMDeploymentSystem ussDeploymentSystem = (USSADMDeploymentSystem)this.destination.getSystem();
		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Update response destination specified.

		USSADMFileResource resource = new USSADMFileResource();
		resource.setContainerName(this.location.getContainerName());
		resource.setResourceName(this.location.getResourceName());
		resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());

		response.setResponseData(resource);

		// Set Response

		USSADMStatus status = new USSADMStatus();
		response.setStatus(status);

		/*
		 * See if target file exists.
		 */

		try {
			
			// The lookup runs only while no target is cached, so a later inquiry in the same
			// request reuses the first result; a missing folder leaves destRemoteFile null and the
			// file reported not found.
			if(	this.remoteDirectory != null &&
				this.remoteDirectory.exists() == true &&
				this.destRemoteFile == null) {
				
				// The resource name is appended as a further segment, e.g. container /u/app and
				// name run.sh give /u/app/run.sh.
				IPath path = new Path(this.location.getContainerName()).append(this.location.getResourceName());
				destRemoteFile = PBResourceUssUtils.findResource(ussDeploymentSystem.getZSystemImage(),path);
			}
			
			// exists() is asked on every call, so a cached file that has since been deleted also
			// gives return code 4.
			if(this.destRemoteFile != null && 
				this.destRemoteFile.exists() == true) {
				status.setReturnCode((short) 0);
			} else {
				status.setReturnCode((short) 4);
				status.setReasonCode(USSADMStatus.FILE_NOT_FOUND);
			}

		} catch (Exception e) {
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return response;
	}

	/**
	 * Get File.
	 * 
	 * @return ADMDeploymentResponse
	 */
	private ADMDeploymentResponse getFile() {

		USSADMDeploymentSystem ussDeploymentSystem = (USSADMDeploymentSystem)this.destination.getSystem();
		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Update response destination specified.

		USSADMFileResource resource = new USSADMFileResource();
		resource.setContainerName(this.location.getContainerName());
		resource.setResourceName(this.location.getResourceName());
		resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());

		response.setResponseData(resource);

		// Set Response

		USSADMStatus status = new USSADMStatus();
		response.setStatus(status);

		/*
		 * See if target file exists.
		 */

		try {
			
			if(	this.remoteDirectory != null &&
				this.remoteDirectory.exists() == true &&
				this.destRemoteFile == null) {
				
				IPath path = new Path(this.location.getContainerName()).append(this.location.getResourceName());
				destRemoteFile = PBResourceUssUtils.findResource(ussDeploymentSystem.getZSystemImage(),path);
			}
			
			if(this.destRemoteFile != null && 
					this.destRemoteFile.exists() == true) {
				// Only on success does the response carry the directory, file and subsystem
				// handles needed to read the file; not-found and error responses hold just the
				// names and system.
				resource.setRemoteDirectory(this.remoteDirectory);
				resource.setDestRemoteFile(this.destRemoteFile);
				resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());
				resource.setUssSubsystem(this.ussSubsystem);
				
				status.setReturnCode((short) 0);
				
			} else {
				status.setReturnCode((short) 4);
				status.setReasonCode(USSADMStatus.FILE_NOT_FOUND);
			}

		} catch (Exception e) {
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return response;
	}

	/**
	 * Add File.
	 * @param replaceIfExists whether an existing remote file is overwritten
	 * 
	 * @return response
	 */
	private ADMDeploymentResponse addFile(boolean replaceIfExists) {

		USSADMDeploymentSystem ussDeploymentSystem = (USSADMDeploymentSystem)this.destination.getSystem();
		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Update response destination specified.

		USSADMFileResource resource = new USSADMFileResource();
		resource.setContainerName(this.location.getContainerName());
		resource.setResourceName(this.location.getResourceName());
		resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());

		response.setResponseData(resource);

		// Set Response

		USSADMStatus status = null;
		// Kept in a field because copyFileToRemote reads its content type.
		this.resource = (IADMFileResource)this.origination.getResource();
		this.resource.setSystem(this.origination.getSystem());
		// A null encoding means String contents use the platform default and the copy does no text
		// conversion.
		String localEncoding = this.resource.getCodePage();
		this.deploymentData = this.resource.getContents();

		Object fileResourceContents = this.deploymentData;
		InputStream fileContents = null;

		IFile workspaceFile = null;	// Workspace file being deployed.

		try {

			/*
			 * Establish input stream for the file contents copy.
			 */

			if(fileResourceContents instanceof IFile) {
				workspaceFile = (IFile) fileResourceContents;
				fileContents = workspaceFile.getContents();

			} else if(fileResourceContents instanceof IPath) {

				// The path is resolved against the workspace root; if it names no file,
				// fileContents stays null and the request fails with
				// ORIGINATION_CONTENTS_NOT_SUPPORTED.
				IPath filePath = (IPath)fileResourceContents;
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IResource fileResource = root.findMember(filePath);

				if(fileResource != null && fileResource instanceof IFile) {
					fileContents = ((IFile)fileResource).getContents();
				}

			} else if(fileResourceContents instanceof File) {
				File localFile = (File)fileResourceContents;
				fileContents = new FileInputStream(localFile);

			} else if(fileResourceContents instanceof String) {
				String fileContentsString = (String)fileResourceContents;
				// text is read back in the resource's code page
				fileContents = new ByteArrayInputStream(localEncoding != null ? fileContentsString.getBytes(localEncoding) : fileContentsString.getBytes());

			} else if(fileResourceContents instanceof InputStream) {

				// A caller-supplied stream is used directly and is closed in the finally block
				// below, so it cannot be reused after publish.
				fileContents = (InputStream)fileResourceContents;

			}
			// A null subsystem skips the lookup below and leaves whatever target inquireFile
			// cached.
			RemoteFileSubSystem subsystem = (RemoteFileSubSystem) PBResourceUssUtils.getFileSubSystem(ussDeploymentSystem.getZSystemImage());

			/*
			 * If contents are available, deploy.
			 */

			if(fileContents != null ) {

				IPath path = new Path(this.location.getContainerName()).append(this.location.getResourceName());
				
				if (this.remoteDirectory != null &&
					this.remoteDirectory.exists() == true &&
					subsystem != null) {
					// This replaces any target cached by inquireFile with a fresh handle for the
					// same path; when the folder is missing, the cached value is null and stays
					// null.
					destRemoteFile = (IRemoteFile)subsystem.getRemoteFileObject(path.toString(), new NullProgressMonitor());
				}

				
				// A missing file is created and then written in either mode; an existing file is
				// written only when replaceIfExists is true, otherwise FILE_ALREADY_EXISTS; no
				// target handle at all is reported as FOLDER_NOT_FOUND.
				if(this.destRemoteFile!= null && (replaceIfExists == true || !this.destRemoteFile.exists())) {
					if (!this.destRemoteFile.exists()){
						destRemoteFile=subsystem.createFile(destRemoteFile, new NullProgressMonitor());
					}

					// The stream is opened by the folder's full path and the file name;
					// copyFileToRemote closes it.
					OutputStream outputStream = subsystem.getOutputStream(this.remoteDirectory.getFullPath().toString(), this.destRemoteFile.getName(), 0, new NullProgressMonitor());

					// The destination code page was defaulted to the system's code page in publish
					// if it was blank.
					status = copyFileToRemote(fileContents, localEncoding, outputStream, this.destination.getCodePage());

				} else if(this.destRemoteFile != null ) {
					status = new USSADMStatus();
					status.setReturnCode((short) 8);
					status.setReasonCode(USSADMStatus.FILE_ALREADY_EXISTS);
				} else {
					// No remote file without its folder
					status = new USSADMStatus();
					status.setReturnCode((short) 8);
					status.setReasonCode(USSADMStatus.FOLDER_NOT_FOUND);
				}
			} else {
				status = new USSADMStatus();
				status.setReturnCode((short) 8);
				status.setReasonCode(USSADMStatus.ORIGINATION_CONTENTS_NOT_SUPPORTED);
			}
		} catch (Exception e) {
			// A failure while opening the contents, creating the file or opening the stream gives
			// return code 8 here; failures inside the copy come back as a status instead.
			status = new USSADMStatus();
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		} finally {
			// The input is closed in every outcome, including caller-supplied streams.
			try {
				if(fileContents != null)
					fileContents.close();
			} catch (IOException e) {
				// The contents are read through, or not needed
			}
		}
		// Every branch above assigns a status, so it is never null here.
		response.setStatus(status);

		return response;
	}
	
	/**
	 * Copy file
	 * @param fileContents Input
	 * @param srcEncoding Input
	 * @param outputStream Output
	 * @param serverEncoding Input
	 * @return status USSADMStatus
	 */
	private USSADMStatus copyFileToRemote(InputStream fileContents, String srcEncoding, OutputStream outputStream, String serverEncoding) {
		
		USSADMStatus status = new USSADMStatus();
		
		// Closing the remote stream completes the upload
		try (outputStream) {
			
			// available() need not count all the bytes to come, so take them all first
			fileContents = new ByteArrayInputStream(fileContents.readAllBytes());
			// Only content type 0 may be converted; any other value copies the bytes unchanged.
			transferType = this.resource.getContentType();
			// Conversion also needs a known source encoding that differs from the server's; with
			// equal encodings text bytes pass through, carriage returns included.
			boolean isText = (transferType == 0) && (srcEncoding != null) && (! serverEncoding.equals(srcEncoding));
			
			// The buffer holds the whole content, so the loop makes one pass: 10 bytes give a
			// 10-byte buffer, one read of 10, then available 0 ends it. Empty content skips the
			// loop, writes nothing and still returns code 0.
			int buffer_size = fileContents.available();   // default to all bytes
	        byte[] buffer = new byte[buffer_size];
	        int numToRead = 0;
	        int available = fileContents.available();
	        int bytesRead = 0;
	        // The loop also stops if read reports end of stream.
	        while((available > 0) && (bytesRead != -1))
	        {
	            // don't read more then buffer can hold
	            numToRead = (available < buffer_size) ? available : buffer_size;
	            bytesRead = fileContents.read(buffer, 0, numToRead);
	            if (bytesRead != -1)
	            {
	            	
	            	byte[] convBytes;
	            	if (isText) {
	        			// Decoding the whole content at once keeps multibyte characters from being
	        			// split between reads.
	        			String tempStr = new String(buffer, 0, bytesRead, srcEncoding);
	        			// Each carriage return becomes a space, so a, CR, LF, b is written as a,
	        			// space, LF, b.
	        			tempStr = tempStr.replace('\r', ' ');
	        			convBytes = tempStr.getBytes(serverEncoding);
	        		} 
	            	else {
	        			// copyOf trims to the bytes actually read, so a short read writes no stale
	        			// buffer bytes.
	        			convBytes = Arrays.copyOf(buffer, bytesRead);
	        		}
	            	
	            	outputStream.write(convBytes);
	
	            	available = fileContents.available();
	            }
	        }
	           
			// Return code 0 is set before the stream is closed; an exception on close still
			// reaches the catch and changes it to 8.
			status.setReturnCode((short) 0);
			
		} catch (Exception e) {
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return status;
	}

	/**
	 * Add Folder.
	 * 
	 * @return response
	 */
	private ADMDeploymentResponse addFolder() {

		ADMDeploymentResponse response = new ADMDeploymentResponse();

		// Update response destination specified.

		USSADMFileResource resource = new USSADMFileResource();
		resource.setContainerName(this.location.getContainerName());
		resource.setResourceName(this.location.getResourceName());
		resource.setSystem((IADMDeploymentSystem)this.destination.getSystem());

		response.setResponseData(resource);

		// Set Response

		USSADMStatus status = new USSADMStatus();
		response.setStatus(status);
		
		try {

			// The container must already exist; only the resource name under it is created, one
			// level deep.
			if(	this.remoteDirectory != null &&
				this.remoteDirectory.exists() == true) {
				// Return code 0 is set before creation, so it stands when the subsystem is null or
				// the folder already exists; an exception during creation overwrites it with 8.
				status.setReturnCode((short) 0);
				this.resource = (IADMFileResource)this.origination.getResource();
				this.resource.getCodePage();

				IPath path = new Path(this.location.getContainerName()).append(this.location.getResourceName());

				USSADMDeploymentSystem ussDeploymentSystem = (USSADMDeploymentSystem)this.destination.getSystem();
				RemoteFileSubSystem subsystem = (RemoteFileSubSystem) PBResourceUssUtils.getFileSubSystem(ussDeploymentSystem.getZSystemImage());
					
				if (subsystem != null){
					this.destRemoteFile= (IRemoteFile)subsystem.getRemoteFileObject(path.toString(), new NullProgressMonitor());
						
						if (this.destRemoteFile != null && !this.destRemoteFile .exists()){
							// The handle returned for the new folder replaces the cached target.
							this.destRemoteFile = (IRemoteFile)subsystem.createFolder(this.destRemoteFile, new NullProgressMonitor());
							
						}
				}
			} else {
				// Return code 4 here means the parent container is missing, not the folder to be
				// added.
				status.setReturnCode((short) 4);
				status.setReasonCode(USSADMStatus.FOLDER_NOT_FOUND);
			}

		} catch (Exception e) {
			status.setReturnCode((short) 8);
			status.setReasonCode(USSADMStatus.EXCEPTION_THROWN);
			status.setException(e);
		}

		return response;
	}
}
