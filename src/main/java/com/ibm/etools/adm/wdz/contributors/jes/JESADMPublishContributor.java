package com.ibm.etools.adm.wdz.contributors.jes;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.contributors.ADMPublishContributor;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.resources.IADMFileResource;
import com.ibm.etools.adm.resources.IADMOrigination;
import com.ibm.etools.adm.util.ADMUtil;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSResourcesUtil;
import com.ibm.ftt.jes.util.core.JesJobUtil;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * JES 'publish'er contributor.
 */
public class JESADMPublishContributor extends ADMPublishContributor {

	// The request
	private IADMOrigination origination;

	// The request's destination
	private IJESADMDestination destination;

	// The request's resource
	private IADMFileResource resource;

	// Destination action
	private int requestAction;

	// Data used in the deployment
	private Object deploymentData;

	// Property/instance qualifier MVS resources util
	private MVSResourcesUtil resourcesUtil = new MVSResourcesUtil();

	private static final long serialVersionUID = 1L;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMPublishContributor#publish(com.ibm.etools
	 * .adm.resources.IADMOrigination,
	 * com.ibm.etools.adm.resources.IADMDestination)
	 */
	public ADMDeploymentResponse publish(
			IADMOrigination origination, IADMDestination destination) {
		
		// Stays null for any action other than SUBMIT.
		ADMDeploymentResponse response = null;
		
		// Obtain the origination, the origination's resource and the destination.
		this.origination = origination;
		// The destination must be an IJESADMDestination and the resource an IADMFileResource, or
		// these casts throw.
		this.destination = (IJESADMDestination) destination;
		this.resource = (IADMFileResource) this.origination.getResource();
		
		// Store the origination's system in the resource.
		resource.setSystem(origination.getSystem());
		
		// Now obtain various helper items needed for deployment.
		this.requestAction = this.destination.getAction();

		// MVS members supply their file, while other resources supply their contents; submitJob
		// resolves either form.
		if (resource instanceof MVSADMMember) {
			deploymentData = ((MVSADMMember) resource).getFile();
		} else {
			deploymentData = resource.getContents();
		}
		
		// The destination's system must be a JESADMDeploymentSystem.
		JESADMDeploymentSystem lpar =
			(JESADMDeploymentSystem) destination.getSystem();
		// Set the resource util's current MVS system based on the resolved
		// deploy system.
		resourcesUtil.setDeploymentSystem(lpar);
		
		// Only SUBMIT is handled; every other action returns null.
		switch (requestAction) {
		// Handle 'submit' action.
			case IJESADMDestination.SUBMIT:
				response = submitJob();
				break;
		}
		
		return response;
	}

	/**
	 * JCL Publish -- submit job.
	 */
	private ADMDeploymentResponse submitJob() {
		// Reads the destination and deploymentData stored by publish, so it must only run after
		// publish has set them.
		JESADMDeploymentSystem lpar = (JESADMDeploymentSystem) destination
				.getSystem();
		JesJobUtil jobutil = new JesJobUtil(lpar.getZSystemImage());
		Object contents = deploymentData;		
		ADMDeploymentResponse response = new ADMDeploymentResponse();
		JESADMStatus status = new JESADMStatus();
		response.setStatus(status);
		
		try {
			// Obtain the real submit contents when sub-types are involved.
			if (contents != null) {
				// A String is treated as a workspace path.
				if (contents instanceof String) {
					contents = new Path((String) contents);
				}
				
				// If a IPath, obtain the file resource.
				if (contents instanceof IPath) {
					IPath path = (Path) contents;
					IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
							.getRoot();
					// findMember returns null for a path with no workspace resource, which then
					// takes the invalid-content branch.
					contents = workspaceRoot.findMember(path);
				}
			}
			
			// If content isn't valid, return an error status.
			if (contents == null || !((contents instanceof InputStream)
					|| ((contents instanceof IResource) 
						&& ((contents instanceof IFile) 
							|| (contents instanceof LZOSDataSetMember)
							|| (contents instanceof ZOSDataSetMember))))) {
				// Only an InputStream, an IFile, or a data set member that is also an IResource
				// can be submitted. Anything else gets return code 8 with SUBMIT_FAILED, without
				// an exception.
				status.setReturnCode((short) 8);
				status.setReasonCode(JESADMStatus.SUBMIT_FAILED);
			}
			else {
				String jobID = null; 
				
				// Input streams and resources are submitted through different overloads.
				if (contents instanceof InputStream) {
					jobID = jobutil.submit((InputStream) contents);
				} else {
					// Non-stream contents go through the Object overload.
					jobID = jobutil.submit(contents);
				}
			    // Store the returned job ID in the status
				status.setReturnCode((short) 0);
				status.setJobID(jobID);
			}
		} catch (Exception e) {
			// Set error status information
			status.setReturnCode((short) 8);
			status.setReasonCode(JESADMStatus.SUBMIT_FAILED);
			ADMUtil.loggerError("Error in submitting job." //$NON-NLS-1$
					, "com.ibm.etools.adm.wdz.contributors" //$NON-NLS-1$
					, e);
			e.printStackTrace();
		}
		return response;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMPublishContributor#getAvailableDeploymentSystems
	 * (java.lang.String)
	 */
	public List getAvailableDeploymentSystems(String categoryId) {
		return JESADMUtil.getAvailableDeploymentSystems(categoryId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMPublishContributor#findSystem(java.lang
	 * .String, java.lang.String)
	 */
	public IADMDeploymentSystem findSystem(String deploymentSystemId,
			String categoryId) {
		return JESADMUtil.findSystem(deploymentSystemId, categoryId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.adm.contributors.ADMPublishContributor#getDefaultSystem(java
	 * .lang.String, java.lang.String)
	 */
	public IADMDeploymentSystem getDefaultSystem(String deploymentSystemId,
			String categoryId) {
		return JESADMUtil.getDefaultSystem(deploymentSystemId, categoryId);
	}
}
