/*
 * A named resource that holds a list of filter resources. It starts empty or adopts a caller's
 * list. addFilter appends any ADMResource, not only USSADMFilter.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMResource;

import java.util.ArrayList;
import java.util.List;

public class USSADMFilterList extends ADMResource {
    private static final long serialVersionUID = 1L;

	public USSADMFilterList() {
		super();
		this.filters = new ArrayList();
	}

	/**
	 * @param name
	 */
	public USSADMFilterList(String name) {
		super(name);
		this.filters = new ArrayList();
	}

	/**
	 * @param filters
	 */
	public USSADMFilterList(List filters) {
		// The list is adopted, not copied, so this object and the caller see each other's changes.
		super();
		this.filters = filters;
	}

	/**
	 * @param name
	 * @param filters
	 */
	public USSADMFilterList(String name, List filters) {
		super(name);
		this.filters = filters;
	}

	/**
	 * @return the filters
	 */
	public List getFilters() {
		return filters;
	}

	/**
	 * @param filters the filters to set
	 */
	public void setFilters(List filters) {
		this.filters = filters;
	}
	
	public void addFilter(ADMResource filter)
	{
		// Fails with a NullPointerException if filters was set to null.
		this.filters.add(filter);
	}

	
	private List filters;

}
