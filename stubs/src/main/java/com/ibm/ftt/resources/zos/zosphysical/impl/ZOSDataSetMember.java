package com.ibm.ftt.resources.zos.zosphysical.impl;

import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.filesystem.IMVSResource;
import com.ibm.ftt.resources.zos.filesystem.impl.Member;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stand-in for a member of a stand-in system's partitioned data set: a file in the data set's
 * folder, holding the member in the system's code page.
 */
public class ZOSDataSetMember implements IZOSResource {

	private final ZOSPartitionedDataSet dataSet;
	private final String name;

	public ZOSDataSetMember(ZOSPartitionedDataSet dataSet, String name) {
		this.dataSet = dataSet;
		this.name = name.toUpperCase();
	}

	public String getName() {
		return name;
	}

	public boolean exists() {
		return getFile().isFile();
	}

	public ZOSPartitionedDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * @return the member's text, converted to the local default code page
	 */
	public InputStream getContents() throws OperationFailedException {
		try {
			return new ByteArrayInputStream(dataSet.getSystem().toLocal(Files.readAllBytes(getFile().toPath())));
		} catch (IOException e) {
			throw new OperationFailedException("Cannot read member " + name, e); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the member, creating it if it is not there.
	 * @param encoding the local encoding of text; null or blank keeps the bytes as they are
	 */
	public void setContents(InputStream contents, boolean force, String encoding, IProgressMonitor monitor) throws OperationFailedException {
		try {
			if (!dataSet.exists())
				throw new IOException("Data set not found: " + dataSet.getName()); //$NON-NLS-1$
			Files.write(getFile().toPath(), dataSet.getSystem().toHost(contents.readAllBytes(), encoding));
		} catch (IOException e) {
			throw new OperationFailedException("Cannot write member " + name, e); //$NON-NLS-1$
		}
	}

	public IMVSResource getMvsResource() {
		return new Member(this);
	}

	public File getFile() {
		return new File(dataSet.getFolder(), name);
	}
}
