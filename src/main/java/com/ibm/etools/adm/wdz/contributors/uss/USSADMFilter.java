/*
 * Wraps an RSE system filter as a named resource, taking the resource name from the filter when
 * built from one.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMResource;

import org.eclipse.rse.internal.core.filters.SystemFilter;

public class USSADMFilter extends ADMResource {
	SystemFilter filter;
	private static final long serialVersionUID = 1L;

	public USSADMFilter() {
		super();
	}
	/**
	 * @param name
	 */
	public USSADMFilter(String name) {
		super(name);
	}
	/**
	 * @param filter
	 */
	public USSADMFilter(SystemFilter filter) {
		// Reads the name first, so filter must not be null; the empty and name-only constructors
		// leave filter null.
		super(filter.getName());
		this.filter  = filter;
	}

	/**
	 * @return the filter
	 */
	public SystemFilter getFilter() {
		return filter;
	}

	/**
	 * @param filter the filter to set
	 */
	public void setFilter(SystemFilter filter) {
		this.filter = filter;
	}
	
	
}
