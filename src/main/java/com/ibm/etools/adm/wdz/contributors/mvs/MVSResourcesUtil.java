/*
 * Finds z/OS data sets, partitioned data set members and RSE filters on the system image held by
 * the inherited deploymentSystem, and wraps them in the ADM filter, data set and member list
 * types. Single lookups build an IZOSResourceIdentifier from the system image name plus data set
 * or member name. They ask the "zos" physical resource finder to search the already loaded model
 * first and query the remote system only when that returns null. Filter and list methods resolve
 * through the image's file subsystem with a NullProgressMonitor, so they report no progress and
 * cannot be cancelled. Migrated data sets are treated as not found, and the mapping methods read
 * or replace file mappings on the same image.
 */
package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.wdz.contributors.WDZResourcesUtil;
import com.ibm.etools.zseries.util.IzOSSystem;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.zos.filesystem.impl.Member;
import com.ibm.ftt.resources.zos.filesystem.impl.PartitionedDataSet;
import com.ibm.ftt.resources.zos.mapping.MVSFileMapping;
import com.ibm.ftt.resources.zos.mapping.impl.MVSFileMappingRoot;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.util.MVSFilter;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSPhysicalResourceFinder;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.files.RemoteFileException;

/**
 * Each method that reaches the system casts deploymentSystem to MVSADMDeploymentSystem, so that
 * field must hold that type and be set before any call.
 */
public class MVSResourcesUtil extends WDZResourcesUtil {
	
	/**
	 * Returns the resource-model PartitionedDataSet behind the physical data set, or null when the
	 * lookup finds nothing or the data set is migrated.
	 */
	public PartitionedDataSet getPartitionedDataset(String pdsName) {
		PartitionedDataSet targetPartitionedDataset = null;
		ZOSPartitionedDataSet partitionedDataset = null;
		ZOSDataSet dataset = getZOSDataset(pdsName);
		// The cast below assumes pdsName names a partitioned data set; any other ZOSDataSet
		// subtype would throw ClassCastException.
		if (dataset !=null && !dataset.isMigrated()) {
			partitionedDataset  = (ZOSPartitionedDataSet)dataset;
			targetPartitionedDataset = (PartitionedDataSet)partitionedDataset.getMvsResource();
		}
		return targetPartitionedDataset;
	}

	/**
	 * Same two-step lookup as getZOSDataset, but the result is cast to ZOSPartitionedDataSet;
	 * returns null when neither the model nor the remote query finds it.
	 */
	public ZOSPartitionedDataSet getZOSPartitionedDataset(String location) {
		ZOSSystemImage zSystemImage = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setSystem(zSystemImage.getName());
		identifier.setDataSetName(location);		
		ZOSPartitionedDataSet dataset = null; 
		IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
		// Look in the already loaded model first, then query the remote system
		dataset = (ZOSPartitionedDataSet) ((ZOSPhysicalResourceFinder)finder).findPhysicalResourceInModel(identifier);
		// Only a miss in the local model triggers the remote findPhysicalResource call, so
		// repeated lookups of a loaded data set stay local.
		if (dataset == null){
			finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
			dataset = (ZOSPartitionedDataSet) finder.findPhysicalResource(identifier);
		}
		
		return dataset;
	}

	public ZOSDataSet getZOSDataset(String location) {
		ZOSSystemImage zSystemImage = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
		identifier.setSystem(zSystemImage.getName());
		identifier.setDataSetName(location);		
		ZOSDataSet dataset = null; 
		IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
		// Look in the already loaded model first, then query the remote system
		dataset = (ZOSDataSet) ((ZOSPhysicalResourceFinder)finder).findPhysicalResourceInModel(identifier);
		// Null from the model falls through to the remote query; null from both is returned to the
		// caller unchanged.
		if (dataset == null){
			finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
			dataset = (ZOSDataSet) finder.findPhysicalResource(identifier);
		}
		
		return dataset;
	}
	
	/**
	 * Returns whatever the file subsystem resolves for one filter string, in its order; any
	 * exception is rethrown wrapped in an unchecked RuntimeException.
	 */
	public Object [] getZOSDatasets(String filterString) {
		ZOSSystemImage system = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		ISubSystem subSys = system.getFileSubSystem(system);
		Object [] resources = null;
		try {
			resources = subSys.resolveFilterString(filterString, new NullProgressMonitor());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return resources;
	}
	/**
	 * Resolves every filter string of the filter in one subsystem call, with the same
	 * RuntimeException wrapping as the single-string variant.
	 */
	public Object [] getZOSDatasets(ISystemFilter filter) {
		ZOSSystemImage system = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		ISubSystem subSys = system.getFileSubSystem(system);
		Object [] resources = null;
		try {
			resources = subSys.resolveFilterStrings(filter.getFilterStrings(), new NullProgressMonitor());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return resources;
	}
	/**
	 * Returns one entry per filter reference of the file subsystem, keeping the reference order;
	 * an empty reference list gives an empty array.
	 */
	public Object [] getZOSFilters() {
		Object [] filters = null;
		ZOSSystemImage system = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		ISubSystem subSystem = system.getFileSubSystem(system);
		ISystemFilterPoolReferenceManager filterManager = subSystem.getFilterPoolReferenceManager();
		ISystemFilterReference[] filterReferences = filterManager.getSystemFilterReferences(subSystem);
		filters = new ISystemFilter[filterReferences.length];
		// On an IzOSSystem host each referenced filter is wrapped in an MVSFilter bound to this
		// subsystem; on any other host the referenced filter is stored as is.
		if (subSystem.getHost() instanceof IzOSSystem){
			for (int i=0; i< filterReferences.length; i++){
				filters[i] = new MVSFilter(subSystem, filterReferences[i].getReferencedFilter());
			}			
		} else {
			for (int i=0; i< filterReferences.length; i++){
				filters[i] = filterReferences[i].getReferencedFilter();
			}
		}
		return filters;
	}
	
	/**
	 * Wraps each filter from getZOSFilters in an MVSADMFilter, relying on every element being an
	 * ISystemFilter.
	 */
	public MVSADMFilterList getMVSADMFilters()	{
		MVSADMFilter admFilter = null;
		Object [] filters = getZOSFilters();
		MVSADMFilterList list = new MVSADMFilterList();
		for (int i=0; i<filters.length; i++){
			admFilter = new MVSADMFilter((ISystemFilter)filters[i]);
			list.addDataSet(admFilter);
		}
		return list;
		
	}
	/**
	 * Resolves the filter string and builds one MVSADMDataset per resolved MVSFileResource, named
	 * by the resource and linked to its ZOS resource.
	 */
	public MVSADMDatasetList getMVSADMDatasets(String datasetFilter)
	{
		MVSADMDatasetList datasetList = new MVSADMDatasetList();
		Object [] datasets = 
			getZOSDatasets(datasetFilter);
		for (int i=0;i<datasets.length; i++){
			// Resolved objects that are not MVSFileResource instances are skipped, so the list can
			// hold fewer entries than were resolved.
			if (datasets[i] instanceof MVSFileResource){
				MVSFileResource fileResource = (MVSFileResource)datasets[i];
				MVSADMDataset admDataset = new MVSADMDataset(fileResource.getName());
				admDataset.setZosDataset(fileResource.getZOSResource());
				datasetList.addDataSet(admDataset);
			}
		}
		return datasetList;
	}
	
	/**
	 * Same conversion as the String variant, but resolves all filter strings of the ISystemFilter
	 * held by the MVSADMFilter.
	 */
	public MVSADMDatasetList getMVSADMDatasets(MVSADMFilter datasetFilter)
	{
		MVSADMDatasetList datasetList = new MVSADMDatasetList();
		Object [] datasets = 
			getZOSDatasets(datasetFilter.getFilter());
		for (int i=0;i<datasets.length; i++){
			if (datasets[i] instanceof MVSFileResource){
				MVSFileResource fileResource = (MVSFileResource)datasets[i];
				MVSADMDataset admDataset = new MVSADMDataset(fileResource.getName());
				admDataset.setZosDataset(fileResource.getZOSResource());
				datasetList.addDataSet(admDataset);
			}
		}
		return datasetList;
	}

	/**
	 * Returns an empty list when the data set is not found, is migrated or does not exist;
	 * otherwise one MVSADMMember per member, in getMembers order.
	 */
	public MVSADMMemberList getMVSADMDatasetMembers(String pdsName){
		
		MVSADMMemberList membersList = new MVSADMMemberList();
		ZOSPartitionedDataSet zosPartitionedDataset = null;
		ZOSDataSet dataset = getZOSDataset(pdsName);
		if (dataset != null && !dataset.isMigrated()) {
			zosPartitionedDataset  = (ZOSPartitionedDataSet)dataset;
			if(zosPartitionedDataset!=null && zosPartitionedDataset.exists()){
				List members = zosPartitionedDataset.getMembers();
				for (int i=0; i<members.size(); i++){
					ZOSDataSetMember member = (ZOSDataSetMember)members.get(i);
					String memberName = member.getName();
					// Each member keeps the pdsName exactly as the caller passed it, not the name
					// stored on the data set.
					MVSADMMember admMember = new MVSADMMember(pdsName, memberName);
					admMember.setZosMember(member);
					membersList.addMember(admMember);
				}
			} else {
				return membersList;
			}
		}
		return membersList;
	}
	
	
	/**
	 * Returns the member object or null; null also when the data set is missing or migrated.
	 */
	public ZOSDataSetMember getZOSDatasetMember(String pdsName, String memberName){
		ZOSSystemImage zSystemImage = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		ZOSDataSetMember member = null;
		ZOSPartitionedDataSet partitionedDataset = null;
		ZOSDataSet dataset = getZOSDataset(pdsName);
		if (dataset !=null && !dataset.isMigrated()) {
			partitionedDataset  = (ZOSPartitionedDataSet)dataset;
			// The member list is searched with the name upper-cased, so "abc" is looked up as
			// "ABC".
			member = (ZOSDataSetMember)partitionedDataset.findMember(memberName.toUpperCase());
			// If the loaded member list has no match, the finder is tried in the model and then
			// remotely, using memberName as given, not upper-cased.
			if (member ==null){
				IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
				identifier.setSystem(zSystemImage.getName());
				identifier.setDataSetName(pdsName);
				identifier.setMemberName(memberName);
				IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
				member = (ZOSDataSetMember)((ZOSPhysicalResourceFinder)finder).findPhysicalResourceInModel(identifier);
				if (member == null){
					finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
					member = (ZOSDataSetMember)finder.findPhysicalResource(identifier);
				}
			}
		}
		return member;
	}
	
	/**
	 * Reads the MVS file mapping from the partitioned data set; null when the data set is missing
	 * or migrated.
	 */
	public IMVSFileMapping getDatasetMapping(String pdsName, String memberName){
		MVSFileMapping mapping = null;
		ZOSDataSet dataset= getZOSDataset(pdsName);
		if (dataset != null && !dataset.isMigrated()){
			ZOSPartitionedDataSet partitionedDataset = (ZOSPartitionedDataSet)dataset;
			mapping = partitionedDataset.getMVSFileMapping();
		}
		return (IMVSFileMapping) mapping;
	}
	
	
	/**
	 * Installs the mapping as an override on the partitioned data set; does nothing when the data
	 * set is missing or migrated.
	 */
	public void setDatasetMapping(String pdsName, String memberName, com.ibm.ftt.resources.zos.mapping.impl.MVSFileMapping mapping){
		ZOSDataSet dataset= getZOSDataset(pdsName);
		if (dataset != null && !dataset.isMigrated()){
			ZOSPartitionedDataSet partitionedDataset = (ZOSPartitionedDataSet)dataset;
			partitionedDataset.setMVSFileMappingOverride(mapping);
		}
	}

	/**
	 * Returns the mapping root of the system image's MVS file system, cast to the
	 * MVSFileMappingRoot implementation type.
	 */
	public MVSFileMappingRoot getMappingRoot(){
		ZOSSystemImage zSystemImage = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		return (MVSFileMappingRoot)zSystemImage.getMVSFileSystemImpl().getMappingRoot();
	}
	
	/**
	 * Replaces the mapping root for the whole system image, so it affects every data set on it
	 * rather than one.
	 */
	public void setMappingRoot(MVSFileMappingRoot mapping){
		ZOSSystemImage zSystemImage = ((MVSADMDeploymentSystem)deploymentSystem).getZSystemImage();
		zSystemImage.getMVSFileSystemImpl().setMappingRoot(mapping);
		
	}
	
	/**
	 * Asks the data set to create a member named memberName and returns it; null when the data set
	 * is missing or migrated, or creation fails.
	 */
	public Member getPartitionedDatasetMember(String pdsName, String memberName){
		NullProgressMonitor monitor = new NullProgressMonitor();
		PartitionedDataSet targetPartitionedDataset = getPartitionedDataset(pdsName);
		Member targetMember = null;
		// Create New Member with the specified name, if the data set is there
		try {
			if (targetPartitionedDataset != null)
				targetMember = (Member)targetPartitionedDataset.createMember(memberName, monitor);
		} catch (InterruptedException e) {
			// Restores the thread's interrupt flag so callers can still see the interruption; the
			// method then returns null.
			Thread.currentThread().interrupt();
		} catch (RemoteFileException e) {
			// A remote failure is only printed, and the caller receives null instead of an
			// exception.
			e.printStackTrace();
		}
		return targetMember;
	}
}
