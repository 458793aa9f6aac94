package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physicalfactory.SystemFolder;
import com.ibm.ftt.resources.zos.model.MVSFileResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;

/**
 * Stand-in for the MVS file subsystem of a stand-in system. A filter string such as IBMUSER.*
 * names the data sets that match it (* within a qualifier, ** across qualifiers, % one character).
 */
public class MVSFileSubSystem extends RemoteFileSubSystem {

	public MVSFileSubSystem(SystemFolder system) {
		super(system, "mvs"); //$NON-NLS-1$
	}

	public Object[] resolveFilterString(String filterString, IProgressMonitor monitor) {
		List<Object> dataSets = new ArrayList<Object>();
		for (ZOSDataSet dataSet : getDataSets())
			if (SystemFolder.matches(filterString.trim().toUpperCase(), dataSet.getName(), "[^.]")) //$NON-NLS-1$
				dataSets.add(new MVSFileResource(dataSet));
		return dataSets.toArray();
	}

	private List<ZOSDataSet> getDataSets() {
		List<ZOSDataSet> dataSets = new ArrayList<ZOSDataSet>();
		for (File folder : SystemFolder.folders(system.mvs(""))) //$NON-NLS-1$
			dataSets.add(new ZOSPartitionedDataSet(system, folder.getName()));
		return dataSets;
	}
}
