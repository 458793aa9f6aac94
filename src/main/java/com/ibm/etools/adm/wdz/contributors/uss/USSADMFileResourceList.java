/*
 * A named resource that holds a list of file resources. It starts with an empty list or adopts one
 * passed in by the caller. The list can be read or replaced through the accessors and grown by
 * addFile.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMResource;

import java.util.ArrayList;
import java.util.List;

public class USSADMFileResourceList extends ADMResource {
    private static final long serialVersionUID = 1L;

	public USSADMFileResourceList() {
		super();
		files = new ArrayList();
	}
	public USSADMFileResourceList(String name) {
		super(name);
		files = new ArrayList();
	}
	/**
	 * Keeps the given list itself, not a copy, so later addFile calls also change the caller's
	 * list.
	 */
	public USSADMFileResourceList(List files) {
		super();
		this.files = files;
	}
	public USSADMFileResourceList(String name,List files) {
		super(name);
		this.files = files;
	}
	
	/**
	 * @return the files
	 */
	public List getFiles() {
		return files;
	}

	/**
	 * @param files the files to set
	 */
	public void setFiles(List files) {
		this.files = files;
	}
	
	public void addFile(ADMResource fileResource)
	{
		// Needs files to be non-null; after setFiles(null) this call fails with a
		// NullPointerException.
		files.add(fileResource);
	}
	
	// member data fields
	private List files;

}
